package com.dorravia.mathnotes.polynome;

public class Polynome {
    private double quadraticCoeff, linearCoeff, constantCoeff;

    public Polynome(double quadraticCoeff, double linearCoeff, double constantCoeff) {
        super();
        this.quadraticCoeff = quadraticCoeff;
        this.linearCoeff = linearCoeff;
        this.constantCoeff = constantCoeff;
    }

    /**
     * Discriminant b^2 - 4ac. For 1, -3, 2 it is 9 - 8 = 1.
     */
    public double getDelta() {
        return linearCoeff * linearCoeff - 4 * (quadraticCoeff * constantCoeff);
    }

    /**
     * Throws when delta < 0. When delta == 0, only index 0 holds a root and index 1 is set to -1.
     * For 1, -3, 2 the result is {2.0, 1.0}. With no x^2 term the equation b*x + c = 0 has the one
     * root -c/b, held the same way; with no x term either, it throws.
     */
    public double[] getRacines() {
        double[] racines = new double[2];
        double delta = getDelta();

        if (quadraticCoeff == 0) {
            if (linearCoeff == 0)
                throw new RuntimeException(constantCoeff == 0 ? "every x is a solution." : "no solution.");
            racines[0] = -constantCoeff / linearCoeff;
            racines[1] = -1;
        } else if (delta < 0) {
            throw new RuntimeException("no solution.");
        } else if (delta == 0) {
            racines[0] = -linearCoeff / (2 * quadraticCoeff);
            racines[1] = -1;
        } else {
            // delta > 0
            racines[0] = (-linearCoeff + Math.sqrt(delta)) / (2 * quadraticCoeff);
            racines[1] = (-linearCoeff - Math.sqrt(delta)) / (2 * quadraticCoeff);
        }
        return racines;
    }
}
