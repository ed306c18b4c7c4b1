/*
 * Handles a dialog button for a QuizPrepareActivity held in a DialogHost: mode 0 shows the media
 * loading bar and loads the image at the host's url, and any other mode stops the answer timer and
 * closes the screen. Both branches cast host.activity to QuizPrepareActivity, so any other
 * activity type throws ClassCastException.
 */
package app.ui.listeners;

import android.content.DialogInterface;

import app.callbacks.DialogHost;

import com.tordalio.oothuu.ui.v41.QuizPrepareActivity;

public final class DialogHostClickListener implements DialogInterface.OnClickListener {
    public final int mode;
    public final DialogHost host;

    public DialogHostClickListener(DialogHost dialogHost, int i) {
        this.mode = i;
        this.host = dialogHost;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        int i2 = this.mode;
        DialogHost dialogHost = this.host;
        switch (i2) {
            case 0:
                ((QuizPrepareActivity) dialogHost.activity).mediaLoadingBar.setVisibility(0);
                ((QuizPrepareActivity) dialogHost.activity).loadImageFromServer((String) dialogHost.url);
                return;
            default:
                boolean equals = ((QuizPrepareActivity) dialogHost.activity).answerTimer == null;
                QuizPrepareActivity quizPrepareActivity = (QuizPrepareActivity) dialogHost.activity;
                // The timer may not have been created yet, so cancel runs only when it is
                // non-null.
                if (!equals) {
                    quizPrepareActivity.answerTimer.cancel();
                }
                quizPrepareActivity.finish();
                return;
        }
    }
}
