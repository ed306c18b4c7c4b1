/*
 * Handles dialog buttons on the quiz screen through a DialogTarget that holds the host activity
 * and extra data. Mode 0 loads the image for the question carried as data. Any other mode stops
 * the countdown and closes the quiz.
 */
package app.callbacks;

import android.content.DialogInterface;

import com.tordalio.oothuu.model.Question;
import com.tordalio.oothuu.ui.QuizActivity;

import app.targets.DialogTarget;

public final class QuizDialogListener implements DialogInterface.OnClickListener {
    public final int mode;
    public final DialogTarget target;

    public QuizDialogListener(DialogTarget target, int id) {
        this.mode = id;
        this.target = target;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        switch (mode) {
            case 0 -> {
                QuizActivity activity = (QuizActivity) this.target.host;
                Question question = (Question) this.target.data;
                activity.loadQuestionImage(question);
            }
            default -> {
                QuizActivity activity = (QuizActivity) this.target.host;
                // Cancelling first stops a running countdown from firing after the screen closes;
                // the timer may be null if it was never started.
                if (activity.countdownTimer != null) {
                    activity.countdownTimer.cancel();
                }
                activity.finish();
            }
        }
    }
}
