// Stand-in for Tink's shaded AesEax proto serialization (y31): its registry marker a.
package com.google.android.gms.internal.ads;

public class y31 {
    public static final v51 a = new v51();
}
