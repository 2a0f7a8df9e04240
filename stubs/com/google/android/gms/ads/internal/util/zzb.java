// Stand-in for AdMob's internal background task zzb: zza() does its work.
package com.google.android.gms.ads.internal.util;

public abstract class zzb {
    public abstract void zza();
}
