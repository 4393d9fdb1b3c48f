/*
 * Shows, edits and stores a text note through the notes content provider. Started without a "Note"
 * Uri, it prepares a new note and, when the intent carries data from the matrix, polynomial,
 * complex or fraction screen, writes a sheet of computed results into the editor and records the
 * kind in operationType; started with a Uri, it loads that note's text for editing. Home and Back
 * both go through finishEditing, which inserts, updates, deletes or cancels according to the mode
 * and the trimmed text, and sets the result the calling screen reads. The menu also deletes the
 * note or shares the current text.
 */
package com.dorravia.mathnotes;

import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.dorravia.mathnotes.Fraction.Fraction;
import com.dorravia.mathnotes.complex.Complex;
import com.dorravia.mathnotes.matrix.Matrix;
import com.dorravia.mathnotes.polynome.Polynome;

public class EditorActivity extends ActionBarActivity {
	
    /**
     * Intent.ACTION_INSERT for a new note or Intent.ACTION_EDIT for a stored one, set once in
     * onCreate and used by finishEditing to pick its branch.
     */
    private String action;
    private EditText editor;
    /**
     * Text loaded from the provider, set only in edit mode and compared with the edited text so
     * that an unchanged note is not rewritten.
     */
    private String oldText;
    /**
     * Row filter such as "_id=7", set only in edit mode; it stays null for a new note, which is
     * how deleteNote knows there is nothing stored.
     */
    private String noteFilter;
    /**
     * Empty unless calculation data arrived, otherwise "Matrix", "Polynomial", "Complex" or
     * "Fraction"; it is stored as the note's type and appears in the share subject.
     */
    private String operationType = "";

    // pour les matrices
    double[][] matrix1;
    /**
     * Each matrix stays null unless its own array extra is present; fillWithMatrix prints the
     * single-matrix results for whichever is set, and the products, sum, differences and also the
     * inverses only when both are.
     */
    double[][] matrix2;
    
    // pour les coefficients Polynome
    private double a;
    private double b;
    private double c;
    
    // pour les coefficients Complexes
    private double a1;
    private double a2;
    private double b1;
    private double b2;
    
