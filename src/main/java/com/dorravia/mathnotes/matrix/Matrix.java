/*
 * Static helpers on rectangular double[][] values, with the row as the first index. Shapes are
 * read from the first row, so every method expects at least one row and equal row lengths. The
 * elimination methods work on a copy whose rows are cloned, so the caller's matrix is untouched.
 * They choose the largest-magnitude pivot through pivotRow and treat a pivot below EPSILON as
 * zero. Size and singularity failures throw a RuntimeException whose text names the sizes through
 * size.
 */
package com.dorravia.mathnotes.matrix;

/**
 * Operations on matrices held as double[rows][columns]. An operation that can't be done throws a
 * RuntimeException whose message is written in the note in place of the result.
 */
public class Matrix {

    /**
     * The threshold is absolute, not scaled to the entries, so a matrix whose entries are all near
     * 1e-13 counts as singular.
     */
    private static final double EPSILON = 1e-12;

    /**
     * Reshapes a flat array, row after row, into rows x columns.
     */
    public static double[][] linear2Matrix(double[] linear, int rows, int columns) {
        // The length is checked before copying: 6 values for 2 x 3 pass, while 5 values throw.
        if (linear.length != rows * columns) {
            throw new RuntimeException("Size mismatch: " + linear.length + " values for " + rows + " x " + columns + ".");
        }
        double[][] matrix = new double[rows][columns];
        for (int i = 0; i < rows; i++) {
            // Row i starts at index i * columns of the flat array; for 2 x 3, row 1 takes
            // linear[3..5].
            System.arraycopy(linear, i * columns, matrix[i], 0, columns);
        }
        return matrix;
    }

    /**
     * Flattens a matrix row after row.
     */
    public static double[] matrix2Linear(double[][] matrix) {
        // The column count comes from row 0, so an empty outer array throws
        // ArrayIndexOutOfBoundsException here.
        int columns = matrix[0].length;
        double[] linear = new double[matrix.length * columns];
        for (int i = 0; i < matrix.length; i++) {
            System.arraycopy(matrix[i], 0, linear, i * columns, columns);
        }
        return linear;
    }

    /**
     * Starts a new line and ends each row with one, so it can follow a title such as "A^T:".
     */
    public static String printMatrix(double[][] matrix) {
        StringBuilder sb = new StringBuilder("\n");
        for (double[] row : matrix) {
            for (double value : row) {
                // Each value takes at least nine characters with four decimals, plus a space: 1
                // becomes "   1.0000 ". The default locale sets the decimal mark.
                sb.append(String.format("%9.4f ", value));
            }
            sb.append("\n");
        }
        return sb.toString();
    }

    /**
     * Determinant by Gaussian elimination with partial pivoting; a singular matrix gives 0.
     */
    public static double getDecDet(double[][] matrix) {
        checkSquare(matrix);
        int n = matrix.length;
        double[][] a = copy(matrix);
        // Each row swap flips the sign, and the determinant is the product of the pivots left on
        // the diagonal.
        double det = 1;
        for (int k = 0; k < n; k++) {
            // Partial pivoting takes the largest |a[i][k]| at or below row k before dividing by
            // a[k][k].
            int pivot = pivotRow(a, k);
            // If even the largest candidate is near zero, the rest of the column is too, so the
            // matrix is singular. For {{1,2},{2,4}}: swap, det = -2, row 1 becomes {0,0}, and k =
            // 1 returns 0.
            if (Math.abs(a[pivot][k]) < EPSILON) {
                return 0;
            }
            if (pivot != k) {
                swapRows(a, pivot, k);
                det = -det;
            }
            det *= a[k][k];
            // This clears column k below the pivot; j starts at k because the entries left of k
            // are already zero.
            for (int i = k + 1; i < n; i++) {
                double factor = a[i][k] / a[k][k];
                for (int j = k; j < n; j++) {
                    a[i][j] -= factor * a[k][j];
                }
            }
        }
        return det;
    }

    public static double[][] transpose(double[][] matrix) {
        // The shape swaps: a 2 x 3 input gives 3 x 2.
        double[][] t = new double[matrix[0].length][matrix.length];
        for (int i = 0; i < matrix.length; i++) {
            for (int j = 0; j < matrix[0].length; j++) {
                t[j][i] = matrix[i][j];
            }
        }
        return t;
    }

