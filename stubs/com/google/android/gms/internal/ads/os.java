// Stand-in for Play services ads internal os (error logging).
package com.google.android.gms.internal.ads;

import android.util.Log;

public class os {
    public static void zzk(String message, Throwable t) {
        Log.e("Ads", message, t);
    }
}
