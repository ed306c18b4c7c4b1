/*
 * Holds just the final activity reference whose intent is reused; there is no other state.
 */
package app.ui.quiz;

import android.app.Activity;

/**
 * Target of DialogActionListener kind 21: the dialog's button opens the activity again with the
 * same intent.
 */
public final class ActivityReloader {
    public final Activity activity;

    public ActivityReloader(Activity activity) {
        this.activity = activity;
    }
}
