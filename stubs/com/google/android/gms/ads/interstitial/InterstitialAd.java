// Stand-in for the Google Mobile Ads SDK InterstitialAd: loads and shows as FullScreenAd says.
package com.google.android.gms.ads.interstitial;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenAd;

public abstract class InterstitialAd extends FullScreenAd {
    private InterstitialAd(String adUnitId) {
        super(adUnitId);
    }

    public static void load(Context context, final String adUnitId, AdRequest adRequest, final InterstitialAdLoadCallback loadCallback) {
        FullScreenAd.load(loadCallback, () -> new InterstitialAd(adUnitId) {
        });
    }
}
