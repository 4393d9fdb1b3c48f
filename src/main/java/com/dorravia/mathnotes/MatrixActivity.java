/*
 * Lets the user size two numeric grids, type values into them, and send them to the editor as
 * matrices. Four spinners set the rows and columns of each grid. When a size really changes, that
 * grid is rebuilt as square editable cells and every cell is reset to zero, while one image button
 * per grid fills it with random values. The validate menu action reads both grids back through
 * checkSeparatorAndSpaces into double arrays, flattens them, and sends them with their shapes to
 * EditorActivity. If that activity returns OK, this one passes OK to its own caller and closes.
 * The cell arrays, the counts and the last-applied sizes are shared fields that every rebuild,
 * fill and read must keep in step.
 */
package com.dorravia.mathnotes;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Point;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.text.InputType;
import android.util.TypedValue;
import android.view.Display;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.Spinner;

import com.dorravia.mathnotes.matrix.Matrix;

public class MatrixActivity extends ActionBarActivity implements AdapterView.OnItemSelectedListener{

    /**
     * Cell views of the first grid, indexed [row][column]. showMatrix1 replaces the whole array
     * using the counts that are current when it runs.
     */
    private GridViewItem[][] tabItem1;
    /**
     * Current shape of the first grid, taken from a spinner position p as p + 1, so it is at least
     * 1.
     */
    private int NBR_COLUMNS_MATRIX_1;
    private int NBR_ROWS_MATRIX_1;
    private GridViewItem[][] tabItem2;
    private int NBR_COLUMNS_MATRIX_2;
    private int NBR_ROWS_MATRIX_2;
    public static final int INITIAL_MATRIX_SIZE=2;

    /**
     * Last size applied to each grid rather than a fixed default. onItemSelected compares a new
     * spinner value with these, rebuilds only when it differs, and then stores the new value here.
     * Because they start at 3, a spinner callback reporting the initial selection of 3 leaves the
     * zero-filled grids untouched.
     */
    private int DEFAULT_NBR_COLUMNS_MATRIX_1=3;
    private int DEFAULT_NBR_ROWS_MATRIX_1=3;
    private int DEFAULT_NBR_COLUMNS_MATRIX_2=3;
    private int DEFAULT_NBR_ROWS_MATRIX_2=3;

    double [][] matrix1;
    double [][] matrix2;
    /**
     * Tag for the editor request; onActivityResult acts only on replies that carry it.
     */
    private static final int EDITOR_REQUEST_CODE_FROM_MATRIX = 2001;

    private GridLayout grid1;
    private GridLayout grid2;

    private Spinner spinner1;
    private Spinner spinner2;
    private Spinner spinner3;
    private Spinner spinner4;

    ImageView imgButton1;
    ImageView imgButton2;
    /**
     * Side of each square cell in pixels. Both showMatrix methods overwrite it, so it holds the
     * value for whichever grid was built last.
     */
    private int itemWidth;


    /**
     * Order matters here: views are looked up before listeners and adapters are attached, counts
     * are set before the grids are built, and each grid is built before fillGridWithZeros writes
     * into its cells.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_matrix);
        getGraphicalComponents();
        addRandomButtonListeners();
        addSpinnerChangeListeners();
        enableImageButtons();

        NBR_ROWS_MATRIX_1 = DEFAULT_NBR_ROWS_MATRIX_1;
        NBR_COLUMNS_MATRIX_1 = DEFAULT_NBR_COLUMNS_MATRIX_1 ;
        NBR_ROWS_MATRIX_2 = DEFAULT_NBR_ROWS_MATRIX_2;
        NBR_COLUMNS_MATRIX_2 = DEFAULT_NBR_COLUMNS_MATRIX_2;
        // Spinner position p stands for size p + 1, so a size of 3 selects position 2.
        spinner1.setSelection(NBR_ROWS_MATRIX_1-1);
        spinner2.setSelection(NBR_COLUMNS_MATRIX_1-1);
        spinner3.setSelection(NBR_ROWS_MATRIX_2-1);
        spinner4.setSelection(NBR_COLUMNS_MATRIX_2-1);

        showMatrix1();
        showMatrix2();
        fillGridWithZeros(tabItem1,NBR_ROWS_MATRIX_1,NBR_COLUMNS_MATRIX_1);
        fillGridWithZeros(tabItem2,NBR_ROWS_MATRIX_2,NBR_COLUMNS_MATRIX_2);

    }

    /**
     * Runs after addRandomButtonListeners, so the buttons only become usable once their click
     * handlers exist.
     */
    private void enableImageButtons() {
        imgButton2.setImageResource(R.drawable.ic_randommatrix);
        imgButton2.setEnabled(true);
        imgButton1.setImageResource(R.drawable.ic_randommatrix);
        imgButton1.setEnabled(true);
    }

