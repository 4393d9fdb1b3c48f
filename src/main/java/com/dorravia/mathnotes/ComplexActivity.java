/*
 * Collects two complex numbers, a1 + i·b1 and a2 + i·b2, from four numeric fields. Every edit of a
 * field cleans its text with MatrixActivity.checkSeparatorAndSpaces, parses it to a double and
 * rewrites that number's line. The validate action sends the four doubles to EditorActivity under
 * the keys declared here, with COMPLEX_COEFFS as a marker. When the editor answers RESULT_OK, this
 * screen closes too and passes RESULT_OK on, while the home button leaves without opening the
 * editor.
 */
package com.dorravia.mathnotes;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.EditText;
import android.widget.TextView;

public class ComplexActivity extends ActionBarActivity 
{

    /**
     * EditorActivity only checks that a string is stored under this key to choose its complex
     * branch, so the value sent with it is the key itself; A1 to B2 name the four doubles sent
     * beside it.
     */
    public static final String COMPLEX_COEFFS = "complex coeffs";

    public static final String A1 = "A1";

    public static final String B1 = "B1";

    public static final String A2 = "A2";

    public static final String B2 = "B2";

    private static final int EDITOR_REQUEST_CODE_FROM_COMPLEX = 4001;
    
    /**
     * Latest parsed parts of the two numbers; they start at 0.0 and are assigned only in the field
     * watchers.
     */
    private double a1;
    
    private double a2;
    
    private double b1;
    
    private double b2;
    
    /**
     * Cleaned text of each field, kept only as the step between the field and its parsed double.
     */
    private String a1s = "";
    
    private String a2s = "";
    
    private String b1s = "";
    
    private String b2s = "";
    
    private EditText et_A1;
    
    private EditText et_B1;
    
    private EditText et_A2;
    
    private EditText et_B2;
    
    private TextView tv_complex1;
    
    private TextView tv_complex2;

    @Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_complex);
        et_A1 = (EditText) findViewById(R.id.et_a1);
        et_B1 = (EditText) findViewById(R.id.et_b1);
        et_A2 = (EditText) findViewById(R.id.et_a2);
        et_B2 = (EditText) findViewById(R.id.et_b2);
        // Asks the soft keyboard for numbers that allow a decimal point and a sign.
        et_A1.setRawInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL | InputType.TYPE_NUMBER_FLAG_SIGNED);
        et_B1.setRawInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL | InputType.TYPE_NUMBER_FLAG_SIGNED);
        et_A2.setRawInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL | InputType.TYPE_NUMBER_FLAG_SIGNED);
        et_B2.setRawInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL | InputType.TYPE_NUMBER_FLAG_SIGNED);
        et_A1.setKeyListener(new MyDigitsKeyListener(true, true));
        et_B1.setKeyListener(new MyDigitsKeyListener(true, true));
        et_A2.setKeyListener(new MyDigitsKeyListener(true, true));
        et_B2.setKeyListener(new MyDigitsKeyListener(true, true));
        // Runs before the watchers are attached, so writing "0.0" into the fields parses nothing
        // and updates no view; the doubles keep their default 0.0, which matches the text shown.
        fillWithZero();
        tv_complex1 = (TextView) this.findViewById(R.id.tv_nbr_complex1);
        tv_complex2 = (TextView) this.findViewById(R.id.tv_nbr_complex2);
        // On every edit the whole field text, not just the change, is cleaned and parsed; the A1
        // and B1 watchers refresh only the first number's line.
        et_A1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(final CharSequence text, final int start, final int before, final int after) {
            }
            @Override
            public void onTextChanged(final CharSequence text, final int start, final int before, final int after) {
            }
            @Override
            public void afterTextChanged(final Editable text) {
                a1s = MatrixActivity.checkSeparatorAndSpaces(et_A1.getText().toString());
                a1 = Double.parseDouble(a1s);
                updateEquationComplex1();
            }
        });
        et_B1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(final CharSequence text, final int start, final int before, final int after) {
            }
            @Override
            public void onTextChanged(final CharSequence text, final int start, final int before, final int after) {
            }
            @Override
            public void afterTextChanged(final Editable text) {
                b1s = MatrixActivity.checkSeparatorAndSpaces(et_B1.getText().toString());
                b1 = Double.parseDouble(b1s);
                updateEquationComplex1();
            }
        });
        // The A2 and B2 watchers follow the same steps but refresh only the second number's line.
        et_A2.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(final CharSequence text, final int start, final int before, final int after) {
            }
            @Override
            public void onTextChanged(final CharSequence text, final int start, final int before, final int after) {
            }
            @Override
            public void afterTextChanged(final Editable text) {
                a2s = MatrixActivity.checkSeparatorAndSpaces(et_A2.getText().toString());
                a2 = Double.parseDouble(a2s);
                updateEquationComplex2();
            }
        });
        et_B2.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(final CharSequence text, final int start, final int before, final int after) {
            }
            @Override
            public void onTextChanged(final CharSequence text, final int start, final int before, final int after) {
            }
            @Override
            public void afterTextChanged(final Editable text) {
                b2s = MatrixActivity.checkSeparatorAndSpaces(et_B2.getText().toString());
                b2 = Double.parseDouble(b2s);
                updateEquationComplex2();
            }
        });
	}
	
    private void fillWithZero()
    {
        et_A1.setText("0.0");
        et_B1.setText("0.0");
        et_A2.setText("0.0");
        et_B2.setText("0.0");
    }
    
    /**
     * Writes the real and imaginary parts with tabs around '+' and 'i', e.g. a1 = 3.0 and b1 =
     * -2.0 give "3.0 + i -2.0" with tabs in place of the spaces.
     */
    public void updateEquationComplex1()
    {
        tv_complex1.setText(a1 + "\t+\ti\t" + b1);
    }
    
    public void updateEquationComplex2()
    {
        tv_complex2.setText(a2 + "\t+\ti\t" + b2);
    }
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.menu_complex, menu);
		return true;
	}

	/**
	 * Pour gérer l'appui sur le bouton home de la barre de lateral (R.id.home)
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Returns true for any item, including ids neither case handles.
		int id = item.getItemId();
		switch (id) {
		case android.R.id.home:
			finish_complex();
			break;
		case R.id.action_validate_complex:
		    solveComplex();
			break;
		}
		return true;
	}

	/**
	 * Lance l'editor de notes afin d'y introduire les coefficients du complexe
	 */
	private void solveComplex()
	{
	    //sending data to new activity
        Intent i = new Intent(this, EditorActivity.class);
        i.putExtra(COMPLEX_COEFFS, COMPLEX_COEFFS);
        i.putExtra(A1, a1);
        i.putExtra(B1, b1);
        i.putExtra(A2, a2);
        i.putExtra(B2, b2);
        // The request code lets onActivityResult tell the editor's reply apart from any other.
        startActivityForResult(i, EDITOR_REQUEST_CODE_FROM_COMPLEX);
	}
	
	/**
	 * Home button path: leaves this screen without opening the editor.
	 */
	private void finish_complex()
	{
	    this.finish();
	    this.setResult(RESULT_CANCELED);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		// Only a RESULT_OK reply to the editor started here closes this screen as well, passing
		// RESULT_OK on to its caller; any other reply leaves the fields open for another try.
		if (requestCode == EDITOR_REQUEST_CODE_FROM_COMPLEX && resultCode == RESULT_OK)
		{
		    this.setResult(RESULT_OK);
		    this.finish();
		}
	
	}
	
}
