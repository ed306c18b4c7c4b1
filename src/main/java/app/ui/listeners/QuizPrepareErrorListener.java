package app.ui.listeners;

import android.util.Log;

import com.google.android.gms.tasks.OnFailureListener;
import com.tordalio.oothuu.ui.v41.QuizPrepareActivity;

import C.x_2;
import h.b_2;

/**
 * Failure handler for loading a question's media. Its dialog offers Retry, which reruns
 * playFromStorage with the current question's firestorageref, or Exit Game, which finishes the
 * activity.
 */
public final class QuizPrepareErrorListener implements OnFailureListener {
    public final QuizPrepareActivity activity;

    public QuizPrepareErrorListener(QuizPrepareActivity quizPrepareActivity) {
        this.activity = quizPrepareActivity;
    }

    @Override
    public void onFailure(Exception exc) {
        Log.d("firestore", "onFailure: " + exc.getLocalizedMessage());
        QuizPrepareActivity quizPrepareActivity = this.activity;
        // The loader is hidden and mediaPlayer cleared before the dialog opens. A null exception
        // message shows as "null".
        quizPrepareActivity.mediaLoadingBar.setVisibility(8);
        quizPrepareActivity.mediaPlayer = null;
        x_2 dialogBuilder = new x_2(quizPrepareActivity);
        b_2 alertDialogParams = (b_2) dialogBuilder.b;
        alertDialogParams.e = "Something Wrong!";
        StringBuilder sb = new StringBuilder();
        sb.append(exc.getLocalizedMessage());
        sb.append("");
        alertDialogParams.g = sb.toString();
        dialogBuilder.i("Retry", new QuizPrepareErrorRetryListener(this, 0));
        dialogBuilder.h("Exit Game", new QuizPrepareErrorRetryListener(this, 1));
        alertDialogParams.l = false;
        dialogBuilder.j();
    }
}
