// Stand-in for Tink's shaded AesCmacParameters.Builder (po): key size p(), tag size u(), variant r, build x().
package com.google.android.gms.internal.ads;

public class po {
    public final int kind;
    public int keySize;
    public int tagSize;
    public Object r;

    public po(int kind) {
        this.kind = kind;
    }

    public void p(int keySize) {
        this.keySize = keySize;
    }

    public void u(int tagSize) {
        this.tagSize = tagSize;
    }

    public o61 x() {
        return new o61(keySize, tagSize, r);
    }
}
