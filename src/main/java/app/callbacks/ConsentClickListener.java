/*
 * Handles two buttons on the ad screen: mode 0 reopens the privacy-options consent form, and any
 * other mode opens the games screen.
 */
package app.callbacks;

import android.content.Intent;
import android.view.View;

import com.google.android.ump.UserMessagingPlatform;
import com.tordalio.oothuu.ui.AdActivityV31;
import com.tordalio.oothuu.ui.v20.GamesActivity;

import com.google.android.ump.ConsentForm.OnConsentFormDismissedListener;

public final class ConsentClickListener implements View.OnClickListener {
    public final int mode;
    public final AdActivityV31 activity;

    public ConsentClickListener(AdActivityV31 activity, int id) {
        this.mode = id;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (mode) {
            case 0 -> {
                // Mode 1 sends the dismissal listener down its non-activity branch, which casts
                // the target back to this listener and uses its activity to report form errors.
                OnConsentFormDismissedListener listener = new ConsentUpdateListener(this, 1);
                UserMessagingPlatform.showPrivacyOptionsForm(this.activity, listener);
            }
            default -> {
                Intent games = new Intent(this.activity, GamesActivity.class);
                this.activity.startActivity(games);

            }
        }

    }

}
