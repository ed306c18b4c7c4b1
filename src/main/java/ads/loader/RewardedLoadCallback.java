package ads.loader;

import ads.AdManager;

import app.ui.listeners.FullScreenAdCallback;

import com.google.android.gms.ads.LoadAdError;

import android.app.Activity;
import android.util.Log;

import com.google.android.gms.ads.AdRequest.Builder;
import com.google.android.gms.ads.rewarded.RewardedAd;

/**
 * Two-stage rewarded load. The non-zero variant retries once with the AdManager's backupAdUnitId
 * through a variant 0 callback whose owner is this callback.
 */
public final class RewardedLoadCallback extends com.google.android.gms.ads.rewarded.RewardedAdLoadCallback {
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
                    // At variant 0 the owner is the first-stage callback, and that callback's
                    // owner is the AdManager.
                    RewardedLoadCallback callback = (RewardedLoadCallback) this.owner;
                    AdManager holder = (AdManager) callback.owner;
                    holder.rewardedAd = null;
                    ((RewardCallbacks) holder.rewardCallbacks).onAdFailed();
                    ((AdManager) callback.owner).getClass();
                    Log.d("RewardAdsLoad", "rewardedId2 onAdFailedToLoad: ");
                    return;
                }
            default:
                {
                    AdManager holder = (AdManager) this.owner;
                    holder.rewardedAd = null;
                    holder.getClass();
                    Log.d("RewardAdsLoad", "rewardedId1 onAdFailedToLoad: ");
                    Builder builder = new Builder();
                    com.google.android.gms.ads.AdRequest request = builder.build();
                    // The retry uses backupAdUnitId. Only this second stage calls onAdFailed.
                    com.google.android.gms.ads.rewarded.RewardedAd.load((Activity) holder.activity, (String) holder.backupAdUnitId, request, new RewardedLoadCallback(this, 0));
                    return;
                }
        }
    }

    @Override
    public final void onAdLoaded(RewardedAd o) {
        switch (variant) {
            case 0:
                {
                    com.google.android.gms.ads.rewarded.RewardedAd ad = (com.google.android.gms.ads.rewarded.RewardedAd) o;
                    RewardedLoadCallback callback = (RewardedLoadCallback) this.owner;
                    AdManager holder = (AdManager) callback.owner;
                    // Loading also shows the ad: it is stored, onAdReady fires, and show() follows
                    // at once.
                    holder.rewardedAd = ad;
                    ((RewardCallbacks) holder.rewardCallbacks).onAdReady();
                    AdManager currentHolder = (AdManager) callback.owner;
                    com.google.android.gms.ads.rewarded.RewardedAd rewarded = (com.google.android.gms.ads.rewarded.RewardedAd) currentHolder.rewardedAd;
                    // The stored ad is read again after onAdReady, which may have replaced or
                    // cleared it. Nothing is shown when it is null.
                    if (rewarded != null) {
                        RewardEarnedListener listener = new RewardEarnedListener(currentHolder, 0);
                        rewarded.show((Activity) currentHolder.activity, listener);
                    }
                    Log.d("RewardAdsLoad", "rewardedId2 onAdLoaded: " + ad.getResponseInfo().getMediationAdapterClassName());
                    ((com.google.android.gms.ads.rewarded.RewardedAd) currentHolder.rewardedAd).setFullScreenContentCallback(new FullScreenAdCallback(this, 4));
                    return;
                }
            default:
                {
                    com.google.android.gms.ads.rewarded.RewardedAd ad = (com.google.android.gms.ads.rewarded.RewardedAd) o;
                    AdManager holder = (AdManager) this.owner;
                    Object previous = holder.rewardedAd;
                    holder.rewardedAd = ad;
                    ((RewardCallbacks) holder.rewardCallbacks).onAdReady();
                    Log.d("RewardAdsLoad", "rewardedId1 onAdLoaded: ");
                    com.google.android.gms.ads.rewarded.RewardedAd rewarded = (com.google.android.gms.ads.rewarded.RewardedAd) holder.rewardedAd;
                    if (rewarded != null) {
                        RewardEarnedListener listener = new RewardEarnedListener(holder, 0);
                        rewarded.show((Activity) holder.activity, listener);
                    }
                    Log.d("RewardAdsLoad", "rewardedId1 onAdLoaded: " + ad.getResponseInfo().getMediationAdapterClassName());
                    ((com.google.android.gms.ads.rewarded.RewardedAd) holder.rewardedAd).setFullScreenContentCallback(new FullScreenAdCallback(this, 5));
                    return;
                }
        }
    }
}
