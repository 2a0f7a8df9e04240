// Stand-in for Tink's shaded AesCmacParameters.Variant (n61): TINK, CRUNCHY, LEGACY, NO_PREFIX.
package com.google.android.gms.internal.ads;

public enum n61 {
    b, c, d, e
}
