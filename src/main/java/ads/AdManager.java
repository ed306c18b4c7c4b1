/*
 * Loads and shows one full-screen ad for an activity: an interstitial when kind is 8 and a
 * rewarded ad for any other kind. load tells the matching callbacks object first, then starts the
 * SDK load with adUnitId and a load callback of kind 1 that holds this manager. show sets
 * showWhenLoaded before loading. showAd shows and drops a stored interstitial, and for a rewarded
 * ad it only loads.
 */
package ads;

import android.app.Activity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.rewarded.RewardedAd;

import ads.loader.InterstitialCallbacks;
import ads.loader.InterstitialLoadCallback;
import ads.loader.RewardCallbacks;
import ads.loader.RewardedLoadCallback;

/**
 * A screen's interstitial (kind 8) or rewarded ad (kind 9), loaded from adUnitId and, when that
 * fails, once from backupAdUnitId (ads/loader). The screen's callbacks hear onAdClosed when a load
 * starts, then onAdReady or onAdFailed.
 */
public class AdManager {
    public final Activity activity;
    public final String adUnitId;
    public final String backupAdUnitId;
    public final int kind;
    public InterstitialCallbacks interstitialCallbacks;
    public RewardCallbacks rewardCallbacks;
    public InterstitialAd interstitialAd;
    public RewardedAd rewardedAd;
    public boolean showWhenLoaded;

    public AdManager(Activity activity, String adUnitId, String backupAdUnitId, int kind) {
        this.activity = activity;
        this.adUnitId = adUnitId;
        this.backupAdUnitId = backupAdUnitId;
        this.kind = kind;
    }

    // A rewarded ad is shown as soon as it has loaded.
    public void load() {
        AdRequest request = new AdRequest.Builder().build();
        if (kind == 8) {
            // interstitialCallbacks here, and rewardCallbacks below, must be set before load,
            // since both are called with no null check.
            interstitialCallbacks.onAdClosed();
            InterstitialAd.load(activity, adUnitId, request, new InterstitialLoadCallback(this, 1));
        } else {
            rewardCallbacks.onAdClosed();
            RewardedAd.load(activity, adUnitId, request, new RewardedLoadCallback(this, 1));
        }
    }

    // Shows the interstitial loaded before, if there is one; a rewarded ad is loaded and shown.
    public void showAd() {
        if (kind != 8) {
            load();
        } else if (interstitialAd != null) {
            showWhenLoaded = false;
            interstitialAd.show(activity);
            // Clearing the reference makes a second showAd do nothing until interstitialAd is set
            // again.
            interstitialAd = null;
        }
    }

    // Loads a new ad and shows it once loaded.
    public void show() {
        showWhenLoaded = true;
        load();
    }
}
