// Stand-in for ZXing's Data Matrix Version.ECB (obfuscated copy): how many blocks, and data codewords in each.
package app.support;

public class BlockSpec {
    public int count;
    public int dataCodewords;

    public int getCount() {
        return count;
    }

    public int getDataCodewords() {
        return dataCodewords;
    }
}
