// Stand-in for Tink's shaded SecretBytes (yn0): f() copies the bytes.
package com.google.android.gms.internal.ads;

public class yn0 {
    public final byte[] bytes;

    public yn0(byte[] bytes) {
        this.bytes = bytes;
    }

    public static yn0 f(byte[] bytes) {
        return new yn0(bytes.clone());
    }
}
