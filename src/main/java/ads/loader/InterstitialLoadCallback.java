package ads.loader;

import ads.AdManager;

import app.ui.listeners.FullScreenAdCallback;

import com.google.android.gms.ads.LoadAdError;

import android.app.Activity;
import android.util.Log;

import com.google.android.gms.ads.AdRequest.Builder;
import com.google.android.gms.ads.interstitial.InterstitialAd;

/**
 * Two-stage interstitial load. Any nonzero variant handles the primary unit and, on failure,
 * retries once with backupAdUnitId through a variant 0 callback whose owner is this callback.
 */
public final class InterstitialLoadCallback extends com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback {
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
                    // At variant 0 the owner is the first-stage callback, and that callback's
                    // owner is the AdManager.
                    InterstitialLoadCallback callback = (InterstitialLoadCallback) this.owner;
                    ((AdManager) callback.owner).interstitialAd = null;
                    Log.d("BothInter", "mainInterId2 Failed...");
                    ((InterstitialCallbacks) ((AdManager) callback.owner).interstitialCallbacks).onAdFailed();
                    return;
                }
            default:
                {
                    AdManager holder = (AdManager) this.owner;
                    // The stored ad is cleared before the retry, so a failed primary never leaves
                    // an ad behind.
                    holder.interstitialAd = null;
                    Log.d("BothInter", "mainInterId1 Failed..." + error.message);
                    Builder builder = new Builder();
                    com.google.android.gms.ads.AdRequest request = builder.build();
                    com.google.android.gms.ads.interstitial.InterstitialAd.load((Activity) holder.activity, (String) holder.backupAdUnitId, request, new InterstitialLoadCallback(this, 0));
                    return;
                }
        }
    }

    @Override
    public final void onAdLoaded(InterstitialAd o) {
        switch (variant) {
            case 0:
                {
                    com.google.android.gms.ads.interstitial.InterstitialAd ad = (com.google.android.gms.ads.interstitial.InterstitialAd) o;
                    InterstitialLoadCallback callback = (InterstitialLoadCallback) this.owner;
                    Object previous = ((AdManager) callback.owner).interstitialAd;
                    Log.d("BothInter", "mainInterId2 onAdLoaded...");
                    AdManager holder = (AdManager) callback.owner;
                    // The ad is stored before onAdReady runs, so that callback can already read it
                    // from the holder.
                    holder.interstitialAd = ad;
                    ((InterstitialCallbacks) holder.interstitialCallbacks).onAdReady();
                    // The backup stage passes variant 2 and the primary stage passes 3.
                    ad.setFullScreenContentCallback(new FullScreenAdCallback(this, 2));
                    if (holder.showWhenLoaded) {
                        holder.showAd();
                    }
                    return;
                }
            default:
                {
                    com.google.android.gms.ads.interstitial.InterstitialAd ad = (com.google.android.gms.ads.interstitial.InterstitialAd) o;
                    AdManager holder = (AdManager) this.owner;
                    Object previous = holder.interstitialAd;
                    Log.d("BothInter", "mainInterId1 onAdLoaded...");
                    holder.interstitialAd = ad;
                    ((InterstitialCallbacks) holder.interstitialCallbacks).onAdReady();
                    ad.setFullScreenContentCallback(new FullScreenAdCallback(this, 3));
                    if (holder.showWhenLoaded) {
                        holder.showAd();
                    }
                    return;
                }
        }
    }
}
