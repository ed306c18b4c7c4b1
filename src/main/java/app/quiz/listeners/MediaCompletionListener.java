/*
 * Reacts to the end of audio playback according to its action. Actions 0 and 1 stop and reset the
 * player of the quiz activity held by a BackgroundTask (0 for the v17 QuizActivity, 1 for the
 * other one). Any other value releases the player of a ResultActivityWithHistory and clears that
 * screen's playing marker.
 */
package app.quiz.listeners;

import android.media.MediaPlayer;

import com.tordalio.oothuu.model.Question;
import com.tordalio.oothuu.ui.ResultActivityWithHistory;
import com.tordalio.oothuu.ui.v17.QuizActivity;

public final class MediaCompletionListener implements MediaPlayer.OnCompletionListener {
    public final int action;
    public final Object target;

    public MediaCompletionListener(Object target, int action) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void onCompletion(MediaPlayer mp) {
        switch (action) {
            case 0:
                // Reset returns the player to idle, so the next BackgroundTask can set a new data
                // source on it.
                BackgroundTask h = (BackgroundTask) target;
                ((QuizActivity) h.target).mediaPlayer.stop();
                ((QuizActivity) h.target).mediaPlayer.reset();
                break;
            case 1:
                BackgroundTask t = (BackgroundTask) target;
                ((com.tordalio.oothuu.ui.QuizActivity) t.target).mediaPlayer.stop();
                ((com.tordalio.oothuu.ui.QuizActivity) t.target).mediaPlayer.reset();
                break;
            default:
                // The player is released and the field nulled, so the activity holds no released
                // player. The current row's isPlaying flag is cleared and that item is refreshed
                // before currentIndex is overwritten.
                mp.release();

                ResultActivityWithHistory i = (ResultActivityWithHistory) target;
                i.mediaPlayer = null;
                ((Question) i.questions.get(i.currentIndex)).isPlaying = false;
                i.answersAdapter.notifyItemChanged(i.currentIndex);

                i.currentIndex = 5;
                break;
        }
    }
}
