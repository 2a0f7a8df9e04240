// Stand-in for Play measurement internal s4_2 (a value wrapper): holds the wrapped object.
package com.google.android.gms.internal.measurement;

public class s4_2 {
    public final Object value;

    public s4_2(Object value) {
        this.value = value;
    }
}
