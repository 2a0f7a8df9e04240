// Stand-in for Play services ads internal h20 (ad listener forwarder): the three events called.
package com.google.android.gms.internal.ads;

public class h20 {
    public int events;

    public void S() {
        events++;
    }

    public void G() {
        events++;
    }

    public void zzo() {
        events++;
    }
}
