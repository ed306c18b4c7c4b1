/*
 * Picasso completion callback for a question image shown on QuizPrepareActivity; activity must be
 * one. Both outcomes hide mediaLoadingBar first. On success the answer timer starts. On failure an
 * alert with the error text is shown, and its two buttons get DialogHostClickListener kinds 0 and
 * 1, each holding this host with its stored url and kind.
 */
package app.callbacks;

import android.view.View;

import com.squareup.picasso.Callback;
import com.tordalio.oothuu.ui.v41.QuizPrepareActivity;

import app.ui.listeners.DialogHostClickListener;
import compat.DialogBuilder;
import dialog.AlertDialogParams;

/**
 * Picasso callback of a question image loaded from its url on QuizPrepareActivity: once shown,
 * the answer timer starts; on failure a dialog offers Retry or Exit Game.
 */
public final class DialogHost implements Callback {
    public final int kind;
    public final Object activity;
    public final Object url;

    public DialogHost(int kind, Object activity, Object url) {
        this.kind = kind;
        this.activity = activity;
        this.url = url;
    }

    @Override
    public final void onSuccess() {
        QuizPrepareActivity quizPrepareActivity = (QuizPrepareActivity) activity;
        quizPrepareActivity.mediaLoadingBar.setVisibility(View.GONE);
        quizPrepareActivity.startAnswerTimer();
    }

    @Override
    public final void onError(Exception e) {
        QuizPrepareActivity quizPrepareActivity = (QuizPrepareActivity) activity;
        quizPrepareActivity.mediaLoadingBar.setVisibility(View.GONE);
        DialogBuilder dialogBuilder = new DialogBuilder(quizPrepareActivity);
        AlertDialogParams params = dialogBuilder.params;
        params.title = "Something Wrong!";
        // Prefixing "" makes a null message show as the text "null".
        params.message = "" + e.getLocalizedMessage();
        dialogBuilder.setPositiveButton("Retry", new DialogHostClickListener(this, 0));
        dialogBuilder.setNegativeButton("Exit Game", new DialogHostClickListener(this, 1));
        // Set on params ahead of show, like the title and message.
        params.cancelable = false;
        dialogBuilder.show();
    }
}
