// Stand-in for Tink's shaded AesEaxParameters.Variant (w31).
package com.google.android.gms.internal.ads;

public class w31 {
    public static final w31 b = new w31("TINK");
    public static final w31 c = new w31("CRUNCHY");
    public static final w31 d = new w31("NO_PREFIX");
    public static final w31 e = new w31("LEGACY");

    public final String name;

    public w31(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
