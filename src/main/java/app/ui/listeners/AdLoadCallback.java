package app.ui.listeners;

import com.tordalio.oothuu.ui.v41.QuizPrepareActivity;
import com.tordalio.oothuu.ui.v41.SoundQuizGamePrepareActivity;

import appsupport.BaseGameActivity;

import interstitial.AdLoadListener;
import interstitial.RewardAdHandle;

import mobileads.LoadError;

/**
 * Load listener for the prepare activities. switching_field 0 means QuizPrepareActivity and any
 * other value means SoundQuizGamePrepareActivity.
 */
public final class AdLoadCallback extends AdLoadListener {

    public final int switching_field;

    public final BaseGameActivity activity;

    public AdLoadCallback(BaseGameActivity baseGameActivity, int i) {
        this.switching_field = i;
        this.activity = baseGameActivity;
    }

    @Override // interstitial.AdLoadListener
    public final void onAdFailedToLoad(LoadError loadError) {
        switch (this.switching_field) {
            case 0:
                QuizPrepareActivity quizPrepareActivity = (QuizPrepareActivity) this.activity;
                // On failure the handle is cleared and the spinner hidden, and no other views are
                // shown.
                quizPrepareActivity.interstitialAd = null;
                quizPrepareActivity.adLoadingBar.setVisibility(8);
                return;
            default:
                SoundQuizGamePrepareActivity soundQuizGamePrepareActivity = (SoundQuizGamePrepareActivity) this.activity;
                soundQuizGamePrepareActivity.interstitialAd = null;
                soundQuizGamePrepareActivity.adLoadingBar.setVisibility(8);
                return;
        }
    }

    @Override // interstitial.AdLoadListener
    public final void onAdLoaded(Object obj) {
        switch (this.switching_field) {
            case 0:
                // The loaded object must be a RewardAdHandle, even though it is stored in
                // interstitialAd.
                RewardAdHandle rewardAdHandle = (RewardAdHandle) obj;
                QuizPrepareActivity quizPrepareActivity = (QuizPrepareActivity) this.activity;
                quizPrepareActivity.adLoadingBar.setVisibility(8);
                quizPrepareActivity.tapToGetText.setVisibility(0);
                quizPrepareActivity.getRemoverText.setVisibility(0);
                quizPrepareActivity.getRemoverText.startAnimation(quizPrepareActivity.fadeOutAnimation);
                quizPrepareActivity.interstitialAd = rewardAdHandle;
                // Passing this lets FullScreenAdCallback reach the activity. Its index, 0 or 1,
                // must match this listener's case, because it casts to the same activity type.
                rewardAdHandle.setFullScreenContentCallback(new FullScreenAdCallback(this, 0));
                return;
            default:
                RewardAdHandle rewardAdHandle2 = (RewardAdHandle) obj;
                SoundQuizGamePrepareActivity soundQuizGamePrepareActivity = (SoundQuizGamePrepareActivity) this.activity;
                soundQuizGamePrepareActivity.adLoadingBar.setVisibility(8);
                soundQuizGamePrepareActivity.nativeAdLayout.setVisibility(0);
                soundQuizGamePrepareActivity.adCard.setVisibility(0);
                soundQuizGamePrepareActivity.adCard.startAnimation(soundQuizGamePrepareActivity.adAnimation);
                soundQuizGamePrepareActivity.interstitialAd = rewardAdHandle2;
                rewardAdHandle2.setFullScreenContentCallback(new FullScreenAdCallback(this, 1));
                return;
        }
    }
}
