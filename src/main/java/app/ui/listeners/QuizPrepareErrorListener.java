/*
 * Handles a failed load for QuizPrepareActivity: it logs the message, hides the media loading bar,
 * drops the activity's MediaPlayer reference and shows a dialog with the error text. The dialog is
 * not cancelable, so the player must choose Retry, which builds a QuizPrepareErrorRetryListener in
 * mode 0, or Exit Game, which builds one in mode 1.
 */
package app.ui.listeners;

import android.util.Log;

import com.google.android.gms.tasks.OnFailureListener;
import com.tordalio.oothuu.ui.v41.QuizPrepareActivity;

import compat.DialogBuilder;
import dialog.AlertDialogParams;

public final class QuizPrepareErrorListener implements OnFailureListener {
    public final QuizPrepareActivity activity;

    public QuizPrepareErrorListener(QuizPrepareActivity quizPrepareActivity) {
        this.activity = quizPrepareActivity;
    }

    @Override
    public void onFailure(Exception exc) {
        Log.d("firestore", "onFailure: " + exc.getLocalizedMessage());
        QuizPrepareActivity quizPrepareActivity = this.activity;
        quizPrepareActivity.mediaLoadingBar.setVisibility(8);
        quizPrepareActivity.mediaPlayer = null;
        DialogBuilder dialogBuilder = new DialogBuilder(quizPrepareActivity);
        AlertDialogParams alertDialogParams = dialogBuilder.params;
        alertDialogParams.title = "Something Wrong!";
        StringBuilder sb = new StringBuilder();
        sb.append(exc.getLocalizedMessage());
        sb.append("");
        alertDialogParams.message = sb.toString();
        dialogBuilder.setPositiveButton("Retry", new QuizPrepareErrorRetryListener(this, 0));
        dialogBuilder.setNegativeButton("Exit Game", new QuizPrepareErrorRetryListener(this, 1));
        alertDialogParams.cancelable = false;
        dialogBuilder.show();
    }
}