    private void addSpinnerChangeListeners() {

        // Four adapters over the same size list, one per spinner. All four spinners share this
        // activity as listener, and onItemSelected tells them apart by view id.
        ArrayAdapter<CharSequence> adapter1 = ArrayAdapter.createFromResource(this,
                R.array.array_size, R.layout.matrix_spinner_item);
        adapter1.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        // Apply the adapter to the spinner
        spinner1.setAdapter(adapter1);
        spinner1.setOnItemSelectedListener(this);

        // Create an ArrayAdapter using the string array and the matrix spinner layout
        ArrayAdapter<CharSequence> adapter2 = ArrayAdapter.createFromResource(this,
                R.array.array_size, R.layout.matrix_spinner_item);
        adapter2.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        // Apply the adapter to the spinner
        spinner2.setAdapter(adapter2);
        spinner2.setOnItemSelectedListener(this);

        // Create an ArrayAdapter using the string array and the matrix spinner layout
        ArrayAdapter<CharSequence> adapter3 = ArrayAdapter.createFromResource(this,
                R.array.array_size, R.layout.matrix_spinner_item);
        adapter3.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        // Apply the adapter to the spinner
        spinner3.setAdapter(adapter3);
        spinner3.setOnItemSelectedListener(this);

        // Create an ArrayAdapter using the string array and the matrix spinner layout
        ArrayAdapter<CharSequence> adapter4 = ArrayAdapter.createFromResource(this,
                R.array.array_size, R.layout.matrix_spinner_item);
        adapter4.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        // Apply the adapter to the spinner
        spinner4.setAdapter(adapter4);
        spinner4.setOnItemSelectedListener(this);

        // Any onItemSelected call these selections cause reports the same size as the last-applied
        // one, so no grid is rebuilt.
        spinner1.setSelection(DEFAULT_NBR_ROWS_MATRIX_1-1);
        spinner2.setSelection(DEFAULT_NBR_COLUMNS_MATRIX_1-1);
        spinner3.setSelection(DEFAULT_NBR_ROWS_MATRIX_2-1);
        spinner4.setSelection(DEFAULT_NBR_COLUMNS_MATRIX_2-1);

    }

