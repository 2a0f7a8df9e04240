// Stand-in for Play measurement's constant holder q3: the value f.
package com.google.android.gms.internal.measurement;

public class q3_2 {
    public static final Object f = new Object();
}
