// Stand-in for Tink's shaded primitive (s61): holds the key it was made from.
package com.google.android.gms.internal.ads;

public class s61 {
    public final Object key;

    public s61(Object key) {
        this.key = key;
    }
}
