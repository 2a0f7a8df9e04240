// Stand-in for Play measurement's error factory l3: J() makes an error value from a code.
package com.google.android.gms.internal.measurement;

public class l3_2 {
    public static Object J(int code, Object message, Object cause) {
        return new Object[]{code, message, cause};
    }
}
