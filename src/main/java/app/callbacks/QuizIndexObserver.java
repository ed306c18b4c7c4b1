/*
 * Maps a LiveData loading flag onto the quiz screen. kind is fixed when the observer is built, so
 * each flag gets its own observer.
 */
package app.callbacks;

import android.view.View;

import androidx.lifecycle.Observer;

import com.tordalio.oothuu.ui.WhatIsThisQuizActivity;

/**
 * Loading states of the what-is-this quiz: kind 0 the puzzle request (level progress bar), kind 1
 * the answer request (the loading dialog).
 */
public final class QuizIndexObserver implements Observer<Boolean> {
    public final WhatIsThisQuizActivity activity;
    public final int kind;

    public QuizIndexObserver(WhatIsThisQuizActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onChanged(Boolean loading) {
        // Any kind other than 0 is treated as the answer request and drives loadingDialog.
        if (this.kind == 0) {
            // Kind 0 hides the bar completely when nothing is loading, so the bar takes no layout
            // space.
            activity.levelProgress.setVisibility(loading ? View.VISIBLE : View.GONE);
        } else if (loading) {
            activity.loadingDialog.show();
        } else {
            activity.loadingDialog.dismiss();
        }
    }
}
