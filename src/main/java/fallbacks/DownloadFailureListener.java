/*
 * Turns a failed download into a non-cancelable dialog built through DialogBuilder. Its Retry
 * listener receives this object, so it can read path, kind and flag to start the load again. The
 * fields are fixed at construction and only read afterwards.
 */
package fallbacks;

import com.google.android.gms.tasks.OnFailureListener;
import com.tordalio.oothuu.ui.ResultActivityWithHistory;

import app.quiz.listeners.DialogActionListener;
import app.quiz.listeners.DismissClickListener;
import compat.DialogBuilder;
import dialog.AlertDialogParams;

/**
 * Failure of a question's audio download url on ResultActivityWithHistory: a dialog offers Retry
 * (DialogActionListener kind 20 loads path again) or Cancel.
 */
public final class DownloadFailureListener implements OnFailureListener {
    public final ResultActivityWithHistory activity;
    public final String path;
    public final int kind;
    public final boolean flag;

    public DownloadFailureListener(ResultActivityWithHistory activity, String path, int kind, boolean flag) {
        this.activity = activity;
        this.path = path;
        this.kind = kind;
        this.flag = flag;
    }

    @Override
    public final void onFailure(Exception e) {
        DialogBuilder dialogBuilder = new DialogBuilder(activity);
        AlertDialogParams params = dialogBuilder.params;
        params.title = "Something Wrong!";
        // Concatenating with an empty string turns a null localized message into the text null
        // instead of passing null to the dialog.
        params.message = "" + e.getLocalizedMessage();
        dialogBuilder.setPositiveButton("Retry", new DialogActionListener(this, 20));
        dialogBuilder.setNegativeButton("Cancel", new DismissClickListener(16));
        params.cancelable = false;
        dialogBuilder.show();
    }
}
