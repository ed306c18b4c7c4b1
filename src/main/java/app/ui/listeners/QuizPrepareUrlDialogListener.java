package app.ui.listeners;

import android.content.DialogInterface;

import com.tordalio.oothuu.ui.v41.QuizPrepareActivity;

/**
 * quizErrorListener.activity must be a QuizPrepareActivity, or the cast throws. Mode 0 replays the
 * current question's url through playFromUrl; any other mode finishes the activity.
 */
public final class QuizPrepareUrlDialogListener implements DialogInterface.OnClickListener {
    public final int mode;
    public final QuizErrorListener owner;

    public QuizPrepareUrlDialogListener(QuizErrorListener quizErrorListener, int i) {
        this.mode = i;
        this.owner = quizErrorListener;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        QuizErrorListener quizErrorListener = this.owner;
        switch (this.mode) {
            case 0:
                QuizPrepareActivity quizPrepareActivity = (QuizPrepareActivity) quizErrorListener.activity;
                quizPrepareActivity.playFromUrl(quizPrepareActivity.currentQuestion.url);
                return;
            default:
                ((QuizPrepareActivity) quizErrorListener.activity).finish();
                return;
        }
    }
}
