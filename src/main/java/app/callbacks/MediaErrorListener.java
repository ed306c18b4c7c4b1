/*
 * Handles a MediaPlayer error by clearing the screen's player reference and showing a Retry/Cancel
 * dialog that is marked not cancelable.
 */
package app.callbacks;

import android.media.MediaPlayer;

import com.tordalio.oothuu.ui.ResultActivityWithHistory;

import app.quiz.listeners.DialogActionListener;
import app.quiz.listeners.DismissClickListener;

public final class MediaErrorListener implements MediaPlayer.OnErrorListener {
    public final ResultActivityWithHistory history;
    public final String audioUrl;

    public MediaErrorListener(ResultActivityWithHistory resultActivityWithHistory, String audioUrl) {
        this.history =resultActivityWithHistory;
        this.audioUrl = audioUrl;
    }

    @Override
    public final boolean onError(MediaPlayer mp, int what, int extra) {
        ResultActivityWithHistory activity = history;
        // The failed player is dropped from the screen here, before the dialog opens.
        activity.mediaPlayer = null;
        compat.DialogBuilder
                dialog = new compat.DialogBuilder(activity);
        dialog.params.title = "Something Wrong!";
        dialog.setPositiveButton("Retry",
                        new DialogActionListener(this,18));
        dialog.setNegativeButton("Cancel",
                        new DismissClickListener(14));
        dialog.params.cancelable = false;
        dialog.show();
        // Returning false tells MediaPlayer the error was not handled, so it then calls the
        // player's OnCompletionListener, if one is set.
        return false;
    }
}
