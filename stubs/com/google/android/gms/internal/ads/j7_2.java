// Stand-in for Play services ads internal j7_2 (ad signals client).
package com.google.android.gms.internal.ads;

import android.content.Context;

public class j7_2 {
    public final Context context;
    public final String adUnitId;
    public final boolean flag;

    public j7_2(Context context, String adUnitId, boolean flag) {
        this.context = context;
        this.adUnitId = adUnitId;
        this.flag = flag;
    }

    public static void k(Context context, boolean flag) {
    }

    public String zzg(Context context) {
        return "";
    }
}
