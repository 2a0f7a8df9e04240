// Stand-in for Tink's shaded AesEaxKeyFormat proto (b81): version, key value B() and params A().
package com.google.android.gms.internal.ads;

public class b81 {
    public int version;
    public final KeyValue key = new KeyValue();
    public final Params params = new Params();

    /** Parsing is not rebuilt: gives an empty key format (version 0, no key bytes). */
    public static b81 z(Object bytes, Object registry) throws bd1 {
        return new b81();
    }

    public int w() {
        return version;
    }

    public KeyValue B() {
        return key;
    }

    public Params A() {
        return params;
    }

    /** Key size h() and key bytes c(). */
    public static class KeyValue {
        public int size;
        public byte[] bytes = new byte[0];

        public int h() {
            return size;
        }

        public byte[] c() {
            return bytes;
        }
    }

    /** IV size w(). */
    public static class Params {
        public int size;

        public int w() {
            return size;
        }
    }
}
