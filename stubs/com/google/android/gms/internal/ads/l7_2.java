// Stand-in for Play services ads internal l7_2 (signals processing exception).
package com.google.android.gms.internal.ads;

public class l7_2 extends Exception {
    public l7_2(String message) {
        super(message);
    }
}
