/*
 * Loads a rewarded ad for an AdManager and shows it as soon as it arrives. Each stage that
 * succeeds stores the ad on the holder and reports onAdReady. It then shows the ad through a
 * RewardEarnedListener bound to the holder, logs the mediation adapter class name and attaches a
 * FullScreenAdCallback.
 */
package ads.loader;

import ads.AdManager;

import app.ui.listeners.FullScreenAdCallback;

import com.google.android.gms.ads.LoadAdError;

import android.util.Log;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

/**
 * Two-stage rewarded load. The non-zero variant retries once with the AdManager's backupAdUnitId
 * through a variant 0 callback whose owner is this callback.
 */
public final class RewardedLoadCallback extends RewardedAdLoadCallback {
    /**
     * Non-zero means the first stage, with an AdManager owner. 0 means the retry stage, owned by
     * the first-stage callback.
     */
    public final int variant;
    public final Object owner;

    public RewardedLoadCallback(Object owner, int variant) {
        super();
        this.variant = variant;
        this.owner = owner;
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError error) {
        switch (variant) {
            case 0:
                {
                    // Variant 0 reaches the AdManager through two hops, owner and then its owner,
                    // matching how the first stage built it.
                    RewardedLoadCallback callback = (RewardedLoadCallback) this.owner;
                    AdManager holder = (AdManager) callback.owner;
                    holder.rewardedAd = null;
                    holder.rewardCallbacks.onAdFailed();
                    Log.d("RewardAdsLoad", "rewardedId2 onAdFailedToLoad: ");
                    return;
                }
            default:
                {
                    AdManager holder = (AdManager) this.owner;
                    holder.rewardedAd = null;
                    Log.d("RewardAdsLoad", "rewardedId1 onAdFailedToLoad: ");
                    // The retry uses backupAdUnitId. Only this second stage calls onAdFailed.
                    RewardedAd.load(holder.activity, holder.backupAdUnitId, new AdRequest.Builder().build(), new RewardedLoadCallback(this, 0));
                    return;
                }
        }
    }

    @Override
    public final void onAdLoaded(RewardedAd ad) {
        switch (variant) {
            case 0:
                {
                    RewardedLoadCallback callback = (RewardedLoadCallback) this.owner;
                    AdManager holder = (AdManager) callback.owner;
                    holder.rewardedAd = ad;
                    holder.rewardCallbacks.onAdReady();
                    // currentHolder is the same AdManager as holder, and rewardedAd was just set
                    // to ad. The show call therefore runs before the content callback is attached
                    // below.
                    AdManager currentHolder = (AdManager) callback.owner;
                    RewardedAd rewarded = currentHolder.rewardedAd;
                    if (rewarded != null) {
                        RewardEarnedListener listener = new RewardEarnedListener(currentHolder, 0);
                        rewarded.show(currentHolder.activity, listener);
                    }
                    Log.d("RewardAdsLoad", "rewardedId2 onAdLoaded: " + ad.getResponseInfo().getMediationAdapterClassName());
                    // The content callback goes on holder.rewardedAd, read again after show. It is
                    // tagged 4 for the retry stage and 5 for the first stage.
                    currentHolder.rewardedAd.setFullScreenContentCallback(new FullScreenAdCallback(this, 4));
                    return;
                }
            default:
                {
                    AdManager holder = (AdManager) this.owner;
                    holder.rewardedAd = ad;
                    // onAdReady fires before show, so listeners learn of the ad first.
                    holder.rewardCallbacks.onAdReady();
                    Log.d("RewardAdsLoad", "rewardedId1 onAdLoaded: ");
                    RewardedAd rewarded = holder.rewardedAd;
                    if (rewarded != null) {
                        RewardEarnedListener listener = new RewardEarnedListener(holder, 0);
                        rewarded.show(holder.activity, listener);
                    }
                    Log.d("RewardAdsLoad", "rewardedId1 onAdLoaded: " + ad.getResponseInfo().getMediationAdapterClassName());
                    holder.rewardedAd.setFullScreenContentCallback(new FullScreenAdCallback(this, 5));
                    return;
                }
        }
    }
}
