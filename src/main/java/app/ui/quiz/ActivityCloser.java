/*
 * Carries only the activity reference, set once in the constructor and never reassigned.
 */
package app.ui.quiz;

import android.app.Activity;

/**
 * Target of DialogActionListener kind 22: the dialog's button closes the activity.
 */
public final class ActivityCloser {
    public final Activity activity;

    public ActivityCloser(Activity activity) {
        this.activity = activity;
    }
}
