// Stand-in for Play services ads internal lb1: a() copies the bytes.
package com.google.android.gms.internal.ads;

public class lb1 {
    public static byte[] a(byte[] bytes) {
        return bytes == null ? null : bytes.clone();
    }
}
