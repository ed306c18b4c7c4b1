// Stand-in for Google Mobile Ads' AdLoader: loading hands the app's listener a blank native ad, or
// fails through the ad listener when the ad unit is empty or missing.
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;

public class AdLoader {
    public final Builder builder;

    public AdLoader(Builder builder) {
        this.builder = builder;
    }

    /**
     * Neither the request nor nativeAdOptions is read here, while the SDK uses both when it loads.
     */
    public void loadAd(AdRequest request) {
        LoadAdError error = FullScreenAdStandIn.loadError(builder.adUnitId);
        FullScreenAdStandIn.post(() -> {
            if (error != null) {
                if (builder.adListener != null) builder.adListener.onAdFailedToLoad(error);
            } else if (builder.nativeAdListener != null) {
                builder.nativeAdListener.onNativeAdLoaded(new NativeAd());
            }
        });
    }

    public static class Builder {
        public final Context context;
        public final String adUnitId;
        public NativeAd.OnNativeAdLoadedListener nativeAdListener;
        public AdListener adListener;
        public NativeAdOptions nativeAdOptions;

        public Builder(Context context, String adUnitId) {
            this.context = context;
            this.adUnitId = adUnitId;
        }

        public Builder forNativeAd(NativeAd.OnNativeAdLoadedListener listener) {
            nativeAdListener = listener;
            return this;
        }

        public Builder withAdListener(AdListener listener) {
            adListener = listener;
            return this;
        }

        public Builder withNativeAdOptions(NativeAdOptions options) {
            nativeAdOptions = options;
            return this;
        }

        public AdLoader build() {
            return new AdLoader(this);
        }
    }
}
