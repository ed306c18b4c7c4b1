/*
 * Starts playback as soon as a MediaPlayer reports it has finished preparing.
 */
package app.callbacks;

import android.media.MediaPlayer;

public final class MediaStartListener implements MediaPlayer.OnPreparedListener {
    @Override
    public final void onPrepared(MediaPlayer mp) {
        mp.start();
    }
}
