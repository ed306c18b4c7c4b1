// Part of the Google Mobile Ads stand-in (no such SDK class): what the full-screen ads share. A load
// with an ad unit loads at once, one with an empty or missing unit fails; shown, an ad reports
// shown, then the reward (rewarded formats), then dismissed, on the main thread as a served ad
// would, and draws nothing. An ad shows once: a second show fails to show and gives no reward.
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.rewarded.RewardItem;

public abstract class FullScreenAdStandIn {
    public FullScreenContentCallback fullScreenContentCallback;
    public boolean shown;

    public static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    /** The error of a load from this ad unit, or null when it can load. */
    public static LoadAdError loadError(String adUnitId) {
        return adUnitId == null || adUnitId.isEmpty()
                ? new LoadAdError(1, "Invalid request: missing ad unit ID.", "com.google.android.gms.ads", new ResponseInfo()) : null;
    }

    public static <AdT> void load(AdT ad, String adUnitId, AdLoadCallback<AdT> callback) {
        LoadAdError error = loadError(adUnitId);
        post(() -> {
            if (error != null) callback.onAdFailedToLoad(error);
            else callback.onAdLoaded(ad);
        });
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        fullScreenContentCallback = callback;
    }

    public ResponseInfo getResponseInfo() {
        return new ResponseInfo();
    }

    public void showAd(OnUserEarnedRewardListener rewardListener) {
        boolean again = shown;
        shown = true;
        post(() -> {
            FullScreenContentCallback callback = fullScreenContentCallback;
            if (again) {
                if (callback != null) {
                    callback.onAdFailedToShowFullScreenContent(new AdError(1, "The ad has already been shown.", "com.google.android.gms.ads"));
                }
                return;
            }
            // Never calls onAdImpression, which the SDK calls once it records an impression.
            if (callback != null) {
                callback.onAdShowedFullScreenContent();
            }
            if (rewardListener != null) {
                // The reward is fixed at 1 of type "reward", where the SDK gives the amount and
                // type set for the ad unit.
                rewardListener.onUserEarnedReward(new RewardItem(1, "reward"));
            }
            if (callback != null) {
                callback.onAdDismissedFullScreenContent();
            }
        });
    }
}
