/*
 * Handles a MediaPlayer error on one of two prepare screens, chosen by the int mode: 0 for
 * QuizPrepareActivity and anything else for SoundQuizGamePrepareActivity. It hides the media
 * spinner, drops the screen's player reference and shows a non-cancelable dialog. The dialog's
 * Retry and Exit Game buttons hand control to a listener built with this object and mode 0 or 1.
 */
package app.ui.listeners;

import android.media.MediaPlayer;

import compat.DialogBuilder;

import com.tordalio.oothuu.ui.v41.QuizPrepareActivity;
import com.tordalio.oothuu.ui.v41.SoundQuizGamePrepareActivity;

import dialog.AlertDialogParams;
import androidx.appcompat.app.AppCompatActivity;

public final class QuizErrorListener implements MediaPlayer.OnErrorListener {

    public final int switching_field;

    public final AppCompatActivity activity;

    public QuizErrorListener(AppCompatActivity baseGameActivity, int i) {
        this.switching_field = i;
        this.activity = baseGameActivity;
    }

    @Override // android.media.MediaPlayer.OnErrorListener
    public final boolean onError(MediaPlayer mediaPlayer, int i, int i2) {
        switch (this.switching_field) {
            case 0:
                QuizPrepareActivity quizPrepareActivity = (QuizPrepareActivity) this.activity;
                quizPrepareActivity.mediaLoadingBar.setVisibility(8);
                // Nulling the field leaves the screen with no player after the error; the player
                // passed in is not released here.
                quizPrepareActivity.mediaPlayer = null;
                DialogBuilder dialogBuilder = new DialogBuilder(quizPrepareActivity);
                ((AlertDialogParams) dialogBuilder.params).message = "Something Wrong!";
                // The quiz screen uses QuizPrepareUrlDialogListener and the sound screen
                // UrlDialogListener; both receive this listener, with 0 for Retry and 1 for Exit
                // Game.
                dialogBuilder.setPositiveButton("Retry", new QuizPrepareUrlDialogListener(this, 0));
                dialogBuilder.setNegativeButton("Exit Game", new QuizPrepareUrlDialogListener(this, 1));
                ((AlertDialogParams) dialogBuilder.params).cancelable = false;
                dialogBuilder.show();
                // Returning false tells MediaPlayer the error was not handled, which by the
                // platform contract makes it call the completion listener if one is set.
                return false;
            default:
                SoundQuizGamePrepareActivity soundQuizGamePrepareActivity = (SoundQuizGamePrepareActivity) this.activity;
                soundQuizGamePrepareActivity.mediaLoadingBar.setVisibility(8);
                soundQuizGamePrepareActivity.mediaPlayer = null;
                DialogBuilder dialogBuilder2 = new DialogBuilder(soundQuizGamePrepareActivity);
                ((AlertDialogParams) dialogBuilder2.params).message = "Something Wrong!";
                dialogBuilder2.setPositiveButton("Retry", new UrlDialogListener(this, 0));
                dialogBuilder2.setNegativeButton("Exit Game", new UrlDialogListener(this, 1));
                ((AlertDialogParams) dialogBuilder2.params).cancelable = false;
                dialogBuilder2.show();
                return false;
        }
    }
}
