/*
 * Collects the three coefficients of a quadratic from signed decimal fields, shows them live as an
 * equation, and sends them to EditorActivity when the user validates. Each field's watcher passes
 * its text through MatrixActivity.checkSeparatorAndSpaces, parses the result into the matching
 * double field and re-renders the equation, so the display and the values sent come from the last
 * parse. The validate menu item packs the doubles into an Intent and starts the editor for a
 * result. An OK reply from the editor becomes this activity's own OK result before it closes.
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

public class PolynomeActivity extends ActionBarActivity {
    /**
     * onActivityResult matches this code to recognise the editor's reply; replies carrying other
     * codes are ignored.
     */
    private static final int EDITOR_REQUEST_CODE_FROM_POLYNOME = 3001;
    /**
     * Used as both key and value of the marker extra in solvePolynome.
     */
    public static final String POLYNOME_COEFFS = "Polynome coeffs";

    public static final String COEFF_A = "COEFF_A", COEFF_B = "COEFF_B", COEFF_C = "COEFF_C";

    private EditText coeffA, coeffB, coeffC;
    /**
     * These hold 0.0 until their field is edited, so validating with an untouched field sends 0
     * for that coefficient.
     */
    private double quadraticCoeff, linearCoeff, constantCoeff;
    private String as = "", bs = "", cs = "";
    private double delta;
    private double[] racines;
    private TextView equation;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_polynome);

        racines = new double[2];

        coeffA = (EditText) findViewById(R.id.et_coeffA);
        coeffB = (EditText) findViewById(R.id.et_coeffB);
        coeffC = (EditText) findViewById(R.id.et_coeffC);

        // signed decimal number input
        coeffA.setRawInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL | InputType.TYPE_NUMBER_FLAG_SIGNED);
        coeffB.setRawInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL | InputType.TYPE_NUMBER_FLAG_SIGNED);
        coeffC.setRawInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL | InputType.TYPE_NUMBER_FLAG_SIGNED);

        equation = (TextView) findViewById(R.id.equation);

        // afterTextChanged runs after every edit, deletions included, so the coefficient and the
        // equation are refreshed on each keystroke.
        coeffA.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                as = MatrixActivity.checkSeparatorAndSpaces(coeffA.getText().toString());
                quadraticCoeff = Double.parseDouble(as);
                updateEquation();
            }
        });
        coeffB.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                bs = MatrixActivity.checkSeparatorAndSpaces(coeffB.getText().toString());
                linearCoeff = Double.parseDouble(bs);
                updateEquation();
            }
        });
        coeffC.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                cs = MatrixActivity.checkSeparatorAndSpaces(coeffC.getText().toString());
                constantCoeff = Double.parseDouble(cs);
                updateEquation();
            }
        });
    }

    public void updateEquation() {
        // For a=1, b=-3, c=2 this renders "1.0 x^2 + -3.0 x + 2.0", with tabs around each plus.
        // Doubles print with ".0", and a negative coefficient shows its sign right after the plus.
        equation.setText(quadraticCoeff + " x^2\t+\t" + linearCoeff + " x\t+\t" + constantCoeff);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_polynome, menu);
        // Returning true lets the inflated menu be displayed.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        switch (id) {
            case R.id.action_validate_polynome:
                solvePolynome();
                break;
            // The home/up button closes the screen as a cancel instead of sending coefficients.
            case android.R.id.home:
                finish_polynome();
                break;
        }
        // True is returned for every item, handled or not.
        return true;
    }

    private void finish_polynome() {
        finish();
        setResult(RESULT_CANCELED);
    }

    private void solvePolynome() {
        Intent i = new Intent(this, EditorActivity.class);
        // The marker's value is simply its own key.
        i.putExtra(POLYNOME_COEFFS, POLYNOME_COEFFS);
        i.putExtra(COEFF_A, quadraticCoeff);
        i.putExtra(COEFF_B, linearCoeff);
        i.putExtra(COEFF_C, constantCoeff);
        startActivityForResult(i, EDITOR_REQUEST_CODE_FROM_POLYNOME);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled or other result leaves this screen open, so the coefficients can be changed
        // and sent again.
        if (requestCode == EDITOR_REQUEST_CODE_FROM_POLYNOME && resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        }
    }
}
