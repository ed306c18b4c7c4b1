/*
 * Turns values from androidx Observer sources into actions on one LoginActivityV417, each observer
 * instance fixed to a kind when it is built. onChanged casts the value to the type its kind
 * expects, so an observer must be registered on a source of that type or it throws
 * ClassCastException. Only kind 1 navigates: either through the bonus dialog's button, handled by
 * ActivityClickListener kind 3, or straight to AdActivityV31 after finishing the login screen.
 */
package app.ui.login;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.Observer;

import com.tordalio.oothuu.model.LoginCheck;
import com.tordalio.oothuu.model.LoginResponse;
import com.tordalio.oothuu.ui.AdActivityV31;
import com.tordalio.oothuu.ui.v417.LoginActivityV417;

import app.ui.listeners.ActivityClickListener;
import compat.DialogBuilder;

/**
 * Observer of LoginActivityV417, chosen by kind: 0 is the loading flag, 1 the login response (a
 * daily bonus is shown first, its OK opening the hub), and any other kind the login check.
 */
public final class ResultObserver implements Observer {
    public final LoginActivityV417 activity;
    public final int kind;

    public ResultObserver(LoginActivityV417 activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onChanged(Object it) {
        switch (kind) {
            case 0:
                // Unboxing throws on null, so the loading source must emit true or false.
                if ((Boolean) it) {
                    activity.progressDialog.show();
                } else {
                    activity.progressDialog.dismiss();
                }
                return;
            case 1:
                LoginResponse response = (LoginResponse) it;
                // A false status always ends in the toast; a true status picks the dialog when
                // random.value is set.
                if (response.status && response.random.value != null) {
                    View view = LayoutInflater.from(activity.getApplicationContext()).inflate(2131492960, null);
                    TextView messageView = (TextView) view.findViewById(2131296887);
                    // Concatenating with "" shows a null message as the text "null" instead of
                    // throwing.
                    messageView.setText("" + response.random.value.message);
                    messageView.startAnimation(activity.buttonAnimation);
                    AlertDialog dialog = new DialogBuilder(activity).create();
                    dialog.setView(view);
                    dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                    // Back presses and touches outside the dialog do not dismiss it.
                    dialog.setCancelable(false);
                    dialog.show();
                    // The listener gets the dialog and the same season_info that the direct path
                    // passes under "seasoninfo".
                    view.findViewById(2131296362).setOnClickListener(new ActivityClickListener(activity, dialog, response.season_info, 3));
                } else if (response.status) {
                    // finish() only schedules the close, so the startActivity call after it still
                    // launches the next screen.
                    activity.finish();
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("seasoninfo", response.season_info);
                    activity.startActivity(new Intent(activity, AdActivityV31.class).putExtras(bundle));
                } else {
                    Toast.makeText(activity.getApplicationContext(), response.message, Toast.LENGTH_LONG).show();
                }
                return;
            default:
                LoginCheck loginCheck = (LoginCheck) it;
                // A successful check shows nothing.
                if (!loginCheck.status) {
                    Toast.makeText(activity.getApplicationContext(), loginCheck.message, Toast.LENGTH_LONG).show();
                }
                return;
        }
    }
}
