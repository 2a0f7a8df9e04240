// Stand-in for Tink's shaded AesCmac proto serialization (q61): its registry marker a.
package com.google.android.gms.internal.ads;

public class q61 {
    public static final v51 a = new v51();
}
