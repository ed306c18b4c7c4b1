/*
 * Observes LoginActivityV31 LiveData; the mode set at construction chooses both the expected value
 * type and the reaction. Mode 0 shows or hides the loading dialog from a Boolean, mode 1 handles a
 * LoginResponse, and any other mode handles a LoginCheck. A successful login either shows a popup
 * message first or goes straight to AdActivityV31, passing the season info along. Failures show
 * the server's message in a long toast.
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

import com.tordalio.oothuu.LoginActivityV31;
import com.tordalio.oothuu.model.LoginCheck;
import com.tordalio.oothuu.model.LoginResponse;
import com.tordalio.oothuu.model.SeasonInfo;
import com.tordalio.oothuu.ui.AdActivityV31;

import app.ui.listeners.ActivityClickListener;

import androidx.appcompat.app.AlertDialog;

public final class LoginObserver implements Observer {

    public final LoginActivityV31 activity;
    public final int mode;
    public LoginObserver(LoginActivityV31 activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object it) {

        // Each cast assumes the LiveData bound to this mode carries that type. A mismatch throws
        // ClassCastException, and a null Boolean in mode 0 throws on unboxing.
        switch (mode) {
            case 0:
            if ((Boolean)it) {
                activity.loadingDialog.show();
            } else {
                activity.loadingDialog.dismiss();
            }
            return;
            case 1:
                LoginResponse something = (LoginResponse) it;
                if (something.status) {
                    // A non-null random value means a message is shown before moving on; its OK
                    // button hands the season info to ActivityClickListener with code 4.
                    if (something.random.value != null) {
                        // Appending an empty string turns a null message into the text "null"
                        // instead of failing.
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
                        // The popup is not cancelable, so the OK button is the only way to close
                        // it.
                        dialog.setCancelable(false);
                        dialog.show();
                        okButton.setOnClickListener(new ActivityClickListener(activity, dialog, info, 4));
                    } else {
                        // finish only schedules the close, so the startActivity below still runs.
                        activity.finish();
                        Bundle bundle = new Bundle();
                        Intent intent = new Intent(activity, AdActivityV31.class);
                        // The season info travels as a Parcelable extra under the key
                        // "seasoninfo"; the LoginCheck path below starts AdActivityV31 with no
                        // extras.
                        bundle.putParcelable("seasoninfo", something.season_info);
                        intent.putExtras(bundle);
                        activity.startActivity(intent);
                    }
                } else {
                    Toast.makeText(activity.getApplicationContext(), something.message, Toast.LENGTH_LONG)
                            .show();
                }
                return;
            default:
                LoginCheck loginCheck = (LoginCheck) it;
                if (loginCheck.status) {
                    activity.finish();
                    Intent intent = new Intent(activity, AdActivityV31.class);
                    activity.startActivity(intent);
                } else {
                    Toast.makeText(activity.getApplicationContext(), loginCheck.message, Toast.LENGTH_LONG)
                            .show();
                    if (loginCheck.errors == null) {
                    } else {
                    }
                }
                return;
        }
    }
}
