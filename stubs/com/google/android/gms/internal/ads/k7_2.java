// Stand-in for Play services ads internal k7_2 (signals wrapper around j7_2).
package com.google.android.gms.internal.ads;

import android.net.Uri;

public class k7_2 {
    public final j7_2 b;

    public k7_2(j7_2 b) {
        this.b = b;
    }

    public static Uri c(Uri uri, String signals) throws l7_2 {
        return uri;
    }
}
