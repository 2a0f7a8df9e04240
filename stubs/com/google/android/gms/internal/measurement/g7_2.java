// Stand-in for Play measurement's duration flags g7: each holds a Long that b() returns.
package com.google.android.gms.internal.measurement;

public class g7_2 {
    public static final g7_2 q = new g7_2(0L);
    public static final g7_2 n = new g7_2(0L);
    public static final g7_2 x = new g7_2(0L);
    public static final g7_2 b = new g7_2(0L);

    public final Long value;

    public g7_2(Long value) {
        this.value = value;
    }

    public Object b() {
        return value;
    }
}
