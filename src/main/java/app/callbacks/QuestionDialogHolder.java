/*
 * Reacts to the outcome of loading a question image for the sound quiz preparation screen: success
 * starts the activity's countdown, failure hides the media loading bar and shows a two-button
 * dialog. The holder passes itself to both button listeners, so the host, item, kind and flag it
 * was built with travel along to whichever choice is made, distinguished by 0 for Retry and 1 for
 * Exit Game.
 */
package app.callbacks;

import android.view.View;

import com.squareup.picasso.Callback;
import com.tordalio.oothuu.ui.v41.SoundQuizGamePrepareActivity;

import app.ui.listeners.QuestionDialogListener;
import compat.DialogBuilder;
import dialog.AlertDialogParams;

/**
 * Picasso callback of a question image on SoundQuizGamePrepareActivity: once shown, the countdown
 * starts; on failure a dialog offers Retry (the same question, item) or Exit Game.
 */
public final class QuestionDialogHolder implements Callback {
    public final Object host;
    public final Object item;
    public final int kind;
    public final boolean flag;

    public QuestionDialogHolder(Object host, Object item, int kind, boolean flag) {
        this.host = host;
        this.item = item;
        this.kind = kind;
        this.flag = flag;
    }

    @Override
    public final void onSuccess() {
        ((SoundQuizGamePrepareActivity) host).startCountdown();
    }

    @Override
    public final void onError(Exception e) {
        // The host is cast without a check, so building this holder with any other host fails with
        // a ClassCastException at the first callback.
        SoundQuizGamePrepareActivity activity = (SoundQuizGamePrepareActivity) host;
        activity.mediaLoadingBar.setVisibility(View.GONE);
        DialogBuilder dialogBuilder = new DialogBuilder(activity);
        AlertDialogParams params = dialogBuilder.params;
        params.title = "Something Wrong!";
        // Concatenating with the empty literal turns a null localized message into the text "null"
        // instead of passing null on.
        params.message = "" + e.getLocalizedMessage();
        dialogBuilder.setPositiveButton("Retry", new QuestionDialogListener(this, 0));
        dialogBuilder.setNegativeButton("Exit Game", new QuestionDialogListener(this, 1));
        params.cancelable = false;
        dialogBuilder.show();
    }
}
