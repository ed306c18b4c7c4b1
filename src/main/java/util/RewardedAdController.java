/*
 * Each showAd starts a fresh load and shows the ad as soon as it arrives; no ad is kept between
 * calls. A failed load on adUnitId retries once on backupAdUnitId. Only the failure of both, or a
 * failure to show, reaches onAdRewarded. listener must be set before showAd, because every step
 * calls it without a null check.
 */
package util;

import android.app.Activity;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

/**
 * Rewarded ad of the older spin wheel screen, loaded from the main unit, then the backup unit,
 * and shown at once. Listener calls in order: onAdLoading when asked, onAdDismissed when the ad
 * is ready (before it shows), onAdEarned when the reward is granted, onAdAction when the ad
 * closes; onAdRewarded when no ad could be loaded or shown.
 */
public final class RewardedAdController {

    public interface RewardedAdListener {
        void onAdLoading();

        void onAdRewarded();

        void onAdDismissed();

        void onAdAction();

        void onAdEarned();
    }

    public final Activity activity;
    public final String adUnitId;
    public final String backupAdUnitId;
    public RewardedAdListener listener;

    public RewardedAdController(Activity activity, String adUnitId, String backupAdUnitId) {
        this.activity = activity;
        this.adUnitId = adUnitId;
        this.backupAdUnitId = backupAdUnitId;
    }

    public void showAd() {
        // Reported before the request starts, so it comes before every other listener call.
        listener.onAdLoading();
        load(adUnitId, false);
    }

    public void load(String unitId, final boolean backup) {
        RewardedAd.load(activity, unitId, new AdRequest.Builder().build(), new RewardedAdLoadCallback() {
            @Override
            public void onAdLoaded(RewardedAd ad) {
                // Fires before show, so the screen hears that the ad is ready while it is still
                // off screen.
                listener.onAdDismissed();
                ad.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        listener.onAdAction();
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError error) {
                        listener.onAdRewarded();
                    }
                });
                // The reward lambda runs only when the reward is granted, apart from the dismiss
                // callback; an ad closed without a reward calls onAdAction alone.
                ad.show(activity, reward -> listener.onAdEarned());
            }

            @Override
            public void onAdFailedToLoad(LoadAdError error) {
                // Example: if the main unit fails, the backup is loaded and shown; if both fail,
                // onAdRewarded is called once.
                if (!backup) {
                    load(backupAdUnitId, true);
                } else {
                    listener.onAdRewarded();
                }
            }
        });
    }
}
