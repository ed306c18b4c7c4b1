/*
 * Handles the buttons of the dialog shown by QuizPrepareErrorListener. Mode 0 calls
 * playFromStorage again with the current question's storage reference, and any other mode finishes
 * the activity. Both reach the activity through the owning listener.
 */
package app.ui.listeners;

import android.content.DialogInterface;

import com.tordalio.oothuu.ui.v41.QuizPrepareActivity;

public final class QuizPrepareErrorRetryListener implements DialogInterface.OnClickListener {
    public final int mode;
    public final QuizPrepareErrorListener owner;

    public QuizPrepareErrorRetryListener(QuizPrepareErrorListener quizPrepareErrorListener, int i) {
        this.mode = i;
        this.owner = quizPrepareErrorListener;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        QuizPrepareErrorListener quizPrepareErrorListener = this.owner;
        switch (this.mode) {
            case 0:
                QuizPrepareActivity quizPrepareActivity = quizPrepareErrorListener.activity;
                quizPrepareActivity.playFromStorage(quizPrepareActivity.currentQuestion.firestorageref);
                return;
            default:
                quizPrepareErrorListener.activity.finish();
                return;
        }
    }
}
