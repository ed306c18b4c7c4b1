package app.ui.listeners;

import android.media.MediaPlayer;

/**
 * Every mode releases the player on completion, so the mode has no effect. A released player
 * cannot be restarted; playing again needs a new MediaPlayer.
 */
public final class MediaCompletionListener implements MediaPlayer.OnCompletionListener {
    public final int mode;

    public MediaCompletionListener(int i) {
        this.mode = i;
    }

    @Override
    public final void onCompletion(MediaPlayer mediaPlayer) {
        switch (this.mode) {
            case 0:
                mediaPlayer.release();
                return;
            case 1:
                mediaPlayer.release();
                return;
            case 2:
                mediaPlayer.release();
                return;
            case 3:
                mediaPlayer.release();
                return;
            default:
                mediaPlayer.release();
                return;
        }
    }
}
