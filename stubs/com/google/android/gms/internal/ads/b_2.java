// Stand-in for Play services ads internal b (extractor flags): the flags value a.
package com.google.android.gms.internal.ads;

public class b_2 {
    public static int a;
}
