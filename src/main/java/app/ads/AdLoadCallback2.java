package app.ads;

import com.google.android.gms.ads.interstitial.InterstitialAd;

public interface AdLoadCallback2 {
    void onInterstitialFailed();

    void onInterstitialLoaded(InterstitialAd ad);
}
