/*
 * Dialog button handler for the v17 quiz. Its MultiHandler target carries the activity in payload
 * and, for action 0, the question in owner. Action 0 shows that question's image, and any other
 * action cancels the countdown if one exists and closes the quiz.
 */
package app.quiz.listeners;

import android.content.DialogInterface;

import app.callbacks.MultiHandler;

import com.tordalio.oothuu.model.Question;
import com.tordalio.oothuu.ui.v17.QuizActivity;

public final class QuizDialogListener implements DialogInterface.OnClickListener {
    public final int action;
    public final MultiHandler target;

    public QuizDialogListener(MultiHandler target, int action) {
        this.action = action;

        this.target = target;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        MultiHandler h = this.target;
        switch (this.action) {
            case 0:
                QuizActivity activity = ((QuizActivity) h.payload);
                Question q = (Question) h.owner;
                activity.showImage(q);
                break;
            default:
                // The null check lets the quiz close even when no countdown timer exists.
                if (((QuizActivity) h.payload).countDownTimer == null) {

                } else {
                    ((QuizActivity) h.payload).countDownTimer.cancel();

                }
                ((QuizActivity) h.payload).finish();
                break;
        }
    }
}
