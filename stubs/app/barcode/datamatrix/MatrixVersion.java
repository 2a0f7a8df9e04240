// Stand-in for ZXing's Data Matrix Version (obfuscated copy): version number, total codewords and the EC block layout.
package app.barcode.datamatrix;

import com.google.android.gms.internal.ads.qn0;

public class MatrixVersion {
    public int number;
    public int totalCodewords;
    public qn0 ecBlocks;
}
