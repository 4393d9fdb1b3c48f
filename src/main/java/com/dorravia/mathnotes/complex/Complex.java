/*
 * Immutable complex arithmetic on doubles. Every operation returns a new Complex, and only
 * division checks its operand, throwing when the divisor is exactly 0 + 0i.
 */
package com.dorravia.mathnotes.complex;

/**
 * An immutable complex number re + i*im.
 */
public class Complex {
    private final double re;
    private final double im;

    public Complex(double re, double im) {
        this.re = re;
        this.im = im;
    }

    public Complex plus(Complex that) {
        return new Complex(re + that.re, im + that.im);
    }

    public Complex minus(Complex that) {
        return new Complex(re - that.re, im - that.im);
    }

    public Complex times(Complex that) {
        return new Complex(re * that.re - im * that.im, re * that.im + im * that.re);
    }

    public Complex divides(Complex that) {
        // This is |that|^2, used after multiplying by the conjugate: 1 / (1 + i) = (1 - i) / 2 =
        // 0.5 - 0.5i.
        double denominator = that.re * that.re + that.im * that.im;
        // The comparison is exact, so a tiny nonzero divisor divides without throwing.
        if (denominator == 0) {
            throw new RuntimeException("Division by zero.");
        }
        return new Complex((re * that.re + im * that.im) / denominator,
                (im * that.re - re * that.im) / denominator);
    }

    /**
     * Modulus.
     */
    public double abs() {
        // hypot avoids squaring large parts directly; 3 + 4i gives 5.
        return Math.hypot(re, im);
    }

    /**
     * Argument in radians, in (-pi, pi].
     */
    public double phase() {
        return Math.atan2(im, re);
    }

    @Override
    public String toString() {
        // A negative imaginary part uses the minus form. -0.0 is not below zero, so it prints as
        // "+ -0.0i".
        if (im < 0) {
            return re + " - " + (-im) + "i";
        }
        return re + " + " + im + "i";
    }
}
