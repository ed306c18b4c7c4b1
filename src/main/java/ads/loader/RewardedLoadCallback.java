package ads.loader;

import ads.AdManager;

import app.ui.listeners.FullScreenAdCallback;

import U2.l_2;

import android.app.Activity;
import android.util.Log;

import com.google.android.gms.ads.AdRequest$Builder;

/**
 * Two-stage rewarded load. Here callbacksOrAd holds the ad, activityOrCallbacks holds the
 * RewardCallbacks and adOrBackupUnitId holds the backup unit id. The non-zero variant retries once
 * through a variant 0 callback whose owner is this callback.
 */
public final class RewardedLoadCallback extends o3.d_2 {
    public final int variant;
    public final Object owner;

    public RewardedLoadCallback(Object owner, int variant) {
        super();
        this.variant = variant;
        this.owner = owner;
    }

    @Override
    public final void onAdFailedToLoad(l_2 error) {
        switch (variant) {
            case 0:
                {
                    // At variant 0 the owner is the first-stage callback, and that callback's
                    // owner is the AdManager.
                    RewardedLoadCallback callback = (RewardedLoadCallback) this.owner;
                    AdManager holder = (AdManager) callback.owner;
                    holder.callbacksOrAd = null;
                    ((RewardCallbacks) holder.activityOrCallbacks).onAdFailed();
                    ((AdManager) callback.owner).getClass();
                    Log.d("RewardAdsLoad", "rewardedId2 onAdFailedToLoad: ");
                    return;
                }
            default:
                {
                    AdManager holder = (AdManager) this.owner;
                    holder.callbacksOrAd = null;
                    holder.getClass();
                    Log.d("RewardAdsLoad", "rewardedId1 onAdFailedToLoad: ");
                    AdRequest$Builder builder = new AdRequest$Builder();
                    U2.g_2 request = new U2.g_2(builder);
                    // The retry uses adOrBackupUnitId. Only this second stage calls onAdFailed.
                    o3.c_2.load((Activity) holder.activity, (String) holder.adOrBackupUnitId, request, new RewardedLoadCallback(this, 0));
                    return;
                }
        }
    }

    @Override
    public final void onAdLoaded(Object o) {
        switch (variant) {
            case 0:
                {
                    o3.c_2 ad = (o3.c_2) o;
                    RewardedLoadCallback callback = (RewardedLoadCallback) this.owner;
                    AdManager holder = (AdManager) callback.owner;
                    // Loading also shows the ad: it is stored, onAdReady fires, and show() follows
                    // at once.
                    holder.callbacksOrAd = ad;
                    ((RewardCallbacks) holder.activityOrCallbacks).onAdReady();
                    AdManager currentHolder = (AdManager) callback.owner;
                    o3.c_2 rewarded = (o3.c_2) currentHolder.callbacksOrAd;
                    // The stored ad is read again after onAdReady, which may have replaced or
                    // cleared it. Nothing is shown when it is null.
                    if (rewarded != null) {
                        RewardEarnedListener listener = new RewardEarnedListener(currentHolder, 0);
                        rewarded.show((Activity) currentHolder.activity, listener);
                    }
                    Log.d("RewardAdsLoad", "rewardedId2 onAdLoaded: " + ad.getResponseInfo().a());
                    ((o3.c_2) currentHolder.callbacksOrAd).setFullScreenContentCallback(new FullScreenAdCallback(this, 4));
                    return;
                }
            default:
                {
                    o3.c_2 ad = (o3.c_2) o;
                    AdManager holder = (AdManager) this.owner;
                    Object previous = holder.callbacksOrAd;
                    holder.callbacksOrAd = ad;
                    ((RewardCallbacks) holder.activityOrCallbacks).onAdReady();
                    Log.d("RewardAdsLoad", "rewardedId1 onAdLoaded: ");
                    o3.c_2 rewarded = (o3.c_2) holder.callbacksOrAd;
                    if (rewarded != null) {
                        RewardEarnedListener listener = new RewardEarnedListener(holder, 0);
                        rewarded.show((Activity) holder.activity, listener);
                    }
                    Log.d("RewardAdsLoad", "rewardedId1 onAdLoaded: " + ad.getResponseInfo().a());
                    ((o3.c_2) holder.callbacksOrAd).setFullScreenContentCallback(new FullScreenAdCallback(this, 5));
                    return;
                }
        }
    }
}