    // pour les coefficients Fractions
    private int n1,d1,n2,d2;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_editor);

		editor = (EditText) findViewById(R.id.editText);
		
        editor.setOnFocusChangeListener(new View.OnFocusChangeListener() {

            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Every focus change, gained or lost, moves the caret to the very start of the
                // text.
                editor.setSelection(0,0);   
            }
        });
		
		Intent intent = getIntent();
		Uri uri = intent.getParcelableExtra("Note");// est initialise en cas d'edition
		// No Uri means a new note; the extras decide whether it starts empty or filled with
		// computed results.
		if (uri == null)
		{
			action = Intent.ACTION_INSERT;
            // The four kinds are tested one after another and each sets operationType, so if
            // extras for several were present the last one tested wins, with Fraction tested last.
            if (intent.getDoubleArrayExtra(MatrixActivity.MATRIX_1_KEY) != null)
            {
                // The flat array is reshaped with the row and column counts sent beside it; a
                // missing count reads as 0.
                int nbr_rows_m1 = intent.getIntExtra(MatrixActivity.NBR_ROWS_MATRIX_1_KEY, 0);
                int nbr_columns_m1 = intent.getIntExtra(MatrixActivity.NBR_COLUMNS_MATRIX_1_KEY, 0);
                int dim[] = {nbr_rows_m1, nbr_columns_m1};
                double tab1[] = intent.getDoubleArrayExtra(MatrixActivity.MATRIX_1_KEY);
                matrix1 = Matrix.linear2Matrix(tab1, dim[0], dim[1]);
                this.operationType = "Matrix";
            }

            if (intent.getDoubleArrayExtra(MatrixActivity.MATRIX_2_KEY) != null)
            {
                int nbr_rows_m2 = intent.getIntExtra(MatrixActivity.NBR_ROWS_MATRIX_2_KEY, 0);
                int nbr_columns_m2 = intent.getIntExtra(MatrixActivity.NBR_COLUMNS_MATRIX_2_KEY, 0);
                int dim[] = {nbr_rows_m2, nbr_columns_m2};
                double tab2[] = intent.getDoubleArrayExtra(MatrixActivity.MATRIX_2_KEY);
                matrix2 = Matrix.linear2Matrix(tab2, dim[0], dim[1]);
                this.operationType = "Matrix";
            }

            // Only the presence of a string under this marker key matters; each missing
            // coefficient reads as 0.
            if (intent.getStringExtra(PolynomeActivity.POLYNOME_COEFFS) != null)
            {
                this.a = intent.getDoubleExtra(PolynomeActivity.COEFF_A, 0);
                this.b = intent.getDoubleExtra(PolynomeActivity.COEFF_B, 0);
                this.c = intent.getDoubleExtra(PolynomeActivity.COEFF_C, 0);
                this.operationType = "Polynomial";
            }

            if (intent.getStringExtra(ComplexActivity.COMPLEX_COEFFS) != null)
            {
                this.a1 = intent.getDoubleExtra(ComplexActivity.A1, 0);
                this.a2 = intent.getDoubleExtra(ComplexActivity.A2, 0);
                this.b1 = intent.getDoubleExtra(ComplexActivity.B1, 0);
                this.b2 = intent.getDoubleExtra(ComplexActivity.B2, 0);
                this.operationType = "Complex";
            }
            
            if (intent.getStringExtra(FractionActivity.FRACTION_COEFFS) != null)
            {
                // Numerators and denominators are read as ints, so a missing denominator reads as
                // 0 and reaches the Fraction constructor as such.
                this.n1 = intent.getIntExtra(FractionActivity.N1, 0);
                this.d1 = intent.getIntExtra(FractionActivity.D1, 0);
                this.n2 = intent.getIntExtra(FractionActivity.N2, 0);
                this.d2 = intent.getIntExtra(FractionActivity.D2, 0);
                this.operationType = "Fraction";
            }
            
            // operationType holds one value, so at most one of these four blocks runs; when it is
            // still empty none runs and the editor starts blank with the default title.
            if (operationType.equals("Fraction"))
            {
                fillWithFraction();
                setTitle(getString(R.string.fraction));
            }
            
            if (operationType.equals("Polynomial"))
            {
                fillWithPolynome();
                setTitle(getString(R.string.polynome));
            }
            
            if (operationType.equals("Matrix"))
            {
                fillWithMatrix();
                setTitle(getString(R.string.matrix));
            }
            
            if (operationType.equals("Complex"))
            {
                fillWithComplex();
                setTitle(getString(R.string.complex));
            }
		}
		else
		{
			action = Intent.ACTION_EDIT;
			// Built from the Uri's last path segment, e.g. a Uri ending in /7 gives "_id=7"; the
			// same filter later selects the row to update or delete.
			noteFilter = "_id" + "=" + uri.getLastPathSegment();
			Cursor cursor = getContentResolver().query(uri, DBOpenHelper.ALL_COLUMNS, noteFilter, null, null);
			cursor.moveToFirst();
			// Only the first row is read, and the cursor is closed before the text is used.
			oldText = cursor.getString(cursor.getColumnIndex("noteText"));
			cursor.close();

			editor.setText(oldText);
			editor.requestFocus();
		}

	}

    /**
     * Lists both fractions, their reduced forms, then F1 + F2, F1 - F2, F1 * F2 and F1 / F2. Each
     * step has its own try, so a RuntimeException from one writes its message in place of that
     * result and the later steps still run.
     */
    private void fillWithFraction()
    {
        Fraction f1 = new Fraction(n1, d1);
        Fraction f2 = new Fraction(n2, d2);
        editor.append("Fraction 1: \t");
        editor.append(f1.toString() + "\n");
        editor.append("Fraction 2: \t");
        editor.append(f2.toString() + "\n");
        editor.append("\n");
        editor.append(getString(R.string.reduce)+ "(" + f1.toString()+")\n");
        try 
        {
            Fraction fred1 = f1.reduce();
            editor.append(fred1.toString() + "\n");
        } 
        catch (RuntimeException e) 
        {
            editor.append(e.getMessage());
            editor.append("\n");
        }
        editor.append(getString(R.string.reduce)+ "(" + f2.toString()+")\n");
        try 
        {
            Fraction fred2 = f2.reduce();
            editor.append(fred2.toString() + "\n");
        } 
        catch (RuntimeException e) 
        {
            editor.append(e.getMessage());
            editor.append("\n");
        }
        editor.append("\n");
        editor.append("F1 + F2\n");
        try 
        {
            Fraction fadd = f1.add(f2);
            editor.append(fadd.toString() + "\n");
        } 
        catch (RuntimeException e) 
        {
            editor.append(e.getMessage());
            editor.append("\n");
        }
        editor.append("F1 - F2\n");
        try 
        {
            Fraction fsub = f1.subtract(f2);
            editor.append(fsub.toString() + "\n");
        } 
        catch (RuntimeException e) 
        {
            editor.append(e.getMessage());
            editor.append("\n");
        }
        editor.append("F1 * F2\n");
        try 
        {
            Fraction fmult = f1.multiply(f2);
            editor.append(fmult.toString() + "\n");
        } 
        catch (RuntimeException e) 
        {
            editor.append(e.getMessage());
            editor.append("\n");
        }
        editor.append("F1 / F2\n");
        try 
        {
            Fraction fdivide = f1.divide(f2);
            editor.append(fdivide.toString() + "\n");
        } 
        catch (RuntimeException e) 
        {
            editor.append(e.getMessage());
            editor.append("\n");
        }
    }
    
    /**
     * Sum, difference and product are appended without a try; only the two divisions, C1 / C2 and
     * C2 / C1, catch a RuntimeException and print its message instead.
     */
    private void fillWithComplex()
    {
        Complex c1 = new Complex(a1, b1);
        Complex c2 = new Complex(a2, b2);
        editor.append(getString(R.string.complex) + " 1: \t");
        editor.append(c1.toString() + "\n");
        editor.append(getString(R.string.complex) + " 2: \t");
        editor.append(c2.toString() + "\n");
        editor.append("\n");
        editor.append("C1 + C2\n");
        Complex cadd = c1.plus(c2);
        editor.append(cadd.toString() + "\n");
        editor.append("C1 - C2\n");
        Complex csub = c1.minus(c2);
        editor.append(csub.toString() + "\n");
        editor.append("C1 * C2\n");
        Complex cmult = c1.times(c2);
        editor.append(cmult.toString() + "\n");
        editor.append("C1 / C2\n");
        try 
        {
            Complex cdiv1 = c1.divides(c2);
            editor.append(cdiv1.toString() + "\n");
        } 
        catch (RuntimeException e) 
        {
            editor.append(e.getMessage());
            editor.append("\n");
        }
        editor.append("C2 / C1\n");
        try 
        {
            Complex cdiv2 = c2.divides(c1);
            editor.append(cdiv2.toString() + "\n");
        } 
        catch (RuntimeException e) 
        {
            editor.append(e.getMessage());
            editor.append("\n");
        }
        editor.append("|c1|\n");
        double c1_module = c1.abs();
        // %9.3f pads to nine characters with three decimals in the default locale, e.g. a modulus
        // of 5.0 prints as four spaces then "5.000", followed by the pattern's trailing space.
        editor.append(String.format("%9.3f ", c1_module) + "\n");
        editor.append("arg(c1)\n");
        double c1_phase = c1.phase();
        editor.append(String.format("%9.3f ", c1_phase) + "\n");
        editor.append("|c2|\n");
        double c2_module = c2.abs();
        editor.append(String.format("%9.3f ", c2_module) + "\n");
        editor.append("arg(c2)\n");
        double c2_phase = c2.phase();
        editor.append(String.format("%9.3f ", c2_phase) + "\n");
    }

    private void fillWithPolynome()
    {
        Polynome p = new Polynome(a, b, c);
        // Echoes the equation, e.g. a = 1, b = -3, c = 2 gives "1.0 x^2 + -3.0 x + 2.0" with tabs
        // on both sides of each '+'.
        editor.append(a + " x^2\t+\t" + b + " x\t+\t" + c);
        editor.append("\n");
        // getRacines runs before the sign of delta is tested. For a negative delta no solution
        // line is printed, unless getRacines throws, in which case its message is printed. With
        // a == 0 the equation is linear and its one root prints as a single solution.
        double delta = p.getDelta();
        editor.append("Delta = " + delta + "\n");
        try
        {
            double racines[] = p.getRacines();
            // Two roots are printed only for a true quadratic with a positive delta; %12.3f pads
            // each to twelve characters with three decimals.
            if (delta > 0 && a != 0) {
                String r1 = String.format("%12.3f ", racines[0]);
                String r2 = String.format("%12.3f ", racines[1]);
                editor.append("Solution 1 = " + r1 + "\n");
                editor.append("Solution 2 = " + r2 + "\n");
            }
            // This branch also covers a == 0 whatever delta is, and the two branches never both
            // run, since the first needs delta > 0 and a != 0.
            if (delta == 0 || a == 0) {
                String r = String.format("%12.3f ", racines[0]);
                editor.append("Solution = " + r + "\n");
            }
        }
        catch (RuntimeException e)
        {
            // A caught error is set apart from the lines above by a blank line before its message.
            editor.append("\n");
            editor.append(e.getMessage());
            editor.append("\n");
        }
    }
    
    /**
     * Output follows a fixed order: A and B, their determinants, their transposes, then A x B, B x
     * A, A + B, A - B, B - A and the two inverses. Each determinant, product, sum, difference and
     * inverse sits in its own try, so one failure prints its message and the rest still run.
     */
    private void fillWithMatrix()
    {
        if (matrix1 != null)
        {
            editor.append(getString(R.string.matrix) + " A:");
            editor.append(Matrix.printMatrix(matrix1));
        }
        if (matrix2 != null)
        {
            editor.append(getString(R.string.matrix) + " B:");
            editor.append(Matrix.printMatrix(matrix2));
        }
        if (matrix1 != null)
        {
            editor.append("det(A):\n");
            try {
                // The determinant is printed with four decimals in a nine-character field; the
                // newline after the block is added whether or not it failed.
                editor.append(String.format("%9.4f ", Matrix.getDecDet(matrix1)));
            } catch (RuntimeException e) {
                editor.append(e.getMessage());
                editor.append("\n");
            }
            editor.append("\n");
        }

        if (matrix2 != null)
        {
            editor.append("det(B):\n");
            try {
                editor.append(String.format("%9.4f ", Matrix.getDecDet(matrix2)));
            } catch (RuntimeException e) {
                editor.append(e.getMessage());
                editor.append("\n");
            }
            editor.append("\n");
        }

        if (matrix1 != null)
        {
            editor.append("A^T:");
            double mat_trans[][] = Matrix.transpose(matrix1);
            editor.append(Matrix.printMatrix(mat_trans));
        }
        if (matrix2 != null)
        {
            editor.append("B^T:");
            double mat_trans[][] = Matrix.transpose(matrix2);
            editor.append(Matrix.printMatrix(mat_trans));
        }
        if (matrix1 != null && matrix2 != null)
        {
            editor.append("A x B:");
            try {
                // Both orders are tried, each in its own try, so a failure in A x B does not stop
                // B x A.
                double produit[][] = Matrix.multiply(matrix1, matrix2);
                editor.append(Matrix.printMatrix(produit));
            }
            catch (RuntimeException e) {
                editor.append("\n");
                editor.append(e.getMessage());
                editor.append("\n");
            }
        }
        if (matrix1 != null && matrix2 != null)
        {
            editor.append("B x A:");
            try {
                double produit[][] = Matrix.multiply(matrix2, matrix1);
                editor.append(Matrix.printMatrix(produit));
            }
            catch (RuntimeException e) {
                editor.append("\n");
                editor.append(e.getMessage());
                editor.append("\n");
            }
        }
        if (matrix1 != null && matrix2 != null)
        {
            editor.append("A + B:");
            try {
                double somme[][] = Matrix.add(matrix1, matrix2);
                editor.append(Matrix.printMatrix(somme));
            }
            catch (RuntimeException e) {
                editor.append("\n");
                editor.append(e.getMessage());
                editor.append("\n");
            }
        }
        if (matrix1 != null && matrix2 != null)
        {
            editor.append("A - B:");
            try {
                double soustraction12[][] = Matrix.subtract(matrix1, matrix2);
                editor.append(Matrix.printMatrix(soustraction12));
            }
            catch (RuntimeException e) {
                editor.append("\n");
                editor.append(e.getMessage());
                editor.append("\n");
            }
        }
        if (matrix1 != null && matrix2 != null)
        {
            editor.append("B - A:");
            try {
                double soustraction21[][] = Matrix.subtract(matrix2, matrix1);
                editor.append(Matrix.printMatrix(soustraction21));
            }
            catch (RuntimeException e) {
                editor.append("\n");
                editor.append(e.getMessage());
                editor.append("\n");
            }
        }
        if (matrix1 != null && matrix2 != null)
        {
            editor.append("A^-1:");
            try {
                double invA[][] = Matrix.invert(matrix1);
                editor.append(Matrix.printMatrix(invA));
            }
            catch (RuntimeException e) {
                editor.append("\n");
                editor.append(e.getMessage());
                editor.append("\n");
            }
        }
        if (matrix1 != null && matrix2 != null)
        {
            editor.append("B^-1:");
            try {
                double invB[][] = Matrix.invert(matrix2);
                editor.append(Matrix.printMatrix(invB));
            }
            catch (RuntimeException e) {
                editor.append("\n");
                editor.append(e.getMessage());
                editor.append("\n");
            }
        }
    }
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.menu_editor, menu);
		return true;
	}

	/**
	 * Pour gérer l'appui sur le bouton home de la barre de lateral (R.id.home)
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Returns true for every item, handled or not.
		int id = item.getItemId();
		switch (id) {
			case android.R.id.home:
				finishEditing();
				break;
			case R.id.action_delete:
				deleteNote();
				break;
			case R.id.action_share:
			    // Shares the editor's current text, saved or not, as plain text; the subject is
			    // the app name, " : " and operationType, which is empty for a note opened for
			    // editing.
			    Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
                sharingIntent.setType("text/plain");
                String shareBody = editor.getText().toString();
                sharingIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, getString(R.string.app_name)+" : "+ operationType);
                sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, shareBody);
                startActivity(Intent.createChooser(sharingIntent, getString(R.string.share_via)));
			    break;
		}
		return true;
	}

	
	/**
	 * Removes the rows matching noteFilter and reports RESULT_OK. A new note has no filter and
	 * nothing stored, so nothing is removed.
	 */
	private void deleteNote() {
		if (noteFilter != null)
			getContentResolver().delete(NotesProvider.CONTENT_URI, noteFilter, null);
		// The toast and RESULT_OK follow in both cases, so clearing an unsaved note also reports
		// success to the caller.
		Toast.makeText(this, getString(R.string.note_deleted), Toast.LENGTH_SHORT).show();
		setResult(RESULT_OK);
		finish();
	}

	private void finishEditing() {
		// Text is trimmed first, so whitespace alone counts as empty.
		String newText = editor.getText().toString().trim();
		switch (action) {
			// A new note is stored only when some text is left, with operationType as its type;
			// empty text gives RESULT_CANCELED.
			case Intent.ACTION_INSERT:// ajout d'une note
				if (newText.length() == 0)
					setResult(RESULT_CANCELED);
				else
					insertNote(newText, operationType);
				break;
			// Empty text deletes the stored note; text equal to oldText writes nothing and reports
			// RESULT_CANCELED; anything else is saved through updateNote.
			case Intent.ACTION_EDIT:// edition
				if (newText.length() == 0)
					deleteNote();
				else if (oldText.equals(newText))
					setResult(RESULT_CANCELED);
				else
					updateNote(newText);
		}
		// Each branch above sets the result before this call, so the caller receives it when the
		// screen closes.
		finish();
	}

	/**
	 * Only noteText is written, so the stored noteType stays as it was; noteFilter selects the
	 * row, so this runs only in edit mode.
	 */
	private void updateNote(String noteText) {
		ContentValues values = new ContentValues();
		values.put("noteText", noteText);
		
		getContentResolver().update(NotesProvider.CONTENT_URI, values, noteFilter, null);
		Toast.makeText(this, getString(R.string.note_updated), Toast.LENGTH_SHORT).show();
        setResult(RESULT_OK);
	}

	/**
	 * Stores the type with the text; for a note started without calculation data the type is the
	 * empty string.
	 */
	private void insertNote(String noteText, String noteType) {
		ContentValues values = new ContentValues();
		values.put("noteType", noteType);
	    values.put("noteText", noteText);
		getContentResolver().insert(NotesProvider.CONTENT_URI, values);
		// sortir de l'activité
		setResult(RESULT_OK);
	}

	/**
	 * Back goes through finishEditing instead of the default handling, so it saves, deletes or
	 * cancels just as the home button does; finishEditing closes the screen itself.
	 */
	@Override
	public void onBackPressed() {
		finishEditing();
	};
}
