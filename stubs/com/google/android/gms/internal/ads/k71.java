// Stand-in for Tink's shaded AesCmacKeyFormat proto (k71): as b81 (version, key value B(), params A() with the tag size w()).
package com.google.android.gms.internal.ads;

public class k71 extends b81 {
    /** Parsing is not rebuilt: gives an empty key format (version 0, no key bytes). */
    public static k71 z(Object bytes, Object registry) throws bd1 {
        return new k71();
    }
}
