/*
 * Handles the buttons of the login retry dialog from LoginResultObserver. Mode 0 (Try Again) sends
 * the login again with the user saved on the activity, and any other mode (Exit) finishes the
 * activity.
 */
package app.ui.listener;

import android.content.DialogInterface;

import com.tordalio.oothuu.LoginActivityWithGmail;
import com.tordalio.oothuu.model.UserModel;

import login.LoginHelper;

public final class RetryDialogClickListener implements DialogInterface.OnClickListener {
    public final int mode;
    public final LoginResultObserver observer;

    public RetryDialogClickListener(LoginResultObserver observer, int mode) {
        this.mode = mode;
        this.observer = observer;

    }

    @Override
    public final void onClick(DialogInterface dialog ,int id) {
        switch (mode) {
            case 0:
                dialog.dismiss();
                LoginActivityWithGmail activity = observer.activity;
                LoginHelper loginViewModel = activity.loginViewModel;
                UserModel currentUser = activity.currentUser;
                // currentUser must already be set. Its facebook_id fills both id arguments, and
                // its lmu_name and lmu_phone fill the name and last arguments.
                loginViewModel.login(currentUser.facebook_id,currentUser.facebook_id,
                        activity.getApplicationContext(),currentUser.lmu_name,
                        activity.language, currentUser.lmu_phone);
                return;
            default:
                dialog.dismiss();
                observer.activity.finish();
                return;
        }
    }
}
