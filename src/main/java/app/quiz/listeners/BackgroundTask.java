/*
 * Loads a quiz question's audio on a worker thread, then starts playback and the quiz timer on the
 * UI thread. The action code says which activity the target is: 0 means the v17 QuizActivity, and
 * any other value means the other QuizActivity. doInBackground sets the data source from the first
 * argument, attaches a MediaCompletionListener with a matching action, and prepares the player.
 * Its Boolean result tells onPostExecute whether to start the player, and the timer starts either
 * way.
 */
package app.quiz.listeners;

import android.os.AsyncTask;
import android.view.View;

import com.tordalio.oothuu.ui.v17.QuizActivity;

import java.io.IOException;

public final class BackgroundTask extends AsyncTask {
    /**
     * Picks the branch in each callback, and the target is cast to match it, so a mismatched pair
     * throws ClassCastException.
     */
    public final int action;
    /**
     * The activity whose mediaPlayer, progress views and timer this task drives.
     */
    public final Object target;

    public BackgroundTask(Object target, int action) {
        this.action = action;
        this.target = target;
    }


    /**
     * args must be a String[] whose first element is the audio source. Returns true only if
     * prepare() completed; an IOException from setDataSource or prepare leaves it false.
     */
    @Override
    public final Object doInBackground(Object[] args) {
        switch (this.action) {
            case 0:
                boolean prepared = false;
                QuizActivity activity = (QuizActivity) this.target;
                try {
                    activity.mediaPlayer.setDataSource(((String[]) args)[0]);
                    // Handing this task over lets the listener reach the same activity and reset
                    // its player when playback ends.
                    activity.mediaPlayer.setOnCompletionListener(new MediaCompletionListener(this, 0));
                    activity.mediaPlayer.prepare();
                    prepared = true;
                } catch (IOException e) {
                    e.printStackTrace();
                    // back to idle, so the next question can set its source
                    activity.mediaPlayer.reset();

                }
                return prepared;
            default:
                boolean prepared2 = false;
                com.tordalio.oothuu.ui.QuizActivity qa = (com.tordalio.oothuu.ui.QuizActivity) this.target;
                try {
                    qa.mediaPlayer.setDataSource(((String[]) args)[0]);
                    // Action 1 tells the completion listener to treat the target as the non-v17
                    // QuizActivity.
                    qa.mediaPlayer.setOnCompletionListener(new MediaCompletionListener(this, 1));
                    qa.mediaPlayer.prepare();
                    prepared2 = true;
                } catch (IOException e) {
                    e.printStackTrace();
                    qa.mediaPlayer.reset();

                }
                return prepared2;


        }
    }

    /**
     * Runs on the UI thread before doInBackground. Action 0 shows questionProgress, action 2 shows
     * audioProgress, and other codes change no views.
     */
    @Override
    public void onPreExecute() {
        switch (this.action) {
            case 0:
                super.onPreExecute();
                ((QuizActivity) this.target).questionProgress.setVisibility(View.VISIBLE);

                break;
            case 2:
                super.onPreExecute();

                com.tordalio.oothuu.ui.QuizActivity a = (com.tordalio.oothuu.ui.QuizActivity) this.target;
                // Cleared while audio loads, so the exit dialog (DialogActionListener action 15)
                // cancels this loader instead of stopping a countdown and player.
                a.countdownRunning = false;
                a.audioProgress.setVisibility(View.VISIBLE);
                break;
            default:
                super.onPreExecute();

                break;
        }
    }

    /**
     * result is the Boolean from doInBackground; the indicator is hidden before playback starts.
     */
    @Override
    public final void onPostExecute(Object result) {
        String it;
        switch (this.action) {
            case 0:
                super.onPostExecute((Boolean) result);
                QuizActivity activity = (QuizActivity) this.target;
                activity.questionProgress.setVisibility(View.GONE);

                // Runs on the UI thread after prepare(), so playback and the timer start together.
                // A player whose source failed to prepare is not started; the timer still runs.
                if ((Boolean) result) {
                    activity.mediaPlayer.start();
                }
                activity.startTimer();

                break;
            default:
                super.onPostExecute((Boolean) result);
                com.tordalio.oothuu.ui.QuizActivity a = (com.tordalio.oothuu.ui.QuizActivity) this.target;
                a.audioProgress.setVisibility(View.GONE);
                if ((Boolean) result) {
                    a.mediaPlayer.start();
                }
                // The countdown starts even when preparation failed, so the question still times
                // out without audio.
                a.startCountdown();
                break;
        }
    }
}
