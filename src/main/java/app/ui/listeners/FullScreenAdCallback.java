/*
 * Handles full-screen ad events, with the int mode deciding which owner is reached through the
 * stored load callback. Modes 0 and 1 walk back through an AdLoadCallback to a prepare activity
 * and clear its stored ad on dismissal or show failure. Modes 2 and 3 refresh AdManager's
 * interstitial callbacks, while 4 and every higher or unlisted value report an earned reward to
 * AdManager's reward callbacks on dismissal. The mode must match the real type of loadCallback,
 * since each branch casts it without checking.
 */
package app.ui.listeners;

import android.util.Log;

import ads.loader.InterstitialLoadCallback;
import ads.loader.RewardedLoadCallback;

import ads.AdManager;

import com.tordalio.oothuu.ui.v41.QuizPrepareActivity;
import com.tordalio.oothuu.ui.v41.SoundQuizGamePrepareActivity;

import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.AdError;

public final class FullScreenAdCallback extends FullScreenContentCallback {

    public final int switching_field;

    /**
     * Typed as the SDK's base load callback so one class can carry AdLoadCallback,
     * InterstitialLoadCallback or RewardedLoadCallback; each branch downcasts to the one it
     * expects.
     */
    public final com.google.android.gms.ads.AdLoadCallback loadCallback;

    public FullScreenAdCallback(com.google.android.gms.ads.AdLoadCallback baseLoadCallback, int i) {
        this.switching_field = i;
        this.loadCallback = baseLoadCallback;
    }

    @Override // com.google.android.gms.ads.FullScreenContentCallback
    public final void onAdDismissedFullScreenContent() {
        int i = this.switching_field;
        com.google.android.gms.ads.AdLoadCallback callback = this.loadCallback;
        switch (i) {
            case 0:
                QuizPrepareActivity quizPrepareActivity = (QuizPrepareActivity) ((AdLoadCallback) callback).activity;
                // Clearing the field drops the ad that has just been shown, so the screen holds no
                // ad until another load succeeds.
                quizPrepareActivity.interstitialAd = null;
                quizPrepareActivity.quizCountText.startAnimation(quizPrepareActivity.fadeInAnimation);
                return;
            case 1:
                SoundQuizGamePrepareActivity soundQuizGamePrepareActivity = (SoundQuizGamePrepareActivity) ((AdLoadCallback) callback).activity;
                soundQuizGamePrepareActivity.interstitialAd = null;
                soundQuizGamePrepareActivity.coinsViewB.startAnimation(soundQuizGamePrepareActivity.fadeInAnim);
                return;
            // Mode 2 goes two owners deep: the callback's owner is itself an
            // InterstitialLoadCallback whose owner is the AdManager, while mode 3 reaches
            // AdManager in one step.
            case 2:
                ((AdManager) ((InterstitialLoadCallback) ((InterstitialLoadCallback) callback).owner).owner).interstitialCallbacks.refresh();
                return;
            case 3:
                ((AdManager) ((InterstitialLoadCallback) callback).owner).interstitialCallbacks.refresh();
                return;
            case 4:
                // The reward is reported when the ad is dismissed; mode 4 reaches AdManager
                // through a nested RewardedLoadCallback.
                RewardedLoadCallback rewardedLoadCallback = (RewardedLoadCallback) callback;
                ((AdManager) ((RewardedLoadCallback) rewardedLoadCallback.owner).owner).rewardCallbacks.onRewardEarned();
                ((AdManager) ((RewardedLoadCallback) rewardedLoadCallback.owner).owner).getClass();
                Log.d("RewardAdsLoad", "rewardedId2 onAdDismissedFullScreenContent: ");
                return;
            default:
                // Any mode not matched above lands here, so values above 4 are treated as a direct
                // RewardedLoadCallback whose owner is the AdManager.
                RewardedLoadCallback rewardedLoadCallback2 = (RewardedLoadCallback) callback;
                ((AdManager) rewardedLoadCallback2.owner).rewardCallbacks.onRewardEarned();
                ((AdManager) rewardedLoadCallback2.owner).getClass();
                Log.d("RewardAdsLoad", "rewardedId1 onAdDismissedFullScreenContent: ");
                return;
        }
    }

    @Override // com.google.android.gms.ads.FullScreenContentCallback
    public void onAdFailedToShowFullScreenContent(AdError showError) {
        // Only modes 0 and 1 react, by dropping the ad that failed to show; the interstitial and
        // reward modes ignore the failure.
        switch (this.switching_field) {
            case 0:
                ((QuizPrepareActivity) ((AdLoadCallback) this.loadCallback).activity).interstitialAd = null;
                return;
            case 1:
                ((SoundQuizGamePrepareActivity) ((AdLoadCallback) this.loadCallback).activity).interstitialAd = null;
                return;
            default:
                return;
        }
    }

    @Override // com.google.android.gms.ads.FullScreenContentCallback
    public void onAdImpression() {
        // No mode reacts to impressions; the switch keeps the same per-mode shape as the other
        // handlers.
        switch (this.switching_field) {
            default:
                return;
        }
    }

    @Override // com.google.android.gms.ads.FullScreenContentCallback
    public void onAdShowedFullScreenContent() {
        // Likewise nothing happens, for any mode, when the ad starts showing.
        switch (this.switching_field) {
            default:
                return;
        }
    }
}
