// Stand-in for the Google Mobile Ads SDK AdLoader (native ads): loadAd posts one callback, no fill unless MobileAds.setFillForTest(true), then a test native ad.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;

import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;

public class AdLoader {
    private final String adUnitId;
    private final NativeAd.OnNativeAdLoadedListener nativeAdLoadedListener;
    private final AdListener adListener;

    private AdLoader(Builder builder) {
        this.adUnitId = builder.adUnitId;
        this.nativeAdLoadedListener = builder.nativeAdLoadedListener;
        this.adListener = builder.adListener;
    }

    public void loadAd(AdRequest adRequest) {
        final boolean fill = MobileAds.isFillForTest();
        MobileAds.post(new Runnable() {
            @Override
            public void run() {
                if (fill) {
                    if (nativeAdLoadedListener != null) nativeAdLoadedListener.onNativeAdLoaded(new TestNativeAd());
                } else if (adListener != null) {
                    adListener.onAdFailedToLoad(new LoadAdError(3, "No fill.", "com.google.android.gms.ads"));
                }
            }
        });
    }

    public static class Builder {
        private final String adUnitId;
        private NativeAd.OnNativeAdLoadedListener nativeAdLoadedListener;
        private AdListener adListener;
        private NativeAdOptions nativeAdOptions;

        public Builder(Context context, String adUnitId) {
            this.adUnitId = adUnitId;
        }

        public Builder forNativeAd(NativeAd.OnNativeAdLoadedListener listener) {
            this.nativeAdLoadedListener = listener;
            return this;
        }

        public Builder withAdListener(AdListener listener) {
            this.adListener = listener;
            return this;
        }

        public Builder withNativeAdOptions(NativeAdOptions options) {
            this.nativeAdOptions = options;
            return this;
        }

        public AdLoader build() {
            return new AdLoader(this);
        }
    }

    /** The filled native ad: fixed test assets, all non-null. */
    private static final class TestNativeAd extends NativeAd {
        private final ResponseInfo responseInfo = new ResponseInfo("com.google.ads.mediation.admob.AdMobAdapter");
        private OnPaidEventListener onPaidEventListener;

        @Override
        public String getHeadline() {
            return "Test Ad: Native Headline";
        }

        @Override
        public String getBody() {
            return "Test native ad body";
        }

        @Override
        public String getAdvertiser() {
            return "Test Advertiser";
        }

        @Override
        public String getCallToAction() {
            return "Install";
        }

        @Override
        public String getPrice() {
            return "Free";
        }

        @Override
        public String getStore() {
            return "Google Play";
        }

        @Override
        public Double getStarRating() {
            return 4.5;
        }

        @Override
        public Image getIcon() {
            return new Image() {
                @Override
                public Drawable getDrawable() {
                    return new ColorDrawable(Color.GRAY);
                }
            };
        }

        @Override
        public MediaContent getMediaContent() {
            return new MediaContent() {
            };
        }

        @Override
        public ResponseInfo getResponseInfo() {
            return responseInfo;
        }

        @Override
        public void setOnPaidEventListener(OnPaidEventListener listener) {
            this.onPaidEventListener = listener;
        }
    }
}
