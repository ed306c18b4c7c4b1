/*
 * Button handler for WelcomeObserver's version dialogs; every case dismisses the dialog first. Id
 * 0 continues into the app, ids 1 and 2 finish the Welcome activity, and any other id runs the
 * version check again.
 */
package app.ui.listener;

import android.content.DialogInterface;

import com.tordalio.oothuu.Welcome;

public final class WelcomeDialogClickListener implements DialogInterface.OnClickListener {
    public final int id;
    public final WelcomeObserver observer;

    public WelcomeDialogClickListener(WelcomeObserver observer, int id) {
        this.id = id;
        this.observer = observer;
    }

    @Override
    public final void onClick(DialogInterface dialog,int id) {
        switch (this.id) {
            case 0:
                dialog.dismiss();
                Welcome.continueToApp(observer.welcome);
                return;
            case 1:
                dialog.dismiss();
                observer.welcome.finish();
                return;
            case 2:
                dialog.dismiss();
                observer.welcome.finish();
                return;
            default:
                dialog.dismiss();
                Welcome welcome = observer.welcome;
                // WelcomeObserver uses id 3 for its Try Again button, so this path reruns the
                // check with the fixed string argument "myan".
                welcome.viewModel.checkVersion(welcome.getApplicationContext(),"myan");
                return;
        }
    }
}
