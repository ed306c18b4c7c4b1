/*
 * Reacts to a Picasso image load for WhatIsThisQuizActivity by changing that activity's shared
 * fields. On success it hides the loading spinner and replaces any running countDownTimer with a
 * fresh one. On error it hands the exception message to QuizFailureListener.showError.
 */
package imagecallbacks;

import android.view.View;

import com.squareup.picasso.Callback;
import com.tordalio.oothuu.ui.WhatIsThisQuizActivity;

import app.callbacks.QuizCountDownTimer;
import app.callbacks.QuizFailureListener;

/**
 * Picture load of a what-is-this puzzle: once the picture shows, the puzzle's timer starts; a
 * picture that cannot load sends the user back to the play screen.
 */
public final class HintImageCallback implements Callback {
    public final WhatIsThisQuizActivity activity;
    public final String imagePath;
    public final int kind;
    public final boolean retried;

    public HintImageCallback(WhatIsThisQuizActivity activity, String imagePath, int kind, boolean retried) {
        this.activity = activity;
        this.imagePath = imagePath;
        this.kind = kind;
        this.retried = retried;
    }

    @Override
    public final void onSuccess() {
        WhatIsThisQuizActivity act = this.activity;
        act.loadingProgress.setVisibility(View.GONE);
        // The earlier timer is cancelled first, so a repeated load does not leave two countdowns
        // running on the same activity.
        if (act.countDownTimer != null) {
            act.countDownTimer.cancel();
        }
        // The long multiply keeps the milliseconds exact; for example, max_sec 45 gives 45000 ms.
        act.countDownTimer = new QuizCountDownTimer(act, act.quizResponse.value.max_sec * 1000L);
        act.countDownTimer.start();
    }

    @Override
    public final void onError(Exception e) {
        QuizFailureListener.showError(activity, "" + e.getMessage());
    }
}