    private void addRandomButtonListeners() {

        // Each button fills its grid using the current counts. These match the grid, because every
        // accepted size change rebuilds the tabItem array before it is filled.
        imgButton1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fillGridRandom(tabItem1,NBR_ROWS_MATRIX_1,NBR_COLUMNS_MATRIX_1);
            }
        });

        imgButton2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fillGridRandom(tabItem2,NBR_ROWS_MATRIX_2,NBR_COLUMNS_MATRIX_2);
            }
        });

    }

    private void getGraphicalComponents() {
        grid1 = (GridLayout) findViewById(R.id.myGrid1);
        grid2 = (GridLayout) findViewById(R.id.myGrid2);
        spinner1 = (Spinner) findViewById(R.id.spinner1);
        spinner2 = (Spinner) findViewById(R.id.spinner2);
        spinner3 = (Spinner)findViewById(R.id.spinner3);
        spinner4 = (Spinner) findViewById(R.id.spinner4);

        // The random buttons start disabled and gray until enableImageButtons turns them on.
        imgButton1 = (ImageView) findViewById(R.id.randA);
        imgButton2 = (ImageView) findViewById(R.id.randB);
        imgButton1.setEnabled(false);
        imgButton2.setEnabled(false);
        imgButton1.setImageResource(R.drawable.ic_randommatrixgray);
        imgButton2.setImageResource(R.drawable.ic_randommatrixgray);
    }

    /**
     * Reads a rows×columns block of cell text into numbers, passing each cell through
     * checkSeparatorAndSpaces first, which turns text that is no number into zero. The column
     * count comes from row 0, so row must be at least 1.
     */
    private double[][] fillMatrix(GridViewItem[][] tabItem,int row, int column){
        double[][] matrix= new double[row][column];

        String cell_element;
        for (int i = 0; i < matrix.length; i++) {
            for (int j = 0; j < matrix[0].length; j++) {
                cell_element=tabItem[i][j].getText().toString();
                cell_element=checkSeparatorAndSpaces(cell_element);
                // This cannot throw, because checkSeparatorAndSpaces only returns text that
                // Double.parseDouble has already accepted, or "0.0".
                matrix[i][j]=Double.parseDouble(cell_element);
            }
        }
        return matrix;
    }

    private void fillGridRandom(GridViewItem[][] tabItem,int row,int column){
        double[][] mrandom=Matrix.random(row,column);
        String r;

        for (int i = 0; i < mrandom.length; i++) {
            for (int j = 0; j < mrandom[0].length; j++) {
                // Formatted with the default locale and a trailing space, so 0.5 shows as "0.50 "
                // or "0,50 ". When the grid is read, checkSeparatorAndSpaces strips the space and
                // turns the comma back into a point.
                r= String.format("%.2f ",mrandom[i][j]);
                tabItem[i][j].setText(r);
            }
        }
    }

    private void fillGridWithZeros(GridViewItem[][] tabItem,int row,int column){
        double[][] mzeros=new double[row][column];
        String r;

        for (int i = 0; i < mzeros.length; i++) {
            for (int j = 0; j < mzeros[0].length; j++) {
                mzeros[i][j] = 0;
                // Shows "0.0 ", or "0,0 " in comma locales; a width of 1 is narrower than that
                // text, so it adds no padding.
                r = String.format("%1.1f ", mzeros[i][j]);
                tabItem[i][j].setText(r);
            }
        }
    }

    /**
     * Examples: "1,5" gives "1.5" and " -2 " gives "-2". " - " is not equal to "-" at the
     * lone-minus check, so it only becomes "-" after the spaces are removed; parsing then fails
     * and the result is "0.0".
     */
    public static String checkSeparatorAndSpaces(String S1){
        //Empty or lone minus cells count as zero; blank spaces are removed and a comma becomes the decimal point
        if (S1.equals("")) S1="0.0";
        if (S1.equals("-")) S1="-0.0";
        String regex="\\s+";
        S1=S1.replaceAll(regex, "");
        S1=S1.replace(',','.');
        //Text that is still no number, such as blank spaces or a lone point, counts as zero too
        try { Double.parseDouble(S1); } catch (NumberFormatException e) { S1="0.0"; }
        return S1;
    }

    /**
     * Same normalisation as checkSeparatorAndSpaces, but empty and lone-minus cells become "0" and
     * "-0" with no fraction part, and text that is no int, such as a number too large, becomes "0".
     */
    public static String checkSeparatorAndSpacesInteger(String S1){
        //Empty or lone minus cells count as zero; blank spaces are removed and a comma becomes the decimal point
        if (S1.equals("")) S1="0";
        // Example: "2,5" becomes "2.5", which Integer.parseInt rejects, so the result is "0". "-7"
        // stays "-7", and "-0" parses as zero.
        if (S1.equals("-")) S1="-0";
        String regex="\\s+";
        S1=S1.replaceAll(regex, "");
        S1=S1.replace(',','.');
        try { Integer.parseInt(S1); } catch (NumberFormatException e) { S1="0"; }
        return S1;
    }

    /**
     * Discards the old cell views and their text, then builds a fresh rows-by-columns grid. The
     * new cells start empty, so callers refill them afterwards.
     */
    public void showMatrix1(){
        grid1.removeAllViews();
        grid1.setColumnCount(NBR_COLUMNS_MATRIX_1);
        grid1.setRowCount(NBR_ROWS_MATRIX_1);

        Display display = getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        int screenWidth = size.x;
        int screenHeight = size.y;

        double rapport=3.0/3.5;
        // The integer division happens before the 3/3.5 scale. A 1080-pixel width with 3 columns
        // gives 360, which times about 0.857 is floored to 308.
        itemWidth = (int) Math.floor(screenWidth/NBR_COLUMNS_MATRIX_1*rapport);
        // In landscape the side comes from 4/5 of the height divided by the row count instead. A
        // 1080-pixel height with 3 rows gives 864 / 3 = 288.
        if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            // In landscape
            itemWidth = (int) Math.floor(screenHeight*4/5 / NBR_ROWS_MATRIX_1);
        }
        tabItem1 = new GridViewItem[NBR_ROWS_MATRIX_1][NBR_COLUMNS_MATRIX_1];
        for (int i = 0; i < NBR_ROWS_MATRIX_1; i++) {

            for (int j = 0; j < NBR_COLUMNS_MATRIX_1; j++) {
                tabItem1[i][j] = new GridViewItem(this);
                // Asks for a numeric keyboard that allows a sign and a decimal point.
                tabItem1[i][j].setRawInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_SIGNED | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                tabItem1[i][j].setSingleLine(true); // single line is true
                tabItem1[i][j].setKeyListener(new MyDigitsKeyListener(true, true));
                tabItem1[i][j].setBackgroundColor(getResources().getColor(R.color.matrix_bg));

                GridLayout.LayoutParams params = new GridLayout.LayoutParams();
                // Height equals width, so every cell is square.
                params.height=itemWidth;
                params.width=itemWidth;
                tabItem1[i][j].setLayoutParams(params);
                tabItem1[i][j].setGravity(Gravity.CENTER);
                grid1.addView(tabItem1[i][j],params);

                // Copies of the loop indices for the listener, which looks the cell up again in
                // tabItem1 each time focus changes.
                final int finalI = i, finalJ=j;
                tabItem1[i][j].setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.textsize));
                tabItem1[i][j].setOnFocusChangeListener(new View.OnFocusChangeListener() {
                    @Override
                    public void onFocusChange(View v, boolean hasFocus) {
                        // On gaining focus the cell turns white and selects all its text, so
                        // typing replaces the value. On losing focus the background becomes
                        // transparent rather than going back to matrix_bg.
                        tabItem1[finalI][finalJ].setSelection(0);
                        tabItem1[finalI][finalJ].setSelectAllOnFocus(true);
                        if (hasFocus) {
                            tabItem1[finalI][finalJ].setBackgroundColor(Color.WHITE);
                            tabItem1[finalI][finalJ].selectAll();
                        }
                        if (!hasFocus){
                           tabItem1[finalI][finalJ].setBackgroundColor(Color.TRANSPARENT);
                        }
                    }
                });
            }
        }
    }

    /**
     * Same construction as showMatrix1, but for the second grid with its own counts and tabItem2;
     * it also overwrites the shared itemWidth.
     */
    public void showMatrix2(){
        grid2.removeAllViews();
        grid2.setColumnCount(NBR_COLUMNS_MATRIX_2);
        grid2.setRowCount(NBR_ROWS_MATRIX_2);
        Display display = getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        int screenWidth = size.x;
        int screenHeight = size.y;
        double rapport=3.0/3.5;
        itemWidth = (int) Math.floor(screenWidth/NBR_COLUMNS_MATRIX_2*rapport);
        if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            // In landscape
            itemWidth = (int) Math.floor(screenHeight*4/5 / NBR_ROWS_MATRIX_2);
        }
        tabItem2 = new GridViewItem[NBR_ROWS_MATRIX_2][NBR_COLUMNS_MATRIX_2];
        for (int i = 0; i < NBR_ROWS_MATRIX_2; i++) {

            for (int j = 0; j < NBR_COLUMNS_MATRIX_2; j++) {
                tabItem2[i][j] = new GridViewItem(this);
                tabItem2[i][j].setRawInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_SIGNED | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                tabItem2[i][j].setSingleLine(true); // single line is true
                tabItem2[i][j].setKeyListener(new MyDigitsKeyListener(true, true));
                tabItem2[i][j].setBackgroundColor(getResources().getColor(R.color.matrix_bg));

                GridLayout.LayoutParams params = new GridLayout.LayoutParams();
                params.height=itemWidth;
                params.width=itemWidth;
                tabItem2[i][j].setLayoutParams(params);
                tabItem2[i][j].setGravity(Gravity.CENTER);
                grid2.addView(tabItem2[i][j],params);

                tabItem2[i][j].setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.textsize));

                final int finalI = i, finalJ=j;
                tabItem2[i][j].setOnFocusChangeListener(new View.OnFocusChangeListener() {
                    @Override
                    public void onFocusChange(View v, boolean hasFocus) {
                        tabItem2[finalI][finalJ].setSelection(0);
                        tabItem2[finalI][finalJ].setSelectAllOnFocus(true);
                        if (hasFocus) {
                            tabItem2[finalI][finalJ].setBackgroundColor(Color.WHITE);
                            tabItem2[finalI][finalJ].selectAll();
                        }
                        if (!hasFocus){
                            tabItem2[finalI][finalJ].setBackgroundColor(Color.TRANSPARENT);
                        }
                    }
                });
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_matrix, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // Up navigation cancels and the validate action sends both matrices on. Every item, known
        // or not, is reported as handled by returning true.
        switch (id){
            case android.R.id.home:
                finish_matrix();
                break;
            case R.id.action_validate_matrix:
                validate_matrix();
                break;
            default:
                break;
        }
        return true;
    }

    /**
     * Closes this screen, with RESULT_CANCELED as the result it sets.
     */
    public void finish_matrix(){
        finish();
        setResult(RESULT_CANCELED);
    }

    /**
     * Parses both grids and starts the editor; a cell that is no number counts as zero. Row and
     * column counts travel with each flat array so the receiver can rebuild the 2D shape.
     */
    public void validate_matrix(){
        // Each grid is read with the counts it was built with. The matrix1[0] and matrix2[0] reads
        // below need at least one row, which holds because a spinner position p gives p + 1 rows.
        matrix1=fillMatrix(tabItem1,NBR_ROWS_MATRIX_1,NBR_COLUMNS_MATRIX_1);
        matrix2=fillMatrix(tabItem2,NBR_ROWS_MATRIX_2,NBR_COLUMNS_MATRIX_2);
        final Intent intent = new Intent(this, EditorActivity.class);
        //To transfer 2D array, we must transform it to a linear array
        double[] matrix1_l=Matrix.matrix2Linear(matrix1);
        intent.putExtra(MATRIX_1_KEY,matrix1_l);
        // Both enable flags are set to true on every send from this screen.
        intent.putExtra(MATRIX_1_ENABLE_KEY,true);
        intent.putExtra(NBR_ROWS_MATRIX_1_KEY,matrix1.length);
        intent.putExtra(NBR_COLUMNS_MATRIX_1_KEY,matrix1[0].length);
        double[] matrix2_l=Matrix.matrix2Linear(matrix2);
        intent.putExtra(MATRIX_2_KEY,matrix2_l);
        intent.putExtra(MATRIX_2_ENABLE_KEY,true);
        intent.putExtra(NBR_ROWS_MATRIX_2_KEY,matrix2.length);
        intent.putExtra(NBR_COLUMNS_MATRIX_2_KEY,matrix2[0].length);
        // The editor's reply comes back to onActivityResult under this request code.
        startActivityForResult(intent, EDITOR_REQUEST_CODE_FROM_MATRIX);
    }

    /**
     * Reports whether input is an optional leading minus followed by at least one digit valid in
     * radix. Examples: "-12" in radix 10 is true, while "-" and "" are false. "1a" is false in
     * radix 10 but true in radix 16.
     */
    public boolean isInteger(String input,int radix){//radix defines the base of the digits accepted
        boolean integer=false;
        if (!input.isEmpty()) {
            for (int i = 0; i < input.length(); i++) {
                if (i == 0 && input.charAt(i) == '-') {
                    if (input.length() == 1) return false;
                    else continue;
                }
                if (Character.digit(input.charAt(i), radix) < 0) return false;
            }
            integer=true;
        }
        return integer;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, final Intent data) {
        // Only an OK from the editor closes this screen, and that OK is passed up to this
        // activity's caller. Any other result leaves the grids on screen.
        if (requestCode ==EDITOR_REQUEST_CODE_FROM_MATRIX && resultCode == Activity.RESULT_OK) {
            setResult(Activity.RESULT_OK);
            finish();
        }
    }

    /**
     * Spinners 1 and 2 size the first grid and spinners 3 and 4 the second; position p means size
     * p + 1. A size equal to the last-applied one is ignored, so selecting the same value again
     * keeps the entered numbers. A real change rebuilds the grid and zeroes every cell.
     */
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // An item was selected. You can retrieve the selected item using
        // parent.getItemAtPosition(pos)
        if (parent.getId() == R.id.spinner1) {
            NBR_ROWS_MATRIX_1 = position+1;
            if (NBR_ROWS_MATRIX_1!=DEFAULT_NBR_ROWS_MATRIX_1) {
                DEFAULT_NBR_ROWS_MATRIX_1 = NBR_ROWS_MATRIX_1;
                showMatrix1();
                fillGridWithZeros(tabItem1, NBR_ROWS_MATRIX_1, NBR_COLUMNS_MATRIX_1);
            }
        } else if (parent.getId() == R.id.spinner2) {
            NBR_COLUMNS_MATRIX_1 = position+1;
            if (NBR_COLUMNS_MATRIX_1!=DEFAULT_NBR_COLUMNS_MATRIX_1) {
                DEFAULT_NBR_COLUMNS_MATRIX_1 = NBR_COLUMNS_MATRIX_1;
                showMatrix1();
                fillGridWithZeros(tabItem1, NBR_ROWS_MATRIX_1, NBR_COLUMNS_MATRIX_1);
            }
        }else if (parent.getId() == R.id.spinner3) {
            NBR_ROWS_MATRIX_2 = position+1;
            if (NBR_ROWS_MATRIX_2!=DEFAULT_NBR_ROWS_MATRIX_2) {
                DEFAULT_NBR_ROWS_MATRIX_2= NBR_ROWS_MATRIX_2;
                showMatrix2();
                fillGridWithZeros(tabItem2, NBR_ROWS_MATRIX_2, NBR_COLUMNS_MATRIX_2);
            }
        }
        else if (parent.getId() == R.id.spinner4) {
            NBR_COLUMNS_MATRIX_2 = position+1;
            if (NBR_COLUMNS_MATRIX_2!=DEFAULT_NBR_COLUMNS_MATRIX_2) {
                DEFAULT_NBR_COLUMNS_MATRIX_2 = NBR_COLUMNS_MATRIX_2;
                showMatrix2();
                fillGridWithZeros(tabItem2, NBR_ROWS_MATRIX_2, NBR_COLUMNS_MATRIX_2);
            }
        }

    }

    /**
     * Nothing to do: the counts keep their last values.
     */
    @Override
    public void onNothingSelected(AdapterView<?> parent) {
        // Another interface callback
    }

    /**
     * Extra names under which validate_matrix stores each grid's shape, flattened values and
     * enable flag in the Intent sent to EditorActivity.
     */
    public static final String NBR_ROWS_MATRIX_1_KEY = "NBR_ROWS_MATRIX_1";
    public static final String NBR_COLUMNS_MATRIX_1_KEY = "NBR_COLUMNS_MATRIX_1";
    public static final String NBR_ROWS_MATRIX_2_KEY = "NBR_ROWS_MATRIX_2";
    public static final String NBR_COLUMNS_MATRIX_2_KEY = "NBR_COLUMNS_MATRIX_2";

    public static final String MATRIX_1_KEY = "matrix1";
    public static final String MATRIX_2_KEY = "matrix2";
    public static final String MATRIX_1_ENABLE_KEY = "matrix1_enable";
    public static final String MATRIX_2_ENABLE_KEY = "matrix2_enable";

}
