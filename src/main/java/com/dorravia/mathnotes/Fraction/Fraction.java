/*
 * Does exact rational arithmetic on pairs of ints. Each operation first rejects zero denominators
 * through checkDenominators, then builds the raw cross-multiplied result and normalises it with
 * reduce. Results therefore come out in lowest terms with a positive denominator. All products are
 * int arithmetic, so very large operands wrap as Java int does.
 */
package com.dorravia.mathnotes.Fraction;

/**
 * An immutable fraction numerator/denominator. A zero denominator is taken, so that it can be
 * shown; each operation that meets one throws.
 */
public class Fraction {
    private final int numerator;
    private final int denominator;

    public Fraction(int numerator, int denominator) {
        this.numerator = numerator;
        this.denominator = denominator;
    }

    /**
     * Lowest terms, with the sign on the numerator.
     */
    public Fraction reduce() {
        checkDenominators(this);
        // The denominator is nonzero here, so gcd is never zero; a zero numerator gives gcd =
        // |denominator|, which turns 0/-7 into 0/1.
        int gcd = gcd(Math.abs(numerator), Math.abs(denominator));
        // This moves the sign off the denominator: 2/-4 has gcd 2 and sign -1, giving -1/2.
        int sign = denominator < 0 ? -1 : 1;
        return new Fraction(sign * numerator / gcd, sign * denominator / gcd);
    }

    public Fraction add(Fraction that) {
        checkDenominators(this, that);
        // a/b + c/d = (ad + cb)/bd before reduction, e.g. 2/-4 + 1/3 = (6 - 4)/-12 = 2/-12, which
        // reduces to -1/6.
        return new Fraction(numerator * that.denominator + that.numerator * denominator,
                denominator * that.denominator).reduce();
    }

    public Fraction subtract(Fraction that) {
        checkDenominators(this, that);
        return new Fraction(numerator * that.denominator - that.numerator * denominator,
                denominator * that.denominator).reduce();
    }

    public Fraction multiply(Fraction that) {
        checkDenominators(this, that);
        return new Fraction(numerator * that.numerator, denominator * that.denominator).reduce();
    }

    public Fraction divide(Fraction that) {
        checkDenominators(this, that);
        // A zero numerator in the divisor would put a zero in the new denominator, so it is caught
        // here with its own message.
        if (that.numerator == 0) {
            throw new RuntimeException("Division by zero.");
        }
        // Multiplies by the reciprocal: 2/-4 divided by 1/3 gives 6/-4, which reduces to -3/2.
        return new Fraction(numerator * that.denominator, denominator * that.numerator).reduce();
    }

    @Override
    public String toString() {
        // The fraction prints unreduced and also prints with a zero denominator, which lets
        // checkDenominators put it in its message.
        return numerator + "/" + denominator;
    }

    private static void checkDenominators(Fraction... fractions) {
        for (Fraction f : fractions) {
            if (f.denominator == 0) {
                throw new RuntimeException("Denominator is zero in " + f + ".");
            }
        }
    }

    private static int gcd(int a, int b) {
        // Euclid's algorithm on non-negative values; gcd(a, 0) is a, so reduce never divides by
        // zero while the denominator is nonzero.
        return b == 0 ? a : gcd(b, a % b);
    }
}
