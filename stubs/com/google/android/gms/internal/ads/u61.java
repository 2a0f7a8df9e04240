// Stand-in for Tink's shaded AesEaxKey (u61).
package com.google.android.gms.internal.ads;

public class u61 extends androidx.activity.result.d_2 {
}
