/*
 * Drives the complex, polynomial and fraction screens from the main screen. Each screen test
 * checks what the screen shows while typing and the exact note text its validate item hands to the
 * editor. It then backs out through the editor and the calculator to the main screen, and checks
 * the saved note's row text and icon. Two further tests call Complex and Fraction directly, for
 * division by zero, argument quadrants and zero denominators.
 */
package com.dorravia.mathnotes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.TextView;

import com.dorravia.mathnotes.Fraction.Fraction;
import com.dorravia.mathnotes.complex.Complex;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class CalculatorsTest {

    /**
     * Reads the current text of the TextView with the given id.
     */
    private static String shown(Activity screen, int view) {
        return ((TextView) screen.findViewById(view)).getText().toString();
    }

    /** Validates, checks the editor's text, saves it and returns to the main screen. */
    private static String validateAndSave(MainActivity main, Activity screen, int validate) {
        // Validating is expected to open EditorActivity with the computed text rather than store
        // it directly.
        shadowOf(screen).clickMenuItem(validate);
        EditorActivity editor = Screens.opened(screen, EditorActivity.class);
        String text = Screens.editorText(editor);
        // Back in the editor stores the note; the row list is read only after the screens close
        // down to main.
        editor.onBackPressed();
        Screens.closeInto(editor, screen);
        Screens.closeInto(screen, main);
        return text;
    }

    @Test
    public void complexNumbersAreComputedAndSaved() {
        MainActivity main = Screens.launchMain();
        // Position 1 of the choice list is ComplexActivity, following CHOICES in MainActivity.
        ComplexActivity screen = Screens.choose(main, 1, ComplexActivity.class);
        Screens.type(screen, R.id.et_a1, "3");
        Screens.type(screen, R.id.et_b1, "4");
        // The comma is accepted as a decimal mark, so "1,5" shows as 1.5.
        Screens.type(screen, R.id.et_a2, "1,5");
        // A lone point shows as 0.0, so a field that can't be parsed counts as zero.
        Screens.type(screen, R.id.et_b2, ".");
        assertEquals("3.0\t+\ti\t4.0", shown(screen, R.id.tv_nbr_complex1));
        assertEquals("1.5\t+\ti\t0.0", shown(screen, R.id.tv_nbr_complex2));

        String text = validateAndSave(main, screen, R.id.action_validate_complex);
        assertTrue(text, text.startsWith("Complex 1: \t3.0 + 4.0i\nComplex 2: \t1.5 + 0.0i\n\n"));
        // Worked values: (3 + 4i) * 1.5 = 4.5 + 6i, and (3 + 4i) / 1.5 gives 2 + 2.666...i,
        // printed at full double precision by Complex.toString.
        assertTrue(text, text.contains("C1 + C2\n4.5 + 4.0i\nC1 - C2\n1.5 + 4.0i\nC1 * C2\n4.5 + 6.0i\nC1 / C2\n2.0 + 2.6666666666666665i\n"));
        // The modulus and argument print with three decimals: |3 + 4i| = 5, and atan2(4, 3) is
        // about 0.927 rad.
        assertTrue(text, text.contains("|c1|\n    5.000 \narg(c1)\n    0.927 \n"));
        // The row shows the note's first line followed by " ..." because more lines follow it.
        assertEquals(Collections.singletonList("Complex 1: \t3.0 + 4.0i ..."), Screens.noteRows(main));
        assertEquals(R.drawable.c, Screens.firstRowIcon(main));
    }

    @Test
    public void aComplexQuotientByZeroIsAMessageAndTheArgumentKeepsItsQuadrant() {
        Complex zero = new Complex(0, 0);
        try {
            new Complex(1, 1).divides(zero);
            fail("division by zero");
        } catch (RuntimeException e) {
            assertEquals("Division by zero.", e.getMessage());
        }
        // atan2 keeps the third quadrant: -1 - i gives -3pi/4, not the pi/4 that atan(im/re) would
        // give.
        assertEquals(-3 * Math.PI / 4, new Complex(-1, -1).phase(), 1e-12);
        assertEquals(3 * Math.PI / 4, new Complex(-1, 1).phase(), 1e-12);
        // 1 / (1 + i) = (1 - i)/2; toString uses the minus form for the negative imaginary part.
        assertEquals("0.5 - 0.5i", new Complex(1, 0).divides(new Complex(1, 1)).toString());
    }

    @Test
    public void aQuadraticIsSolvedAndSaved() {
        MainActivity main = Screens.launchMain();
        PolynomeActivity screen = Screens.choose(main, 2, PolynomeActivity.class);
        // A half-typed "-." must not break the screen; the next type call on the same field gives
        // 1.
        Screens.type(screen, R.id.et_coeffA, "-.");
        Screens.type(screen, R.id.et_coeffA, "1");
        Screens.type(screen, R.id.et_coeffB, "-3");
        Screens.type(screen, R.id.et_coeffC, "2");
        // Coefficients print as doubles, and a negative b appears as "+ -3.0 x", not folded into a
        // minus.
        assertEquals("1.0 x^2\t+\t-3.0 x\t+\t2.0", shown(screen, R.id.equation));

        String text = validateAndSave(main, screen, R.id.action_validate_polynome);
        // For x^2 - 3x + 2, delta = 9 - 8 = 1 and the roots are (3 ± 1)/2 = 2 and 1, larger first,
        // each padded to the same width.
        assertEquals("1.0 x^2\t+\t-3.0 x\t+\t2.0\nDelta = 1.0\nSolution 1 =        2.000 \nSolution 2 =        1.000 \n", text);
        assertEquals(Collections.singletonList("1.0 x^2\t+\t-3.0 x\t+\t2.0 ..."), Screens.noteRows(main));
        assertEquals(R.drawable.p, Screens.firstRowIcon(main));
    }

    @Test
    public void aNegativeDeltaHasNoSolutionAndAZeroDeltaOrALinearEquationHasOne() {
        MainActivity main = Screens.launchMain();
        PolynomeActivity screen = Screens.choose(main, 2, PolynomeActivity.class);
        Screens.type(screen, R.id.et_coeffA, "1");
        Screens.type(screen, R.id.et_coeffC, "1");
        shadowOf(screen).clickMenuItem(R.id.action_validate_polynome);
        // For x^2 + 1, delta = 0 - 4 = -4, so there is no real root.
        assertTrue(Screens.editorText(Screens.opened(screen, EditorActivity.class)).endsWith("Delta = -4.0\n\nno solution.\n"));

        // The equation is now x^2 + 2x + 1: delta = 4 - 4 = 0, and the one root is -2/2 = -1.
        Screens.type(screen, R.id.et_coeffB, "2");
        shadowOf(screen).clickMenuItem(R.id.action_validate_polynome);
        assertTrue(Screens.editorText(Screens.opened(screen, EditorActivity.class)).endsWith("Delta = 0.0\nSolution =       -1.000 \n"));

        // With a = 0 the text still prints delta = b^2 = 4, but the single solution is the linear
        // root -c/b = -0.5.
        Screens.type(screen, R.id.et_coeffA, "0");
        shadowOf(screen).clickMenuItem(R.id.action_validate_polynome);
        assertTrue(Screens.editorText(Screens.opened(screen, EditorActivity.class)).endsWith("Delta = 4.0\nSolution =       -0.500 \n"));
    }

    @Test
    public void fractionsAreComputedAndSaved() {
        MainActivity main = Screens.launchMain();
        FractionActivity screen = Screens.choose(main, 3, FractionActivity.class);
        // An 11-digit entry, beyond int range, is typed first and must not break the screen before
        // it is replaced by 2.
        Screens.type(screen, R.id.et_num1, "12345678901");
        Screens.type(screen, R.id.et_num1, "2");
        Screens.type(screen, R.id.et_denum1, "-4");
        Screens.type(screen, R.id.et_num2, "1");
        Screens.type(screen, R.id.et_denum2, "3");
        assertEquals("2\t/\t-4", shown(screen, R.id.tv_nbr_fraction1));
        assertEquals("1\t/\t3", shown(screen, R.id.tv_nbr_fraction2));

        String text = validateAndSave(main, screen, R.id.action_validate_fraction);
        // The header shows 2/-4 unreduced. F1 - F2 = (6 + 4)/-12 = 10/-12, which reduces to -5/6.
        assertEquals("Fraction 1: \t2/-4\nFraction 2: \t1/3\n\nReduce(2/-4)\n-1/2\nReduce(1/3)\n1/3\n\n"
                + "F1 + F2\n-1/6\nF1 - F2\n-5/6\nF1 * F2\n-1/6\nF1 / F2\n-3/2\n", text);
        assertEquals(Collections.singletonList("Fraction 1: \t2/-4 ..."), Screens.noteRows(main));
        assertEquals(R.drawable.f, Screens.firstRowIcon(main));
    }

    @Test
    public void aZeroDenominatorOrDivisorIsAMessage() {
        Fraction f = new Fraction(3, 0);
        assertEquals("3/0", f.toString());
        try {
            f.reduce();
            fail("zero denominator");
        } catch (RuntimeException e) {
            assertEquals("Denominator is zero in 3/0.", e.getMessage());
        }
        try {
            new Fraction(1, 2).add(f);
            fail("zero denominator");
        } catch (RuntimeException e) {
            assertEquals("Denominator is zero in 3/0.", e.getMessage());
        }
        try {
            new Fraction(1, 2).divide(new Fraction(0, 5));
            fail("division by zero");
        } catch (RuntimeException e) {
            assertEquals("Division by zero.", e.getMessage());
        }
        // A zero numerator reduces to 0/1 whatever the sign of the denominator.
        assertEquals("0/1", new Fraction(0, -7).reduce().toString());
    }
}
