/*
 * Covers the matrix screen and Matrix. Spinner sizes and typed cells go through validate into the
 * editor text. The random button and a spinner change rebuild the grids. Determinants, inverses
 * and size errors are checked on Matrix directly, and the cell key listener and separator cleanup
 * are checked on their own.
 */
package com.dorravia.mathnotes;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.text.SpannableStringBuilder;
import android.widget.GridLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.dorravia.mathnotes.matrix.Matrix;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class MatrixTest {

    /**
     * Spinner position is size minus one, so position 0 means a size of one.
     */
    private static void size(MatrixActivity screen, int spinner, int size) {
        ((Spinner) screen.findViewById(spinner)).setSelection(size - 1);
    }

    private static void fill(MatrixActivity screen, int grid, String... cells) {
        GridLayout layout = (GridLayout) screen.findViewById(grid);
        // The grid must already hold exactly one child per given cell, taken row after row.
        assertEquals(cells.length, layout.getChildCount());
        for (int i = 0; i < cells.length; i++) {
            ((TextView) layout.getChildAt(i)).setText(cells[i]);
        }
    }

    @Test
    public void validatedMatricesOpenTheEditorAndTheSavedNoteClosesTheScreen() {
        MainActivity main = Screens.launchMain();
        MatrixActivity screen = Screens.choose(main, 0, MatrixActivity.class);
        size(screen, R.id.spinner1, 2);
        size(screen, R.id.spinner2, 2);
        size(screen, R.id.spinner3, 2);
        // spinner3 and spinner4 make B 2 x 3, so A (2 x 2) and B give both working and failing
        // operations.
        size(screen, R.id.spinner4, 3);
        fill(screen, R.id.myGrid1, "1", "2", "3", "4");
        // Blank, padded and comma cells all pass through cleanup; the expected product shows that
        // the blank counts as 0, so B = [[1, 0, -1], [0, 1.5, 2]].
        fill(screen, R.id.myGrid2, "1", "0", "-1", "  ", "1,5", " 2 ");
        shadowOf(screen).clickMenuItem(R.id.action_validate_matrix);

        EditorActivity editor = Screens.opened(screen, EditorActivity.class);
        String text = Screens.editorText(editor);
        assertTrue(text, text.startsWith("Matrix A:\n   1.0000    2.0000 \n   3.0000    4.0000 \nMatrix B:\n"));
        // det(A) = 1*4 - 2*3 = -2. Each failed operation writes its exception message where its
        // result would go.
        assertTrue(text, text.contains("det(A):\n  -2.0000 \ndet(B):\nNot a square matrix: (2x3).\n"));
        assertTrue(text, text.contains("A x B:\n   1.0000    3.0000    3.0000 \n   3.0000    6.0000    5.0000 \nB x A:\nProduct impossible"));
        assertTrue(text, text.contains("A + B:\nSizes differ: (2x2) and (2x3).\n"));
        // The inverse of [[1,2],[3,4]] is [[4,-2],[-3,1]] / -2 = [[-2,1],[1.5,-0.5]].
        assertTrue(text, text.contains("A^-1:\n  -2.0000    1.0000 \n   1.5000   -0.5000 \nB^-1:\nNot a square matrix"));

        editor.onBackPressed();
        Screens.closeInto(editor, screen);
        Screens.closeInto(screen, main);
        assertEquals(Collections.singletonList("Matrix A: ..."), Screens.noteRows(main));
        assertEquals(R.drawable.m, Screens.firstRowIcon(main));
    }

    @Test
    @Config(qualifiers = "xhdpi")
    public void theRandomButtonFillsItsGridAndASpinnerResizesIt() {
        MatrixActivity screen = Screens.choose(Screens.launchMain(), 0, MatrixActivity.class);
        GridLayout grid = (GridLayout) screen.findViewById(R.id.myGrid1);
        // A new screen starts each grid at 3 x 3.
        assertEquals(9, grid.getChildCount());
        assertEquals(screen.getResources().getDimension(R.dimen.textsize), ((TextView) grid.getChildAt(0)).getTextSize(), 0);
        screen.findViewById(R.id.randA).performClick();
        for (int i = 0; i < 9; i++) {
            String cell = ((TextView) grid.getChildAt(i)).getText().toString();
            // Random cells are two-decimal values below 1, each followed by a space.
            assertTrue(cell, cell.matches("0\\.\\d\\d "));
        }

        // spinner2 resizes grid 1 to 12 cells, whose last cell reads "0.0 ", while grid 2 keeps
        // its 9.
        size(screen, R.id.spinner2, 4);
        assertEquals(12, grid.getChildCount());
        assertEquals("0.0 ", ((TextView) grid.getChildAt(11)).getText().toString());
        assertEquals(9, ((GridLayout) screen.findViewById(R.id.myGrid2)).getChildCount());
    }

    @Test
    public void determinantsInversesAndSizeErrors() {
        // Column 0 starts with a zero, so pivoting must swap rows before eliminating.
        double[][] swapped = {{0, 1, 2}, {1, 0, 3}, {4, -3, 8}};
        assertEquals(-2, Matrix.getDecDet(swapped), 1e-9);
        // The check is for exactly 0: the singular branch returns 0 rather than a rounding
        // residue.
        assertEquals(0, Matrix.getDecDet(new double[][]{{1, 2}, {2, 4}}), 0);

        double[][] inverse = Matrix.invert(swapped);
        // The product with the inverse is compared with the identity to within 1e-9, rather than
        // checking fixed entries.
        double[][] identity = Matrix.multiply(swapped, inverse);
        for (int i = 0; i < 3; i++) {
            for (int j = 0; j < 3; j++) {
                assertEquals(i == j ? 1 : 0, identity[i][j], 1e-9);
            }
        }
        // Reshaping and then flattening gives back the same six values in row order.
        assertArrayEquals(new double[]{1, 2, 3, 4, 5, 6}, Matrix.matrix2Linear(Matrix.linear2Matrix(new double[]{1, 2, 3, 4, 5, 6}, 2, 3)), 0);
        try {
            Matrix.invert(new double[][]{{1, 2}, {2, 4}});
            fail("a singular matrix has no inverse");
        } catch (RuntimeException e) {
            assertEquals("Singular matrix: no inverse.", e.getMessage());
        }
        try {
            Matrix.multiply(new double[2][3], new double[2][3]);
            fail("2x3 times 2x3 does not fit");
        } catch (RuntimeException e) {
            assertEquals("Product impossible: (2x3) x (2x3).", e.getMessage());
        }
    }

    @Test
    public void cellsTakeASignedDecimalWithAComma() {
        MyDigitsKeyListener listener = new MyDigitsKeyListener(true, true);
        SpannableStringBuilder cell = new SpannableStringBuilder("-1");
        // A null from filter means the comma is accepted unchanged.
        assertNull(listener.filter(",", 0, 1, cell, 2, 2));
        // A rejected character is filtered to an empty string.
        assertEquals("", listener.filter("x", 0, 1, cell, 2, 2).toString());
        // Outer spaces are trimmed and the comma becomes a point.
        assertEquals("-1.5", MatrixActivity.checkSeparatorAndSpaces(" -1,5 "));
    }
}
