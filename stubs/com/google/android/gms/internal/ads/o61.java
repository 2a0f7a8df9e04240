// Stand-in for Tink's shaded AesCmacParameters (o61).
package com.google.android.gms.internal.ads;

/**
 * Takes any sizes and variant as given, without the checks that Tink's AesCmacParameters builder
 * runs.
 */
public class o61 {
    public final int keySize;
    public final int tagSize;
    public final Object variant;

    public o61(int keySize, int tagSize, Object variant) {
        this.keySize = keySize;
        this.tagSize = tagSize;
        this.variant = variant;
    }
}
