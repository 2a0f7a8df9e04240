// Stand-in for Play services ads internal y0_2 (obfuscated bit reader over a byte array): b = byte offset, c = bit offset in that byte.
package com.google.android.gms.internal.ads;

public class y0_2 {
    public final int kind;
    public final byte[] bytes;
    public int b;
    public int c;

    public y0_2(int kind, byte[] bytes) {
        this.kind = kind;
        this.bytes = bytes;
    }

    /** Number of bits not read yet. */
    public int a() {
        return 8 * (bytes.length - b) - c;
    }

    /** Reads the next numBits bits, most significant first. */
    public int b(int numBits) {
        if (numBits < 1 || numBits > 32 || numBits > a()) {
            throw new IllegalArgumentException(String.valueOf(numBits));
        }
        int result = 0;
        for (int i = 0; i < numBits; i++) {
            result = (result << 1) | ((bytes[b] >> (7 - c)) & 1);
            c++;
            if (c == 8) {
                c = 0;
                b++;
            }
        }
        return result;
    }
}
