// Stand-in for Play measurement's flag supplier k9: p.o.zza() gives its flag set.
package com.google.android.gms.internal.measurement;

public class k9 {
    public static final k9 p = new k9();

    public final Supplier o = new Supplier();

    /** Supplies the flag set. */
    public static class Supplier {
        public Object zza() {
            return new l9();
        }
    }
}
