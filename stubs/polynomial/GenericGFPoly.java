// Stand-in for ZXing's package-private GenericGFPoly: a polynomial over a reedsolomon.GenericGF, coefficients highest degree first.
package polynomial;

import reedsolomon.GenericGF;

public final class GenericGFPoly {
    public final Object field;
    public final Object coefficients;

    public GenericGFPoly(GenericGF field, int[] coefficients) {
        if (coefficients.length == 0) {
            throw new IllegalArgumentException();
        }
        this.field = field;
        int first = 0;
        while (first < coefficients.length - 1 && coefficients[first] == 0) {
            first++;
        }
        // This stub always copies, whereas ZXing keeps the caller's array itself when the first
        // coefficient is nonzero.
        int[] trimmed = new int[coefficients.length - first];
        System.arraycopy(coefficients, first, trimmed, 0, trimmed.length);
        this.coefficients = trimmed;
    }

    public int getDegree() {
        return ((int[]) coefficients).length - 1;
    }

    public boolean isZero() {
        return ((int[]) coefficients)[0] == 0;
    }

    public int getCoefficient(int degree) {
        int[] c = (int[]) coefficients;
        return c[c.length - 1 - degree];
    }

    public int evaluateAt(int a) {
        int[] c = (int[]) coefficients;
        int result = 0;
        for (int coefficient : c) {
            result = (a == 0 ? 0 : ((GenericGF) field).multiply(a, result)) ^ coefficient;
        }
        return a == 0 ? getCoefficient(0) : result;
    }

    /**
     * ZXing throws IllegalArgumentException when the two polynomials have different fields; this
     * stub skips that check and builds the sum with this polynomial's field.
     */
    public GenericGFPoly addOrSubtract(GenericGFPoly other) {
        if (isZero()) {
            return other;
        }
        if (other.isZero()) {
            return this;
        }
        int[] small = (int[]) coefficients;
        int[] large = (int[]) other.coefficients;
        if (small.length > large.length) {
            int[] swap = small;
            small = large;
            large = swap;
        }
        int[] sum = new int[large.length];
        int diff = large.length - small.length;
        System.arraycopy(large, 0, sum, 0, diff);
        for (int i = diff; i < large.length; i++) {
            sum[i] = small[i - diff] ^ large[i];
        }
        return new GenericGFPoly((GenericGF) field, sum);
    }

    public GenericGFPoly multiply(int scalar) {
        if (scalar == 0) {
            return ((GenericGF) field).zero;
        }
        if (scalar == 1) {
            return this;
        }
        int[] c = (int[]) coefficients;
        int[] product = new int[c.length];
        for (int i = 0; i < c.length; i++) {
            product[i] = ((GenericGF) field).multiply(c[i], scalar);
        }
        return new GenericGFPoly((GenericGF) field, product);
    }
}
