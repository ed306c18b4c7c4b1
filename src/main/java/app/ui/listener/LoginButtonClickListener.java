/*
 * A single click handler serves three login buttons, told apart by the id fixed at construction.
 * Id 0 forwards the click to the activity's Facebook login view, id 1 calls
 * LoginActivityWithGmail.refreshSession, and any other id shows a consent dialog whose buttons are
 * handled by ConsentDialogClickListener.
 */
package app.ui.listener;

import compat.DialogBuilder;

import android.view.View;

import com.tordalio.oothuu.LoginActivityWithGmail;

import dialog.AlertDialogParams;

import app.tracking.ClickTracker;

public final class LoginButtonClickListener implements View.OnClickListener {
    public final int id;
    public final LoginActivityWithGmail activity;

    public LoginButtonClickListener(LoginActivityWithGmail activity, int id) {
        this.id = id;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        switch (id) {
            case 0:
                // The tracker is built and dropped at once; only its constructor runs.
                new ClickTracker(activity.getApplicationContext());
                activity.facebookLoginView.performClick();
                return;
            case 1:
                LoginActivityWithGmail.refreshSession(activity);
                return;
            default:
                DialogBuilder dialogBuilder = new DialogBuilder(activity);
                AlertDialogParams alertController = (AlertDialogParams) dialogBuilder.params;
                alertController.message = "Guess the Songs App 'collects' Username and Email to " +
                        "create and identify account that show in user profile.";
                String accept = "Accept";
                // Accept gets mode 1 and Deny gets mode 0, matching ConsentDialogClickListener,
                // which signs in on any mode but 0.
                ConsentDialogClickListener yesPermission =
                        new ConsentDialogClickListener(this, 1);
                dialogBuilder.setPositiveButton(accept, yesPermission);
                String deny = "Deny";
                ConsentDialogClickListener noPermission =
                        new ConsentDialogClickListener(this, 0);
                dialogBuilder.setNegativeButton(deny, noPermission);
                dialogBuilder.show();
                return;
        }
    }
}
