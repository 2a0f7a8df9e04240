/*
 * A singleton that renders native ads into NativeAdView layouts, loads big and small native ads,
 * and shows splash and regular interstitials. Each native load either reuses the cached nativeAd
 * when the reload preference is on, or shows a shimmer placeholder and requests a new ad through
 * AdLoader. The listeners for that request receive this manager, the placeholder and the caller's
 * AdLoadCallback. The interstitial paths share handler, timeoutTask and loadingDialog with
 * AdsHelper: they cancel a pending timeout, show a loading dialog and post the actual show one
 * second later. Premium users get the completion callback without any ad.
 */
package app.ads;

import android.app.Activity;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.pelretro.qrcode.barcode.R;
import app.tasks.DispatchRunnable;
import logging.Logger;
import splash.SplashPrefs;

public final class AdsManager {
    /**
     * Created by the first getInstance call and returned to every later caller.
     */
    public static AdsManager instance;
    /**
     * Timeout runnable posted on handler; showInterstitial and AdsHelper.showInterAd remove it
     * only when both fields are set.
     */
    public SplashInterstitialTask timeoutTask;
    public Handler handler;
    public boolean showOnLoad = false;
    /**
     * Cached native ad that both load methods reuse, instead of making a new request, when the
     * reload preference is on.
     */
    public NativeAd nativeAd;
    public InterstitialAd splashInterstitial;
    /**
     * Replaced on every interstitial show, so it holds only the most recent dialog.
     */
    public LoadingAdsDialog loadingDialog;
    public boolean timeLimitReached;

    static public AdsManager getInstance() {
        if (instance != null) return instance;
        instance = new AdsManager();
        return instance;
    }

