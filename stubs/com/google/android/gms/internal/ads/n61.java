// Stand-in for Tink's shaded AesCmacParameters.Variant (n61).
package com.google.android.gms.internal.ads;

public class n61 {
    public static final n61 b = new n61("TINK");
    public static final n61 c = new n61("CRUNCHY");
    public static final n61 d = new n61("LEGACY");
    public static final n61 e = new n61("NO_PREFIX");

    public final String name;

    public n61(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
