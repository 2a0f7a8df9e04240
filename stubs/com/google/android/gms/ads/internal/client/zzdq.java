// Stand-in for AdMob's internal client zzdq (response info holder).
package com.google.android.gms.ads.internal.client;

public class zzdq {
}