    /**
     * Binds the asset views by id, then fills each optional asset in its own try block, hiding the
     * view first and showing it only when the ad supplies that asset. A view that is absent throws
     * inside its own block and skips just that asset. The ad is registered with setNativeAd only
     * after all views are bound.
     */
    static public void pushNativeAdToView(NativeAd nativeAd, NativeAdView adView) {
        try {
            Logger.log("loadNativeBigAds -> pushAdsNativeToView call");
            adView.setMediaView(adView.findViewById(R.id.ad_media));
            adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
            adView.setAdvertiserView(adView.findViewById(R.id.ad_advertiser));
            adView.setBodyView(adView.findViewById(R.id.ad_body));
            adView.setIconView(adView.findViewById(R.id.ad_app_icon));
            adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
            try {
                // Media content is set only when both the media view and the ad's content exist;
                // otherwise the case is just logged.
                if(adView.getMediaView()!=null) {
                    if (nativeAd.getMediaContent() != null) {
                        Logger.log("loadNativeBigAds -> setMediaContent Call");
                        adView.getMediaView().setMediaContent(nativeAd.getMediaContent());
                    } else {
                        Logger.log("loadNativeBigAds -> getMediaContent Null");
                    }
                } else {
                    Logger.log("loadNativeBigAds -> getMediaView Null");
                }
            } catch (Exception e) {
                e.printStackTrace();
                Logger.log("loadNativeBigAds -> getBodyView error: " + e);
            }
            ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());
            try {
                // The view is hidden first so an ad without a body leaves it gone; the same
                // pattern repeats for each asset below.
                adView.getBodyView().setVisibility(View.GONE);
                if (nativeAd.getBody() != null) {
                    adView.getBodyView().setVisibility(View.VISIBLE);
                    ((TextView) adView.getBodyView()).setText(nativeAd.getBody());
                }
            } catch (Exception e) {
                e.printStackTrace();
                Logger.log("loadNativeBigAds -> getBodyView error: " + e);
            }

            try {
                adView.getAdvertiserView().setVisibility(View.GONE);
                if (nativeAd.getAdvertiser() != null) {
                    adView.getAdvertiserView().setVisibility(View.VISIBLE);
                    ((TextView) adView.getAdvertiserView()).setText(nativeAd.getAdvertiser());
                }
            } catch (Exception e) {
                e.printStackTrace();
                Logger.log("loadNativeBigAds -> getAdvertiserView error: " + e);
            }
            try {
                adView.getCallToActionView().setVisibility(View.GONE);
                if (nativeAd.getCallToAction() != null) {
                    adView.getCallToActionView().setVisibility(View.VISIBLE);
                    ((AppCompatButton) adView.getCallToActionView()).setText(nativeAd.getCallToAction());
                }
            } catch (Exception e) {
                e.printStackTrace();
                Logger.log("loadNativeBigAds -> getCallToActionView error: " + e);
            }
            try {
                adView.getIconView().setVisibility(View.GONE);
                if (nativeAd.getIcon() != null) {
                    adView.getIconView().setVisibility(View.VISIBLE);
                    ((ImageView) adView.getIconView()).setImageDrawable(nativeAd.getIcon().getDrawable());
                }
            } catch (Exception e) {
                e.printStackTrace();
                Logger.log("loadNativeBigAds -> getIconView error: " + e);
            }

            try {
                adView.getPriceView().setVisibility(View.GONE);
                if (nativeAd.getPrice() != null) {
                    adView.getPriceView().setVisibility(View.VISIBLE);
                    ((TextView) adView.getPriceView()).setText(nativeAd.getPrice());
                }
            } catch (Exception e) {
                e.printStackTrace();
                Logger.log("loadNativeBigAds -> getPriceView error: " + e);
            }

            try {
                adView.getStoreView().setVisibility(View.GONE);
                if (nativeAd.getStore() != null) {
                    adView.getStoreView().setVisibility(View.VISIBLE);
                    ((TextView) adView.getStoreView()).setText(nativeAd.getStore());
                }
            } catch (Exception e) {
                e.printStackTrace();
                Logger.log("loadNativeBigAds -> getStoreView error: " + e);
            }
            try {
                adView.getStarRatingView().setVisibility(View.GONE);
                if (nativeAd.getStarRating() != null) {
                    adView.getStarRatingView().setVisibility(View.VISIBLE);
                    ((RatingBar) adView.getStarRatingView()).setRating(nativeAd.getStarRating().floatValue());
                }
            } catch (Exception e) {
                e.printStackTrace();
                Logger.log("loadNativeBigAds -> StarRating error: " + e);
            }
            // Called last so the ad is registered against views that are already bound and filled.
            adView.setNativeAd(nativeAd);
        } catch (Exception e) {
            e.printStackTrace();
            Logger.log("loadNativeBigAds -> pushAdsNativeToView error: " + e);
        }
    }

    /**
     * Order matters here: the full-screen callback is attached, and the caller's onFinished runs
     * and the counter is reset, all before show is called, so the caller continues while the ad
     * opens. Resetting timeShowCount to 0 makes later showInterAd calls skip until the counter
     * reaches the stored threshold, for example two skips with a threshold of 2.
     */
    public void showSplashAd(Activity activity, InterstitialAd interstitialAd, AdCallback adsCallback) {
        AdsHelper.adShowing = false;
        // Premium users finish immediately and adShowing stays false.
        if (SplashPrefs.isPremium(activity)) {
            adsCallback.onFinished();
            return;
        }
        interstitialAd.setFullScreenContentCallback(new AppOpenFullScreenCallback(this, activity, interstitialAd));
        if (adsCallback != null) {
            AdsHelper.timeShowCount = 0;
            adsCallback.onFinished();
            // A DispatchRunnable for this manager and activity is posted 1.5 seconds later, but
            // only when a callback was given.
            new Handler().postDelayed(new DispatchRunnable(this, 7, activity), 1500);
        }
        interstitialAd.show(activity);
        // Marks the splash ad as showing after show is called; AdsHelper.showInterAd clears it
        // again.
        AdsHelper.adShowing = true;
        Log.e("TAG", "onShowSplash: mInterstitial dialog .show -> index return: " + AdsHelper.interIdIndex);
    }

    /**
     * The reuse path needs three things: the reload preference, currentIdIndex above 0 and a
     * cached nativeAd; isTop picks the top or bottom layout. Otherwise a shimmer placeholder is
     * shown and a new ad is requested.
     */
    public void loadBigNativeAd(Activity activity, boolean isTop, FrameLayout adPlaceHolder, AdLoadCallback loadCallback) {
        if (SplashPrefs.isPremium(activity)) {
            adPlaceHolder.setVisibility(View.GONE);
            loadCallback.removeAndSkip();
            return;
        }
        Logger.log("loadNative_BigAds AppPreferences.getReloadNativeAds(activity) = " + SplashPrefs.isReloadNativeAds(activity));
        if (SplashPrefs.isReloadNativeAds(activity) && AdsHelper.currentIdIndex > 0 && nativeAd != null) {
            Logger.log("loadNative_BigAds AppPreferences.getReloadNativeAds(activity) Reload");
            Logger.log("loadNative_BigAds idNative  nativeAd OK: " + AdsHelper.currentIdIndex);
            NativeAdView adContainer;
            if (isTop) {
                adContainer = (NativeAdView) LayoutInflater.from(activity).inflate(R.layout.admob_sdk_ads_native_max_top, null);
            } else {
                adContainer = (NativeAdView) LayoutInflater.from(activity).inflate(R.layout.admob_sdk_ads_native_max, null);
            }
            adPlaceHolder.removeAllViews();
            adPlaceHolder.addView(adContainer);
            pushNativeAdToView(nativeAd, adContainer);
            // The cached ad is shown without any network request before retry is called on the
            // caller's callback.
            loadCallback.retry();
        } else {
            adPlaceHolder.removeAllViews();
            // Old content is removed first so the shimmer is the only child while the request
            // runs; NativeLoadListener receives this container.
            ShimmerFrameLayout adContainer = (ShimmerFrameLayout) LayoutInflater.from(activity).inflate(R.layout.admob_sdk_ads_native_shimer_big, null);
            adPlaceHolder.addView(adContainer);
            adPlaceHolder.setVisibility(View.VISIBLE);
            adContainer.setVisibility(View.VISIBLE);
            adContainer.startShimmer();

            // A negative index is reset to 3, the start of the native waterfall.
            if (AdsHelper.currentIdIndex < 0) AdsHelper.currentIdIndex = 3;
            // An index past the end of nativeIds can occur because readIds does not pad the native
            // list; it yields an empty id rather than an exception.
            String idNative = AdsHelper.currentIdIndex < AdsHelper.nativeIds.length ? AdsHelper.nativeIds[AdsHelper.currentIdIndex] : "";
            Logger.log("loadNativeBigAds idNative: " + idNative + "id: " + AdsHelper.currentIdIndex);
            // NativeBigAdListener receives the loaded ad and NativeLoadListener the load events;
            // video ads start muted.
            AdLoader adLoader = new AdLoader.Builder(activity, idNative).
                    forNativeAd(new NativeBigAdListener(this, idNative, isTop, activity, adPlaceHolder, loadCallback))
                    .withAdListener(new NativeLoadListener(this, activity, idNative, isTop, adPlaceHolder, loadCallback, adContainer, 1))
                    .withNativeAdOptions(new NativeAdOptions.Builder()
                            .setVideoOptions(new VideoOptions.Builder()
                                    .setStartMuted(true)
                                    .build())
                            .build())
                    .build();
            adLoader.loadAd(new AdRequest.Builder().build());
        }
    }

    /**
     * Same flow as loadBigNativeAd, but with the medium layouts, NativeSmallAdListener, and mode 0
     * for NativeLoadListener.
     */
    public void loadSmallNativeAd(Activity activity, boolean isTop, FrameLayout adPlaceHolder, AdLoadCallback loadCallback) {
        if (SplashPrefs.isPremium(activity)) {
            adPlaceHolder.setVisibility(View.GONE);
            loadCallback.removeAndSkip();
            return;
        }
        // Reuse needs the same three conditions as in the big variant: the reload preference,
        // currentIdIndex above 0 and a cached nativeAd.
        if (SplashPrefs.isReloadNativeAds(activity) && AdsHelper.currentIdIndex > 0 && nativeAd != null) {
            Logger.log("loadNative_SmallAds idNative  nativeAd OK: " + AdsHelper.currentIdIndex);
            NativeAdView adContainer;
            if (isTop) {
                adContainer = (NativeAdView) LayoutInflater.from(activity).inflate(R.layout.admob_sdk_ads_native_medium_top, null);
            } else {
                adContainer = (NativeAdView) LayoutInflater.from(activity).inflate(R.layout.admob_sdk_ads_native_medium, null);
            }
            adPlaceHolder.removeAllViews();
            adPlaceHolder.addView(adContainer);
            pushNativeAdToView(nativeAd, adContainer);
            loadCallback.retry();
        } else {
            adPlaceHolder.removeAllViews();
            ShimmerFrameLayout adContainer = (ShimmerFrameLayout) LayoutInflater.from(activity).inflate(R.layout.admob_sdk_ads_native_shimer_medium, null);
            adPlaceHolder.addView(adContainer);
            adPlaceHolder.setVisibility(View.VISIBLE);
            adContainer.setVisibility(View.VISIBLE);
            adContainer.startShimmer();
            if (AdsHelper.currentIdIndex < 0)
                AdsHelper.currentIdIndex = 3;
            String idNative = AdsHelper.currentIdIndex < AdsHelper.nativeIds.length ? AdsHelper.nativeIds[AdsHelper.currentIdIndex] : "";
            Logger.log("loadNative_SmallAds idNative: " + idNative + "Id: " + AdsHelper.currentIdIndex);
            AdLoader adLoader = new AdLoader.Builder(activity, idNative)
                    .forNativeAd(new NativeSmallAdListener(this, idNative, isTop, activity, adPlaceHolder, loadCallback))
                    .withAdListener(new NativeLoadListener(this, activity, idNative, isTop, adPlaceHolder, loadCallback, adContainer, 0))
                    .withNativeAdOptions(new NativeAdOptions.Builder()
                            .setVideoOptions(new VideoOptions.Builder()
                                    .setStartMuted(true)
                                    .build())
                            .build())
                    .build();
            adLoader.loadAd(new AdRequest.Builder().build());
        }
    }

    /**
     * Premium status and a null ad both end with onFinished, not onFailed, and neither shows a
     * dialog.
     */
    public void showInterstitial(Activity activity, InterstitialAd interstitialAd, AdCallback adsCallback) {
        if (SplashPrefs.isPremium(activity)) {
            adsCallback.onFinished();
            return;
        }

        if (interstitialAd == null) {
            adsCallback.onFinished();
            return;
        }

        // Cancels the pending timeout so it does not also fire while this ad is shown.
        if (handler != null && timeoutTask != null) {
            handler.removeCallbacks(timeoutTask);
            Logger.log("Remove handlerTimeout becase ads is realy show");
        }
        loadingDialog = new LoadingAdsDialog(activity);
        // show can throw once the activity is finishing; the error is only logged, so the delayed
        // show is still posted.
        try {
            loadingDialog.show();
        } catch (Exception e) {
            Logger.log("LoadingAdsDialog show after activity distroy!");
        }
        // The show runs one second later through ShowInterstitialTask, on the calling thread's
        // Looper.
        new Handler().postDelayed(new ShowInterstitialTask(this, activity, interstitialAd, adsCallback, 0), 1000);
    }
}
