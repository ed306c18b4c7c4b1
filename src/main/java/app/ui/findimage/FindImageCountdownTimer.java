/*
 * Runs the game's countdown, ticking once a second for the length passed in. On each tick it
 * updates the seconds counter and adds one to activity.moves. When that count equals the preview
 * length of the current level, which is the second value of levelList at index clickCount, it
 * hides every card. It also warns during the last seconds and updates the progress bar. When time
 * runs out it hands control to the activity's submitResult.
 */
package app.ui.findimage;

import android.os.Build;
import android.os.CountDownTimer;

import com.tordalio.oothuu.model.FindImageGameModel;
import com.tordalio.oothuu.ui.V2.FindImageGameActivity;

import app.base.ImageLoaderFactory;

import app.effects.MessageToast;

public final class FindImageCountdownTimer extends CountDownTimer {
    public final FindImageGameActivity activity;

    public FindImageCountdownTimer(FindImageGameActivity activity, long millisInFuture) {
        super(millisInFuture, 1000L);
        this.activity = activity;
    }

    @Override
    public final void onFinish() {
        int initialState = FindImageGameActivity.INITIAL_STATE;
        this.activity.submitResult();
    }

    @Override
    public final void onTick(long millisUntilFinished) {
        long seconds = millisUntilFinished / 1000;
        FindImageGameActivity activity = this.activity;
        ImageLoaderFactory.setLongText(seconds, "", activity.counterView);
        // moves counts ticks, so it must start at zero for each level for the preview check below
        // to match.
        activity.moves++;
        // Hide the cards once the level's preview time is used up.
        if (activity.moves == activity.levelList.get(activity.clickCount).second) {
            for (int i = 0; i < activity.cards.size(); i++) {
                ((FindImageGameModel) activity.cards.get(i)).isShow = Boolean.FALSE;
            }
            activity.adapter.notifyDataSetChanged();
        }
        // Warn during the last seconds.
        if (seconds < 6) {
            new MessageToast(activity.getApplicationContext(), 2131886087);
            activity.firstImage.startAnimation(activity.wrongAnimation);
            FindImageGameActivity.vibrate(activity);
        }
        // Progress is the share of total play time still left. For example, a totalgameplaysecond
        // of 60000 ms is 60 s, and with 30 s left the progress is 100*30/60 = 50.
        int progress = (int) ((100 * seconds) / (activity.response.value.totalgameplaysecond / 1000));
        // The animated setProgress(int, boolean) overload exists only from API 24, so older
        // devices get the plain call.
        if (Build.VERSION.SDK_INT >= 24) {
            activity.progressBar.setProgress(progress, true);
        } else {
            activity.progressBar.setProgress(progress);
        }
    }
}
