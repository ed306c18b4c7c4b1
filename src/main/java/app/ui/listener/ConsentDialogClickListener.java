/*
 * Handles both buttons of the data-collection consent dialog that LoginButtonClickListener builds,
 * which passes mode 1 for Accept and 0 for Deny. Accepting shows the activity's loading dialog and
 * starts a Google One Tap sign-in, whose result goes to GoogleSignInHandler or
 * GoogleSignInErrorHandler. Declining replaces the consent dialog with one that offers a guest
 * account.
 */
package app.ui.listener;

import compat.DialogBuilder;

import android.content.DialogInterface;

import com.google.android.gms.auth.api.identity.Identity;
import com.tordalio.oothuu.LoginActivityWithGmail;

import dialog.AlertDialogParams;

import com.google.android.gms.auth.api.identity.BeginSignInRequest;

import app.quiz.listeners.DialogActionListener;
import app.quiz.listeners.DismissClickListener;

public final class ConsentDialogClickListener implements DialogInterface.OnClickListener {
    public final int mode;
    public final LoginButtonClickListener owner;

    public ConsentDialogClickListener(LoginButtonClickListener owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final void onClick(DialogInterface dialog, int id) {
        // Mode 0 is the deny path; every other value, including the 1 used for Accept, takes the
        // sign-in path.
        switch (mode) {
            default:
                dialog.dismiss();
                LoginActivityWithGmail activity = owner.activity;
                // The loading dialog stays up until one of the sign-in handlers dismisses it.
                activity.loadingDialog.show();
                activity.signInClient = Identity.getSignInClient(activity);
                BeginSignInRequest.Builder builder = BeginSignInRequest.builder();
                // Because the picker does not filter by authorized accounts, it can offer accounts
                // that have not signed in to this app before.
                BeginSignInRequest.GoogleIdTokenRequestOptions options = BeginSignInRequest.GoogleIdTokenRequestOptions.builder()
                        .setSupported(true).setServerClientId("YOUR_CLIENT_ID.apps.googleusercontent.com")
                        .setFilterByAuthorizedAccounts(false).build();
                builder.setGoogleIdTokenRequestOptions(options);
                BeginSignInRequest request = builder.build();
                // Both listeners are tied to the activity, so Play services drops them when the
                // activity stops.
                activity.signInClient.beginSignIn(request).addOnSuccessListener(activity,
                        new GoogleSignInHandler(activity)).addOnFailureListener(activity,
                        new GoogleSignInErrorHandler(activity));
                return;
            case 0:
                dialog.dismiss();
                DialogBuilder builder2 = new DialogBuilder(owner.activity);
                AlertDialogParams alertController = (AlertDialogParams) builder2.params;
                alertController.message = "You denied to collect your data. "
                        + "You can create (Anonymous)Gest User Account without any requirement.";
                DialogActionListener createGuested = new DialogActionListener(this, 12);
                builder2.setPositiveButton("Create Guest User", createGuested);
                DismissClickListener notNow = new DismissClickListener(10);
                builder2.setNegativeButton("Not Now", notNow);
                builder2.show();
                return;
        }
    }
}
