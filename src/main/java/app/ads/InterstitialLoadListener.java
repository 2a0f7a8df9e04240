/*
 * Receives the outcome of one interstitial load: failure, or the loaded ad.
 */
package app.ads;

import com.google.android.gms.ads.interstitial.InterstitialAd;

public interface InterstitialLoadListener {
    void onInterstitialFailed();

    void onInterstitialLoaded(InterstitialAd ad);
}
