/*
 * Observes the Welcome screen's LiveData, with id choosing the value type: 0 plays or cancels the
 * loading animation from a Boolean, and any other id handles a VersionCheckResponse. For a
 * response, status "u-t-d" continues into the app. Statuses "update" and "must-update", and any
 * other status, each open a non-cancelable dialog whose buttons go to ShareDialogClickListener or
 * WelcomeDialogClickListener. The click ids chosen here must match the cases in those listeners.
 */
package app.ui.listener;

import compat.DialogBuilder;

import androidx.lifecycle.Observer;

import com.tordalio.oothuu.Welcome;
import com.tordalio.oothuu.model.VersionCheckResponse;

import dialog.AlertDialogParams;


public final class WelcomeObserver implements Observer {

    public final int id;
    public final Welcome welcome;

    public WelcomeObserver(Welcome welcome, int id) {
        this.id = id;
        this.welcome = welcome;
    }

    @Override
    public final void onChanged(Object it) {

        Welcome ctx;
        switch (id) {
            case 0:
                ctx = welcome;
                boolean aBl = (Boolean) it;
                if (aBl) {
                    ctx.loadingAnimation.playAnimation();
                } else {
                    ctx.loadingAnimation.cancelAnimation();
                }
                return;

            default:
                VersionCheckResponse model = (VersionCheckResponse)it;
                ctx = welcome;
                // status is compared with fixed strings and must not be null, since equals is
                // called on it.
                if(model.status.equals("u-t-d")){
                    Welcome.continueToApp(ctx);
                }else if(model.status.equals("update")){
                    DialogBuilder version = new DialogBuilder(ctx);
                    AlertDialogParams alertController = (AlertDialogParams) version.params;
                    alertController.title ="Update Available";
                    alertController.message=model.message;
                    String updateNow = "Update Now";
                    // Update Now opens the response link and Skip continues into the app, so this
                    // update is optional.
                    ShareDialogClickListener upgrade = new ShareDialogClickListener(this,model,0);
                    version.setPositiveButton(updateNow,upgrade);
                    String skip = "Skip";
                    WelcomeDialogClickListener nogradeAndSkip = new WelcomeDialogClickListener(this,0);
                    version.setNegativeButton(skip,nogradeAndSkip);
                    // This is set before show, so the dialog is built non-cancelable and a button
                    // must be pressed.
                    alertController.cancelable =false;
                    version.show();
                }
                else if(model.status.equals("must-update")){
                    DialogBuilder version = new DialogBuilder(ctx);
                    AlertDialogParams alertController = (AlertDialogParams) version.params;
                    alertController.title ="Update Available";
                    alertController.message=model.message;
                    String updateNow = "Update Now";
                    // Here Exit finishes the Welcome activity, so leaving without updating closes
                    // the screen.
                    ShareDialogClickListener upgrade = new ShareDialogClickListener(this,model,1);
                    version.setPositiveButton(updateNow,upgrade);
                    String exit = "Exit";
                    WelcomeDialogClickListener nogradeAndExit = new WelcomeDialogClickListener(this,1);
                    version.setNegativeButton(exit,nogradeAndExit);
                    alertController.cancelable =false;
                    version.show();
                }else {
                    DialogBuilder version = new DialogBuilder(ctx);
                    AlertDialogParams alertController = (AlertDialogParams) version.params;
                    alertController.title="Something Wrong!";
                    alertController.message=model.message;
                    String tryAgain = "Try Again";
                    // Id 3 reaches the default case of WelcomeDialogClickListener, which runs
                    // checkVersion again; id 2 finishes the activity.
                    WelcomeDialogClickListener reGardToCheckupgradeAndSkip = new WelcomeDialogClickListener(this,3);

                    version.setPositiveButton(tryAgain,reGardToCheckupgradeAndSkip);
                    String exit = "Exit";
                    WelcomeDialogClickListener nogradeAndExit = new WelcomeDialogClickListener(this,2);
                    version.setNegativeButton(exit,nogradeAndExit);
                    alertController.cancelable =false;
                    version.show();
                }

                return;
        }
    }
}
