/*
 * Serves both outcomes of a Task that yields a Uri for QuizPrepareActivity. On success the Uri is
 * logged and passed as a string to playFromUrl. On failure the loading bar is hidden and a
 * non-cancelable dialog shows the error, with Retry and Exit Game handled by
 * QuizPrepareErrorDialogListener in modes 0 and 1.
 */
package app.ui.listeners;

import android.net.Uri;
import android.util.Log;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.tordalio.oothuu.ui.v41.QuizPrepareActivity;

import compat.DialogBuilder;
import dialog.AlertDialogParams;

public final class QuizPrepareUploadListener implements OnFailureListener, OnSuccessListener {
    public final QuizPrepareActivity activity;

    public QuizPrepareUploadListener(QuizPrepareActivity quizPrepareActivity) {
        this.activity = quizPrepareActivity;
    }

    @Override
    public void onFailure(Exception exc) {
        Log.d("firestore", "onFailure: " + exc.getLocalizedMessage());
        QuizPrepareActivity quizPrepareActivity = this.activity;
        // The bar is hidden first so it does not stay visible behind the dialog.
        quizPrepareActivity.mediaLoadingBar.setVisibility(8);
        DialogBuilder dialogBuilder = new DialogBuilder(quizPrepareActivity);
        AlertDialogParams alertDialogParams = dialogBuilder.params;
        alertDialogParams.title = "Something Wrong!";
        StringBuilder sb2 = new StringBuilder();
        sb2.append(exc.getLocalizedMessage());
        sb2.append("");
        alertDialogParams.message = sb2.toString();
        dialogBuilder.setPositiveButton("Retry", new QuizPrepareErrorDialogListener(this, 0));
        dialogBuilder.setNegativeButton("Exit Game", new QuizPrepareErrorDialogListener(this, 1));
        alertDialogParams.cancelable = false;
        dialogBuilder.show();
    }

    @Override
    public void onSuccess(Object obj) {
        String uri = ((Uri) obj).toString();
        Log.d("firestore", "onSuccess: " + uri);
        String uri2 = uri.toString();
        int i2 = QuizPrepareActivity.defaultValue;
        this.activity.playFromUrl(uri2);
    }
}
