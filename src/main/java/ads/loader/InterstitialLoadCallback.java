/*
 * Loads an interstitial in two stages and stores the result on the owning AdManager. A non-zero
 * variant is owned by the AdManager. On failure it retries with backupAdUnitId through a variant 0
 * callback whose owner is this callback, so variant 0 reaches the AdManager through
 * callback.owner. Whichever stage succeeds stores the ad, reports onAdReady, attaches a
 * full-screen callback and shows the ad at once when showWhenLoaded is set. Only the second-stage
 * failure reports onAdFailed.
 */
package ads.loader;

import ads.AdManager;

import app.ui.listeners.FullScreenAdCallback;

import com.google.android.gms.ads.LoadAdError;

import android.util.Log;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

public final class InterstitialLoadCallback extends InterstitialAdLoadCallback {
    public final int variant;
    public final Object owner;

    public InterstitialLoadCallback(Object owner, int variant) {
        super();
        this.variant = variant;
        this.owner = owner;
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError error) {
        switch (variant) {
            case 0:
                {
                    InterstitialLoadCallback callback = (InterstitialLoadCallback) this.owner;
                    ((AdManager) callback.owner).interstitialAd = null;
                    Log.d("BothInter", "mainInterId2 Failed...");
                    ((AdManager) callback.owner).interstitialCallbacks.onAdFailed();
                    return;
                }
            default:
                {
                    AdManager holder = (AdManager) this.owner;
                    holder.interstitialAd = null;
                    Log.d("BothInter", "mainInterId1 Failed..." + error.message);
                    // Example: if the primary unit fails and the backup loads, the variant 0
                    // onAdLoaded stores the ad and tags its content callback with 2 instead of 3.
                    InterstitialAd.load(holder.activity, holder.backupAdUnitId, new AdRequest.Builder().build(), new InterstitialLoadCallback(this, 0));
                    return;
                }
        }
    }

    @Override
    public final void onAdLoaded(InterstitialAd ad) {
        switch (variant) {
            case 0:
                {
                    InterstitialLoadCallback callback = (InterstitialLoadCallback) this.owner;
                    Log.d("BothInter", "mainInterId2 onAdLoaded...");
                    AdManager holder = (AdManager) callback.owner;
                    holder.interstitialAd = ad;
                    holder.interstitialCallbacks.onAdReady();
                    ad.setFullScreenContentCallback(new FullScreenAdCallback(this, 2));
                    if (holder.showWhenLoaded) {
                        holder.showAd();
                    }
                    return;
                }
            default:
                {
                    AdManager holder = (AdManager) this.owner;
                    Log.d("BothInter", "mainInterId1 onAdLoaded...");
                    holder.interstitialAd = ad;
                    holder.interstitialCallbacks.onAdReady();
                    ad.setFullScreenContentCallback(new FullScreenAdCallback(this, 3));
                    if (holder.showWhenLoaded) {
                        holder.showAd();
                    }
                    return;
                }
        }
    }
}
