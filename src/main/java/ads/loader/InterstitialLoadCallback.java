package ads.loader;

import ads.AdManager;

import app.ui.listeners.FullScreenAdCallback;

import U2.l_2;

import android.app.Activity;
import android.util.Log;

import com.google.android.gms.ads.AdRequest$Builder;

/**
 * Two-stage interstitial load. Any nonzero variant handles the primary unit and, on failure,
 * retries once with backupAdUnitId through a variant 0 callback whose owner is this callback.
 */
public final class InterstitialLoadCallback extends g3.b_2 {
    public final int variant;
    public final Object owner;

    public InterstitialLoadCallback(Object owner, int variant) {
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
                    InterstitialLoadCallback callback = (InterstitialLoadCallback) this.owner;
                    ((AdManager) callback.owner).adOrBackupUnitId = null;
                    Log.d("BothInter", "mainInterId2 Failed...");
                    ((InterstitialCallbacks) ((AdManager) callback.owner).callbacksOrAd).onAdFailed();
                    return;
                }
            default:
                {
                    AdManager holder = (AdManager) this.owner;
                    // The stored ad is cleared before the retry, so a failed primary never leaves
                    // an ad behind.
                    holder.adOrBackupUnitId = null;
                    Log.d("BothInter", "mainInterId1 Failed..." + error.e);
                    AdRequest$Builder builder = new AdRequest$Builder();
                    U2.g_2 request = new U2.g_2(builder);
                    g3.a_2.load((Activity) holder.activityOrCallbacks, (String) holder.backupAdUnitId, request, new InterstitialLoadCallback(this, 0));
                    return;
                }
        }
    }

    @Override
    public final void onAdLoaded(Object o) {
        switch (variant) {
            case 0:
                {
                    g3.a_2 ad = (g3.a_2) o;
                    InterstitialLoadCallback callback = (InterstitialLoadCallback) this.owner;
                    Object previous = ((AdManager) callback.owner).adOrBackupUnitId;
                    Log.d("BothInter", "mainInterId2 onAdLoaded...");
                    AdManager holder = (AdManager) callback.owner;
                    // The ad is stored before onAdReady runs, so that callback can already read it
                    // from the holder.
                    holder.adOrBackupUnitId = ad;
                    ((InterstitialCallbacks) holder.callbacksOrAd).onAdReady();
                    // The backup stage passes variant 2 and the primary stage passes 3.
                    ad.setFullScreenContentCallback(new FullScreenAdCallback(this, 2));
                    return;
                }
            default:
                {
                    g3.a_2 ad = (g3.a_2) o;
                    AdManager holder = (AdManager) this.owner;
                    Object previous = holder.adOrBackupUnitId;
                    Log.d("BothInter", "mainInterId1 onAdLoaded...");
                    holder.adOrBackupUnitId = ad;
                    ((InterstitialCallbacks) holder.callbacksOrAd).onAdReady();
                    ad.setFullScreenContentCallback(new FullScreenAdCallback(this, 3));
                    return;
                }
        }
    }
}
