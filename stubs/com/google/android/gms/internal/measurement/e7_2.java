// Stand-in for Play measurement's flag loader e7: p.zza() loads the flags.
package com.google.android.gms.internal.measurement;

public class e7_2 {
    public static final e7_2 p = new e7_2();

    public Object zza() {
        return this;
    }
}
