/*
 * Reacts to the result of a rewarded interstitial ad load for one of two prepare screens, chosen
 * by the int given at construction: 0 means QuizPrepareActivity and any other value means
 * SoundQuizGamePrepareActivity. On failure it clears the screen's ad field and hides its loading
 * bar. On success it hides the bar, reveals the offer views, stores the ad and attaches a
 * FullScreenAdCallback whose mode matches the screen, so later dismiss and show-failure events
 * reach the same activity through this object.
 */
package app.ui.listeners;

import com.tordalio.oothuu.ui.v41.QuizPrepareActivity;
import com.tordalio.oothuu.ui.v41.SoundQuizGamePrepareActivity;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAdLoadCallback;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd;

import com.google.android.gms.ads.LoadAdError;

public final class AdLoadCallback extends RewardedInterstitialAdLoadCallback {

    /**
     * Selects the host screen; it must agree with the real class of activity, or the casts below
     * throw ClassCastException.
     */
    public final int switching_field;

    /**
     * FullScreenAdCallback later reads this field through the callback it was given, to reach the
     * same screen after the ad closes.
     */
    public final AppCompatActivity activity;

    public AdLoadCallback(AppCompatActivity baseGameActivity, int i) {
        this.switching_field = i;
        this.activity = baseGameActivity;
    }

    @Override // com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAdLoadCallback
    public final void onAdFailedToLoad(LoadAdError loadError) {
        switch (this.switching_field) {
            case 0:
                QuizPrepareActivity quizPrepareActivity = (QuizPrepareActivity) this.activity;
                quizPrepareActivity.interstitialAd = null;
                // 8 is View.GONE, so the spinner disappears and the offer views stay hidden when
                // no ad could be loaded.
                quizPrepareActivity.adLoadingBar.setVisibility(8);
                return;
            default:
                SoundQuizGamePrepareActivity soundQuizGamePrepareActivity = (SoundQuizGamePrepareActivity) this.activity;
                soundQuizGamePrepareActivity.interstitialAd = null;
                soundQuizGamePrepareActivity.loadingBar.setVisibility(8);
                return;
        }
    }

    @Override // com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAdLoadCallback
    public final void onAdLoaded(RewardedInterstitialAd obj) {
        switch (this.switching_field) {
            case 0:
                // The loaded object must be a RewardedInterstitialAd, even though it is stored in
                // interstitialAd.
                RewardedInterstitialAd rewardAdHandle = obj;
                QuizPrepareActivity quizPrepareActivity = (QuizPrepareActivity) this.activity;
                quizPrepareActivity.adLoadingBar.setVisibility(8);
                // 0 is View.VISIBLE; the tap prompt and offer text appear only once an ad has
                // loaded and been stored.
                quizPrepareActivity.tapToGetText.setVisibility(0);
                quizPrepareActivity.getRemoverText.setVisibility(0);
                quizPrepareActivity.getRemoverText.startAnimation(quizPrepareActivity.fadeOutAnimation);
                quizPrepareActivity.interstitialAd = rewardAdHandle;
                // Mode 0 routes full-screen events back to QuizPrepareActivity; the sound screen
                // below uses mode 1.
                rewardAdHandle.setFullScreenContentCallback(new FullScreenAdCallback(this, 0));
                return;
            default:
                RewardedInterstitialAd rewardAdHandle2 = obj;
                SoundQuizGamePrepareActivity soundQuizGamePrepareActivity = (SoundQuizGamePrepareActivity) this.activity;
                soundQuizGamePrepareActivity.loadingBar.setVisibility(8);
                soundQuizGamePrepareActivity.freeRemoverDesc.setVisibility(0);
                soundQuizGamePrepareActivity.freeRemoverButton.setVisibility(0);
                soundQuizGamePrepareActivity.freeRemoverButton.startAnimation(soundQuizGamePrepareActivity.pulseAnim);
                soundQuizGamePrepareActivity.interstitialAd = rewardAdHandle2;
                rewardAdHandle2.setFullScreenContentCallback(new FullScreenAdCallback(this, 1));
                return;
        }
    }
}
