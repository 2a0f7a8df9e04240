package app.ads;

import com.google.android.gms.ads.MobileAds;

/**
 * Puts the ads globals back to their first values; Robolectric keeps statics from test to test.
 */
public final class AdsState {
    public static void reset() {
        MobileAds.setFillForTest(false);
        AdsHelper.adShowing = false;
        AdsHelper.timeShowCount = 1000;
        AdsHelper.currentIdIndex = AdsHelper.interIdIndex = AdsHelper.openIdIndex = 3;
        AdsHelper.splashAdIndex = AdsHelper.openAdIndex = AdsHelper.nativeAdIndex = -1;
        AdsHelper.elapsedSeconds = 0;
        AdsHelper.interstitialAd = null;
        AdsHelper.interIds = AdsConfig.INTER_IDS;
        AdsHelper.openIds = AdsConfig.OPEN_IDS;
        AdsHelper.nativeIds = AdsConfig.NATIVE_IDS;
        AdsManager.instance = null;
    }
}