    public static double[][] multiply(double[][] a, double[][] b) {
        // a's column count must equal b's row count: (2x2) times (2x3) gives 2 x 3, while (2x3)
        // times (2x2) throws.
        if (a[0].length != b.length) {
            throw new RuntimeException("Product impossible: " + size(a) + " x " + size(b) + ".");
        }
        double[][] product = new double[a.length][b[0].length];
        for (int i = 0; i < a.length; i++) {
            for (int j = 0; j < b[0].length; j++) {
                for (int k = 0; k < b.length; k++) {
                    // Java zero-fills new arrays, so the sum builds up in place.
                    product[i][j] += a[i][k] * b[k][j];
                }
            }
        }
        return product;
    }

    public static double[][] add(double[][] a, double[][] b) {
        // sign is 1 or -1, so add and subtract share one size check and one loop.
        return sum(a, b, 1);
    }

    public static double[][] subtract(double[][] a, double[][] b) {
        return sum(a, b, -1);
    }

    /**
     * Inverse by Gauss-Jordan elimination with partial pivoting.
     */
    public static double[][] invert(double[][] matrix) {
        checkSquare(matrix);
        int n = matrix.length;
        double[][] a = copy(matrix);
        // inverse starts as the identity. Every row operation done on a is repeated on it, so it
        // holds the inverse once a has become the identity.
        double[][] inverse = new double[n][n];
        for (int i = 0; i < n; i++) {
            inverse[i][i] = 1;
        }
        for (int k = 0; k < n; k++) {
            int pivot = pivotRow(a, k);
            if (Math.abs(a[pivot][k]) < EPSILON) {
                throw new RuntimeException("Singular matrix: no inverse.");
            }
            // The swap runs even when pivot equals k, where it does nothing. It must hit both
            // matrices so that they stay in step.
            swapRows(a, pivot, k);
            swapRows(inverse, pivot, k);
            // p is read before the loop because a[k][k] itself changes at j = k; after the loop
            // the pivot is 1.
            double p = a[k][k];
            for (int j = 0; j < n; j++) {
                a[k][j] /= p;
                inverse[k][j] /= p;
            }
            // Unlike getDecDet, this also clears the rows above k, which leaves a as the identity
            // rather than a triangle.
            for (int i = 0; i < n; i++) {
                double factor = a[i][k];
                // i = k is skipped so the pivot row doesn't clear itself; a zero factor is skipped
                // because it changes nothing.
                if (i != k && factor != 0) {
                    for (int j = 0; j < n; j++) {
                        a[i][j] -= factor * a[k][j];
                        inverse[i][j] -= factor * inverse[k][j];
                    }
                }
            }
        }
        return inverse;
    }

    /**
     * Values drawn uniformly from [0, 1).
     */
    public static double[][] random(int rows, int columns) {
        double[][] matrix = new double[rows][columns];
        for (int i = 0; i < rows; i++) {
            for (int j = 0; j < columns; j++) {
                // There is no seed here, so two calls give different matrices.
                matrix[i][j] = Math.random();
            }
        }
        return matrix;
    }

    private static double[][] sum(double[][] a, double[][] b, int sign) {
        // Only the row counts and the first-row lengths are compared.
        if (a.length != b.length || a[0].length != b[0].length) {
            throw new RuntimeException("Sizes differ: " + size(a) + " and " + size(b) + ".");
        }
        double[][] result = new double[a.length][a[0].length];
        for (int i = 0; i < a.length; i++) {
            for (int j = 0; j < a[0].length; j++) {
                result[i][j] = a[i][j] + sign * b[i][j];
            }
        }
        return result;
    }

    private static void checkSquare(double[][] matrix) {
        // The row count is compared with the first-row length: 2 x 3 gives "Not a square matrix:
        // (2x3).".
        if (matrix.length != matrix[0].length) {
            throw new RuntimeException("Not a square matrix: " + size(matrix) + ".");
        }
    }

    private static String size(double[][] matrix) {
        return "(" + matrix.length + "x" + matrix[0].length + ")";
    }

    private static double[][] copy(double[][] matrix) {
        double[][] copy = new double[matrix.length][];
        for (int i = 0; i < matrix.length; i++) {
            // Each row is cloned because elimination and row swaps would otherwise change the
            // caller's rows through a shared outer array.
            copy[i] = matrix[i].clone();
        }
        return copy;
    }

    private static int pivotRow(double[][] a, int k) {
        int pivot = k;
        for (int i = k + 1; i < a.length; i++) {
            // Strict greater-than keeps the earliest row on ties, so there is no swap when row k
            // already holds the largest value.
            if (Math.abs(a[i][k]) > Math.abs(a[pivot][k])) {
                pivot = i;
            }
        }
        return pivot;
    }

    private static void swapRows(double[][] a, int i, int j) {
        // Only the row references are swapped, not the values.
        double[] row = a[i];
        a[i] = a[j];
        a[j] = row;
    }
}
