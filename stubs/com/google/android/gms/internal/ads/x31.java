// Stand-in for Tink's shaded AesEaxParameters (x31).
package com.google.android.gms.internal.ads;

/**
 * Takes any key, IV and tag sizes as given, without the checks that Tink's AesEaxParameters
 * builder runs.
 */
public class x31 {
    public final int keySize;
    public final int ivSize;
    public final int tagSize;
    public final Object variant;

    public x31(int keySize, int ivSize, int tagSize, Object variant) {
        this.keySize = keySize;
        this.ivSize = ivSize;
        this.tagSize = tagSize;
        this.variant = variant;
    }
}
