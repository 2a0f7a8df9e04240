// Stand-in for Play services ads internal dv: the shared counter H.
package com.google.android.gms.internal.ads;

import java.util.concurrent.atomic.AtomicInteger;

public class dv {
    public static final AtomicInteger H = new AtomicInteger();
}
