// Stand-in for AdMob's internal util logger zze.
package com.google.android.gms.ads.internal.util;

import android.util.Log;

public class zze {
    public static void zza(String message) {
        Log.v("Ads", message);
    }
}
