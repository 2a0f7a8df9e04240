// Stand-in for ZXing's GenericGF.DATA_MATRIX_FIELD_256 as the renamed code names it: the Data Matrix field x^8 + x^5 + x^3 + x^2 + 1, generator base 1.
package app.barcode.correction;

import reedsolomon.GenericGF;

public final class GaloisField {
    public static final GenericGF DATA_MATRIX_256 = new GenericGF(0x012D, 256, 1);
}
