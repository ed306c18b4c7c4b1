/*
 * Creating an instance plays a raw sound resource once; the constructor does all the work.
 */
package app.effects;

import android.content.Context;
import android.media.MediaPlayer;

import app.ui.listeners.MediaCompletionListener;

/**
 * Plays a short raw sound once; the player is released when it completes.
 */
public final class MessageToast {
    public MessageToast(Context context, int rawId) {
        try {
            MediaPlayer mp = MediaPlayer.create(context, rawId);
            mp.setOnCompletionListener(new MediaCompletionListener(4));
            mp.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
