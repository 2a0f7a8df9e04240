// Stand-in for ZXing's package-private Data Matrix DataBlock: the block's codewords and how many of them are data.
package app.barcode.datamatrix;

public class CodewordBlock {
    public final byte[] codewords;
    public final int dataCount;
    public final int kind;

    public CodewordBlock(byte[] codewords, int dataCount, int kind) {
        this.codewords = codewords;
        this.dataCount = dataCount;
        this.kind = kind;
    }
}
