/*
 * Collects two fractions as four integers typed into text fields, mirrors each pair into a preview
 * label, and hands them to EditorActivity when the validate menu action is chosen. Each field's
 * watcher cleans the text through MatrixActivity, parses it into the int field that solve_fraction
 * later sends, and refreshes the preview for its fraction. A RESULT_OK coming back from the editor
 * is passed on to this screen's caller, and the screen closes.
 */
package com.dorravia.mathnotes;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.EditText;
import android.widget.TextView;

public class FractionActivity extends ActionBarActivity {
    // EXTRAS //
    public static final String D1 = "D1";
    public static final String N1 = "N1";
    public static final String D2 = "D2";
    public static final String N2 = "N2";

    /**
     * Tags the editor launch so that onActivityResult only reacts to that result.
     */
    private static final int EDITOR_REQUEST_CODE_FROM_FRACTION = 5001;


    /**
     * solve_fraction uses this as both key and value, so the extra's presence marks the intent as
     * coming from the fraction screen.
     */
    public static final String FRACTION_COEFFS = "fraction coeffs";

    private EditText et_N1;
    private EditText et_D1;
    private EditText et_N2;
    private EditText et_D2;

    /**
     * Cleaned text of each field as last seen by its watcher, before parsing.
     */
    private String n1s="";
    private String d1s="";
    private String n2s="";
    private String d2s="";

    /**
     * Parsed values that solve_fraction sends; they keep Java's default 0 until their field is
     * edited.
     */
    private int n1;
    private int d1;
    private int n2;
    private int d2;

    private TextView tv_fraction1;
    private TextView tv_fraction2;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fraction);

        et_N1 = (EditText) findViewById(R.id.et_num1);
        et_D1 = (EditText) findViewById(R.id.et_denum1);
        et_N2 = (EditText) findViewById(R.id.et_num2);
        et_D2 = (EditText) findViewById(R.id.et_denum2);
        // Runs before the watchers are attached and before the preview TextViews are looked up, so
        // these initial zeros do not trigger the watchers or touch the previews. The previews keep
        // the layout's text until the first edit.
        fillWithZero();

        tv_fraction1 = (TextView) findViewById(R.id.tv_nbr_fraction1);
        tv_fraction2 = (TextView) findViewById(R.id.tv_nbr_fraction2);

        // The four watchers share one pattern: clean the text, parse it, store both forms, then
        // redraw the preview of the fraction the field belongs to.
        et_N1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                //remove whitespace
                n1s = MatrixActivity.checkSeparatorAndSpacesInteger(et_N1.getText().toString()) ;

                // The int, not the string, is what gets sent to the editor.
                n1 = Integer.parseInt(n1s);

                // The numerator and denominator of fraction 1 both redraw this same label.
                updateEquationFraction1();
            }
        });
        et_D1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                //remove whitespace
                d1s = MatrixActivity.checkSeparatorAndSpacesInteger(et_D1.getText().toString()) ;

                d1 = Integer.parseInt(d1s);

                updateEquationFraction1();
            }
        });
        et_N2.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                //remove whitespace
                n2s = MatrixActivity.checkSeparatorAndSpacesInteger(et_N2.getText().toString()) ;

                n2 = Integer.parseInt(n2s);

                updateEquationFraction2();
            }
        });

        et_D2.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                //remove whitespace
                d2s = MatrixActivity.checkSeparatorAndSpacesInteger(et_D2.getText().toString()) ;

                d2 = Integer.parseInt(d2s);

                updateEquationFraction2();
            }
        });

    }

    public void updateEquationFraction1(){
        // Tabs around the slash space the parts apart; for example, n1=3 and d1=4 display as "3",
        // tab, "/", tab, "4".
        tv_fraction1.setText(n1 +"\t/\t" +d1);
    }

    public void updateEquationFraction2(){
        tv_fraction2.setText(""+n2 +"\t/\t"+d2);
    }

    private void fillWithZero(){
        et_N1.setText("0");
        et_D1.setText("0");
        et_N2.setText("0");
        et_D2.setText("0");
    }

    private void solve_fraction() {
        // Sends the current ints as extras and waits for a result under the request code.
        Intent i = new Intent(this, EditorActivity.class);
        i.putExtra(FRACTION_COEFFS, FRACTION_COEFFS);
        i.putExtra(N1, n1);
        i.putExtra(D1, d1);
        i.putExtra(N2, n2);
        i.putExtra(D2, d2);

        startActivityForResult(i, EDITOR_REQUEST_CODE_FROM_FRACTION);
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_fraction, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // Ids not listed here are ignored, but the method still returns true.
        switch (id) {
            case android.R.id.home:
                finish_fraction();
                break;
            case R.id.action_validate_fraction:
                solve_fraction();
                break;
        }

        return true;
    }

    private void finish_fraction() {
        // Stop activity
        finish();
        setResult(RESULT_CANCELED);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful editor result closes this screen, and RESULT_OK is then reported
        // upward. A cancelled editor leaves the fractions open for further editing.
        if (requestCode == EDITOR_REQUEST_CODE_FROM_FRACTION && resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        }
    }
}
