/*
 * Serves several callers with one class by keeping an untyped target and an int kind. Each method
 * casts target to the type its caller passes, so calling a method on the wrong target throws
 * ClassCastException. onItemSelected serves the older quiz and onRewardClick the prize screen. The
 * four interstitial methods serve the two result screens: kind 14 means ResultActivity and any
 * other kind means ResultActivityWithHistory. refresh closes the target activity and opens
 * SoundQuizGamePrepareActivity.
 */
package app.dispatch;

import android.content.Intent;
import android.view.View;

import com.tordalio.oothuu.model.AnswerModel;
import com.tordalio.oothuu.model.RewardModel;
import com.tordalio.oothuu.ui.QuizActivity;
import com.tordalio.oothuu.ui.ResultActivity;
import com.tordalio.oothuu.ui.ResultActivityWithHistory;
import com.tordalio.oothuu.ui.V2.GetRewardNowActivity;
import com.tordalio.oothuu.ui.v41.SoundQuizGamePrepareActivity;

import ads.loader.InterstitialCallbacks;
import app.game.SelectionListener;

/**
 * Callbacks handed to adapters and ad managers; the kind picks the target's type. 13: an answer
 * of the older quiz is picked (the timer scores it). 14, 15: the play-again interstitial of the
 * result screens. 16: the find-image adapter's holder of its activity. 17: a prize is chosen.
 */
public final class MultiCallback implements InterstitialCallbacks, SelectionListener {
    public final Object target;
    public final int kind;

    public MultiCallback(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onItemSelected(int position) {
        QuizActivity activity = (QuizActivity) target;
        // The answered flag lets only the first tap count. Later taps change nothing, and
        // currentIndex keeps the first pick.
        if (!activity.answered) {
            activity.answered = true;
            activity.currentIndex = position;
            ((AnswerModel) activity.answers.get(position)).isSelected = true;
            activity.answerAdapter.notifyDataSetChanged();
        }
    }

    public final void onRewardClick(RewardModel reward) {
        GetRewardNowActivity activity = (GetRewardNowActivity) target;
        activity.rewardCount = reward.reward_id;
        // rewardCount holds the chosen reward_id before the accept dialog opens.
        GetRewardNowActivity.showRewardAcceptDialog(activity);
    }

    /**
     * The interstitial starts loading: play-again waits for it.
     */
    @Override
    public final void onAdClosed() {
        // While the ad loads, the play-again button is disabled and hidden and a progress bar
        // shows. The screen's flag is cleared here; only onAdFailed sets it.
        if (kind == 14) {
            ResultActivity activity = (ResultActivity) target;
            activity.isVibrating = false;
            activity.menuButton.setEnabled(false);
            activity.menuButton.setVisibility(View.INVISIBLE);
            activity.progressBar.setVisibility(View.VISIBLE);
        } else {
            ResultActivityWithHistory activity = (ResultActivityWithHistory) target;
            activity.rewardClaimed = false;
            activity.leftButtonImage.setEnabled(false);
            activity.leftButtonImage.setVisibility(View.INVISIBLE);
            activity.progressBar.setVisibility(View.VISIBLE);
        }
    }

    /**
     * No ad: play-again opens the next game at once.
     */
    @Override
    public final void onAdFailed() {
        // Failure sets the flag that onAdClosed cleared, then reuses onAdReady to bring the button
        // back, so both outcomes end with the same visible state.
        if (kind == 14) {
            ((ResultActivity) target).isVibrating = true;
        } else {
            ((ResultActivityWithHistory) target).rewardClaimed = true;
        }
        onAdReady();
    }

    @Override
    public final void onAdReady() {
        if (kind == 14) {
            ResultActivity activity = (ResultActivity) target;
            activity.menuButton.setEnabled(true);
            activity.menuButton.setVisibility(View.VISIBLE);
            activity.progressBar.setVisibility(View.GONE);
        } else {
            ResultActivityWithHistory activity = (ResultActivityWithHistory) target;
            activity.leftButtonImage.setEnabled(true);
            activity.leftButtonImage.setVisibility(View.VISIBLE);
            activity.progressBar.setVisibility(View.GONE);
        }
    }

    /**
     * The interstitial was closed: the next game opens.
     */
    @Override
    public final void refresh() {
        android.app.Activity activity = (android.app.Activity) target;
        // finish runs before startActivity. The activity stays usable as a context until it is
        // destroyed, so the new screen still opens.
        activity.finish();
        activity.startActivity(new Intent(activity, SoundQuizGamePrepareActivity.class));
    }
}
