// Stand-in for Play measurement internal n7_2 (obfuscated flag-supplier holder): the shared instance p whose supplier o hands out o7_2 flags.
package com.google.android.gms.internal.measurement;

public final class n7_2 {
    public static final n7_2 p = new n7_2();
    public final Supplier o = new Supplier();

    public static final class Supplier {
        public Object zza() {
            return new o7_2();
        }
    }
}
