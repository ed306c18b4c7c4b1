/*
 * Starts playback once a MediaPlayer finishes preparing, then starts the host's timer, so the time
 * limit counts from when the sound begins. Mode 0 expects a QuizPrepareActivity and calls
 * startAnswerTimer. Any other mode expects a SoundQuizGamePrepareActivity and calls
 * startCountdown. A host of the wrong type throws ClassCastException.
 */
package app.ui.listeners;

import android.media.MediaPlayer;

import com.tordalio.oothuu.ui.v41.QuizPrepareActivity;
import com.tordalio.oothuu.ui.v41.SoundQuizGamePrepareActivity;

import androidx.appcompat.app.AppCompatActivity;

public final class GamePreparedListener implements MediaPlayer.OnPreparedListener {
    public final int mode;
    public final AppCompatActivity host;

    public GamePreparedListener(AppCompatActivity activity, int i) {
        this.mode = i;
        this.host = activity;
    }

    @Override
    public final void onPrepared(MediaPlayer mediaPlayer) {
        AppCompatActivity activity = this.host;
        switch (this.mode) {
            case 0:
                mediaPlayer.start();
                int i = QuizPrepareActivity.defaultValue;
                ((QuizPrepareActivity) activity).startAnswerTimer();
                return;
            default:
                mediaPlayer.start();
                int i2 = SoundQuizGamePrepareActivity.DEFAULT_VALUE;
                ((SoundQuizGamePrepareActivity) activity).startCountdown();
                return;
        }
    }
}
