/*
 * Static ad settings: unit id arrays for interstitial, app-open and native ads, each holding four
 * identical entries, plus the waterfall and open-ads mode constants, both 0.
 */
package app.ads;

public final class AdsConfig {
    public static final int WATER_FALL = 0;
    public static final int OPEN_ADS_MODE = 0;

    public static final String[] INTER_IDS = new String[]{
            "ca-app-pub-3940256099942544/1033173712",
            "ca-app-pub-3940256099942544/1033173712",
            "ca-app-pub-3940256099942544/1033173712",
            "ca-app-pub-3940256099942544/1033173712"};
    public static final String[] OPEN_IDS = new String[]{
            "ca-app-pub-3940256099942544/9257395921",
            "ca-app-pub-3940256099942544/9257395921",
            "ca-app-pub-3940256099942544/9257395921",
            "ca-app-pub-3940256099942544/9257395921"};
    public static final String[] NATIVE_IDS = new String[]{
            "ca-app-pub-3940256099942544/2247696110",
            "ca-app-pub-3940256099942544/2247696110",
            "ca-app-pub-3940256099942544/2247696110",
            "ca-app-pub-3940256099942544/2247696110"};

    /**
     * Not final and not set here, so it starts at 0; interSplashId is likewise a plain static that
     * other code can reassign.
     */
    public static int mode;
    public static String interSplashId = "ca-app-pub-3940256099942544/1033173712";
}
