// Stand-in for AdMob's internal client zzew: its ad listener o.
package com.google.android.gms.ads.internal.client;

public class zzew {
    public zzbh o;
}
