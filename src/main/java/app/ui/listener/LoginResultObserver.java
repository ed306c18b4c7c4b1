/*
 * Observes LiveData for LoginActivityWithGmail in the same way as LoginObserver, with id picking
 * the value type. Id 0 toggles the loading dialog from a Boolean, id 1 handles a LoginResponse,
 * and any other id handles a LoginCheck. A successful LoginResponse either shows a message popup
 * wired to ActivityClickListener with code 5 or opens AdActivityV31 with the season info. A failed
 * one opens a retry dialog whose buttons go to RetryDialogClickListener, which either repeats the
 * login for the stored user or closes the activity.
 */
package app.ui.listener;

import compat.DialogBuilder;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.lifecycle.Observer;

import com.tordalio.oothuu.LoginActivityWithGmail;
import com.tordalio.oothuu.model.LoginCheck;
import com.tordalio.oothuu.model.LoginResponse;
import com.tordalio.oothuu.model.SeasonInfo;
import com.tordalio.oothuu.ui.AdActivityV31;

import app.ui.listeners.ActivityClickListener;

import androidx.appcompat.app.AlertDialog;
import dialog.AlertDialogParams;

public final class LoginResultObserver implements Observer {


    public final LoginActivityWithGmail activity;
    public final int id;

    public LoginResultObserver(LoginActivityWithGmail activity, int id) {
        this.id = id;
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object it) {

        switch (id) {
            case 0:
                // Unboxing throws if the LiveData ever posts a null Boolean.
                if ((Boolean)it) {
                    activity.loadingDialog.show();
                } else {
                    activity.loadingDialog.dismiss();
                }
                return;

            case 1:
                LoginResponse something = (LoginResponse) it;
                if (something.status) {
                    // When random.value is set, its message is shown in a popup that cannot be
                    // cancelled, so its OK button is the only way forward.
                    if (something.random.value != null) {
                        String message = something.random.value.message +"";
                        SeasonInfo info = something.season_info;
                        View view = LayoutInflater.from(activity.getApplicationContext()).inflate(2131492960, null);
                        TextView messageView = (TextView) view.findViewById(2131296887);
                        Button okButton = (Button) view.findViewById(2131296362);
                        messageView.setText("" + message);
                        messageView.startAnimation(activity.buttonAnimation);
                        AlertDialog dialog = new DialogBuilder(activity).create();
                        dialog.setView(view);
                        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                        dialog.setCancelable(false);
                        dialog.show();
                        okButton.setOnClickListener(new ActivityClickListener(activity, dialog, info, 5));
                    } else {
                        // With no message to show, the activity closes and AdActivityV31 starts
                        // with season_info as the "seasoninfo" Parcelable extra.
                        activity.finish();
                        Bundle bundle = new Bundle();
                        Intent intent = new Intent(activity, AdActivityV31.class);
                        bundle.putParcelable("seasoninfo", something.season_info);
                        intent.putExtras(bundle);
                        activity.startActivity(intent);
                    }
                } else {
                    DialogBuilder builder = new DialogBuilder(activity);
                    AlertDialogParams params = (AlertDialogParams) builder.params;
                    params.title = "Ohh!";
                    params.message = something.message +"";
                    // With cancelable off, the user has to pick either Try Again or Exit.
                    params.cancelable = false;
                    // Mode 0 repeats the login with activity.currentUser; mode 1 finishes the
                    // activity.
                    builder.setPositiveButton("Try Again",new RetryDialogClickListener(this,0));
                    builder.setNegativeButton("Exit",new RetryDialogClickListener(this,1));
                    builder.show();
                }
                return;

            default:
                // A successful check opens AdActivityV31 without season info; a failed one shows
                // the message in a toast.
                LoginCheck loginCheck = (LoginCheck)it;
                if(loginCheck.status){
                    activity.finish();
                    Intent intent = new Intent(activity, AdActivityV31.class);
                    activity.startActivity(intent);
                }else{
                    Toast.makeText(activity.getApplicationContext() ,
                            loginCheck.message,
                            Toast.LENGTH_LONG)
                            .show();

                    if(loginCheck.errors == null){

                    }else{
                    }
                }
                return;
        }
    }
}
