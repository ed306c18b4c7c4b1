/*
 * Handles the Retry and Exit Game buttons of the failure dialog built by
 * QuizPrepareUploadListener. Mode 0 reloads the current question's image from its storage
 * reference through the same activity, and any other mode closes the activity.
 */
package app.ui.listeners;

import android.content.DialogInterface;

import com.tordalio.oothuu.ui.v41.QuizPrepareActivity;

public final class QuizPrepareErrorDialogListener implements DialogInterface.OnClickListener {
    public final int mode;
    public final QuizPrepareUploadListener owner;

    public QuizPrepareErrorDialogListener(QuizPrepareUploadListener quizPrepareUploadListener, int i) {
        this.mode = i;
        this.owner = quizPrepareUploadListener;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        QuizPrepareUploadListener quizPrepareUploadListener = this.owner;
        switch (this.mode) {
            case 0:
                QuizPrepareActivity quizPrepareActivity = quizPrepareUploadListener.activity;
                quizPrepareActivity.loadImageFromStorage(quizPrepareActivity.currentQuestion.firestorageref);
                return;
            default:
                quizPrepareUploadListener.activity.finish();
                return;
        }
    }
}
