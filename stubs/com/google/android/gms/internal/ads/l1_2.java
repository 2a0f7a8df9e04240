// Stand-in for Play services internal l1 (session timer): q is its delayed task.
package com.google.android.gms.internal.ads;

public class l1_2 {
    public Object q;
    public long lastElapsed;

    public void f(long elapsed, boolean first, boolean second) {
        this.lastElapsed = elapsed;
    }
}
