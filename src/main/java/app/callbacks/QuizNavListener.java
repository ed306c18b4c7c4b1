/*
 * Handles the buttons of the level-complete view: kind 0 starts what the play button starts, and
 * any other kind closes the activity.
 */
package app.callbacks;

import android.view.View;

import com.tordalio.oothuu.ui.WhatIsThisQuizActivity;

/**
 * Kind 0 plays the next puzzle, kind 1 leaves the quiz.
 */
public final class QuizNavListener implements View.OnClickListener {
    public final WhatIsThisQuizActivity activity;
    public final int kind;

    public QuizNavListener(WhatIsThisQuizActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        if (this.kind == 0) {
            // performClick runs the play button's own listener, so starting a puzzle is handled in
            // one place.
            activity.playButton.performClick();
        } else {
            activity.finish();
        }
    }
}
