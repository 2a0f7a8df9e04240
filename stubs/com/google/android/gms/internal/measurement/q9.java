// Stand-in for Play measurement internal q9 (obfuscated flag loader); b() has nothing to load here.
package com.google.android.gms.internal.measurement;

public final class q9 {
    public static void b() {
    }
}
