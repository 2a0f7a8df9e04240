// Stand-in for Tink's shaded AesEaxParameters.Variant (w31): TINK, CRUNCHY, NO_PREFIX, LEGACY.
package com.google.android.gms.internal.ads;

public enum w31 {
    b, c, d, e
}
