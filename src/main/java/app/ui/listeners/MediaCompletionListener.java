package app.ui.listeners;

import android.media.MediaPlayer;

/**
 * Modes 0 and 1 (the quiz screens, which keep one player for every question and release it when
 * they close) reset the player on completion; the others release it. A released player cannot be
 * restarted; playing again needs a new MediaPlayer.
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
                mediaPlayer.reset();
                return;
            case 1:
                mediaPlayer.reset();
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
