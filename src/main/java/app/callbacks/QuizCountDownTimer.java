/*
 * Counts a puzzle's time limit down in one-second ticks. It keeps the whole seconds left in
 * secondsLeft and shows the part left as a 0 to 100 value on the activity's timerProgress bar.
 * When time is up it sends the word through QuizClickListener kind 2, the same way a click on
 * hiddenImage would.
 */
package app.callbacks;

import android.os.CountDownTimer;

import com.tordalio.oothuu.ui.WhatIsThisQuizActivity;

/**
 * The puzzle's time limit: the progress bar shows the part left, and when time runs out the word
 * is checked as it stands.
 */
public final class QuizCountDownTimer extends CountDownTimer {
    public final WhatIsThisQuizActivity activity;
    public final long millisInFuture;
    public int secondsLeft;

    public QuizCountDownTimer(WhatIsThisQuizActivity activity, long millisInFuture) {
        super(millisInFuture, 1000L);
        this.activity = activity;
        this.millisInFuture = millisInFuture;
        // Truncates, so 30500 ms starts at 30 seconds.
        this.secondsLeft = (int) (millisInFuture / 1000L);
    }

    @Override
    public final void onTick(long millisUntilFinished) {
        secondsLeft = (int) (millisUntilFinished / 1000L);
        // Multiplying before dividing keeps precision: 15000 left of 30000 gives 100 * 15000 /
        // 30000 = 50.
        activity.timerProgress.setProgress((int) (100L * millisUntilFinished / millisInFuture));
    }

    @Override
    public final void onFinish() {
        secondsLeft = 0;
        activity.timerProgress.setProgress(0);
        new QuizClickListener(activity, 2).onClick(activity.hiddenImage);
    }
}
