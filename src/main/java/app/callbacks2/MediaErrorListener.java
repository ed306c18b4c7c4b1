package app.callbacks2;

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
        activity.mediaPlayer = null;
        C.x_2
                dialog = new C.x_2(activity);
        ((h.b_2) dialog.b).e = "Something Wrong!";
        dialog.i("Retry",
                        new DialogActionListener(this,18));
        dialog.h("Cancel",
                        new DismissClickListener(14));
        ((h.b_2) dialog.b).l = false;
        dialog.j();
        return false;
    }
}
