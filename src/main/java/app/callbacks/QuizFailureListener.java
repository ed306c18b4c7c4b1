/*
 * Turns a failed Storage task for the puzzle picture into an error dialog that carries the
 * exception message. Before that, showError puts the quiz back on its play screen: the loading
 * spinner is hidden, the play button enabled, the play layout shown and the level-complete layout
 * hidden. showError is static, so other failures can use the same reset.
 */
package app.callbacks;

import android.view.View;

import com.google.android.gms.tasks.OnFailureListener;
import com.tordalio.oothuu.ui.WhatIsThisQuizActivity;

import app.quiz.listeners.DismissClickListener;
import compat.DialogBuilder;
import dialog.AlertDialogParams;

/**
 * A puzzle picture that Storage cannot give: the play screen comes back with an error dialog. The
 * answer adapter holds one too, for the tile holders to reach the activity.
 */
public final class QuizFailureListener implements OnFailureListener {
    public final WhatIsThisQuizActivity activity;

    public QuizFailureListener(WhatIsThisQuizActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onFailure(Exception e) {
        // Prefixing "" turns a null message into the text "null" instead of passing null on.
        showError(activity, "" + e.getMessage());
    }

    /**
     * Same as a failed puzzle request in WhatIsThisQuizObserver: back to the play screen.
     */
    public static void showError(WhatIsThisQuizActivity activity, String message) {
        activity.loadingProgress.setVisibility(View.GONE);
        activity.playButton.setEnabled(true);
        activity.playLayout.setVisibility(View.VISIBLE);
        activity.levelCompleteLayout.setVisibility(View.GONE);
        DialogBuilder builder = new DialogBuilder(activity);
        AlertDialogParams params = (AlertDialogParams) builder.params;
        params.message = message;
        params.title = "Something Wrong!";
        builder.setPositiveButton("OK", new DismissClickListener(18));
        // The dialog can only be left through its OK button.
        params.cancelable = false;
        builder.show();
    }
}
