/*
 * Loads interstitials with one fallback step: a failed load on adUnitId retries once on
 * backupAdUnitId, keeping whether the result should be shown. A loaded ad waits in interstitialAd
 * until show takes and clears it, so each ad is shown at most once. listener must be set before
 * showAd or any show, because it is called without a null check.
 */
package util;

import android.app.Activity;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

/**
 * Interstitial of the older spin wheel screen: the main unit, then the backup unit. The listener
 * hears when a show starts, when the ad has been seen and closed, and when no ad could be shown.
 */
public final class InterstitialAdController {

    public interface InterstitialAdListener {
        void onAdStarted();

        void onAdCompleted();

        void onAdError();
    }

    public final Activity activity;
    public final String adUnitId;
    public final String backupAdUnitId;
    public InterstitialAdListener listener;
    /**
     * Null when no ad is ready; a load sets it and show clears it.
     */
    public InterstitialAd interstitialAd;

    public InterstitialAdController(Activity activity, String adUnitId, String backupAdUnitId) {
        this.activity = activity;
        this.adUnitId = adUnitId;
        this.backupAdUnitId = backupAdUnitId;
    }

    /**
     * Loads an ad for a later showAd.
     */
    public void loadAd() {
        load(adUnitId, false, false);
    }

    /**
     * Shows the loaded ad, or loads one and shows it.
     */
    public void showAd() {
        // onAdStarted fires before an ad exists, even if loading then fails and onAdError follows.
        listener.onAdStarted();
        if (interstitialAd != null) {
            show();
        } else {
            load(adUnitId, false, true);
        }
    }

    /**
     * backup true marks the second attempt and ends the retry chain; showWhenLoaded is passed on,
     * so the fallback behaves like the first try.
     */
    public void load(String unitId, final boolean backup, final boolean showWhenLoaded) {
        InterstitialAd.load(activity, unitId, new AdRequest.Builder().build(), new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd ad) {
                interstitialAd = ad;
                if (showWhenLoaded) {
                    show();
                }
            }

            @Override
            public void onAdFailedToLoad(LoadAdError error) {
                // Example: showAd with nothing cached loads adUnitId; if that fails,
                // backupAdUnitId is tried, and if that fails too, onAdError is called. A failed
                // loadAd reports nothing.
                if (!backup) {
                    load(backupAdUnitId, true, showWhenLoaded);
                } else if (showWhenLoaded) {
                    listener.onAdError();
                }
            }
        });
    }

    public void show() {
        InterstitialAd ad = interstitialAd;
        // Cleared before showing, so the next showAd loads a fresh ad instead of reusing this one.
        interstitialAd = null;
        ad.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdDismissedFullScreenContent() {
                listener.onAdCompleted();
            }

            @Override
            public void onAdFailedToShowFullScreenContent(AdError error) {
                listener.onAdError();
            }
        });
        ad.show(activity);
    }
}
