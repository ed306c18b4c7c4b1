/*
 * Reacts to a consent form closing, with the behaviour picked by mode. Mode 0 treats the target as
 * the ad activity and updates the ad and privacy-button state. Any other mode treats the target as
 * a ConsentClickListener and only reports an error. The target's type must match the mode, or the
 * cast throws ClassCastException.
 */
package app.callbacks;

import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.tordalio.oothuu.ui.AdActivityV31;

import com.google.android.ump.FormError;
import com.google.android.ump.ConsentForm.OnConsentFormDismissedListener;
import com.google.android.ump.ConsentInformation.PrivacyOptionsRequirementStatus;

public final class ConsentUpdateListener implements OnConsentFormDismissedListener {
    public final int mode;
    public final Object target;

    public ConsentUpdateListener(Object target, int id) {
        this.mode = id;
        this.target = target;
    }

    @Override
    public void onConsentFormDismissed(FormError formError) {
        switch (mode) {
            case 0 -> {
                AdActivityV31 activity = (AdActivityV31) this.target;
                if (formError != null) {
                    Log.w("ContentValues", String.format("%s: %s", formError.errorCode, formError.message));
                }
                // This check runs even when a form error was logged, so ads are still initialised
                // whenever consent now allows ad requests.
                if (activity.consentInformation.canRequestAds()) {
                    Log.d("ContentValues", "Request from user messaging");
                    activity.initMobileAdsSdk();
                }
                // The visibility is recomputed on every dismissal, so closeImage follows the
                // latest privacy-options requirement status.
                if (activity.consentInformation.getPrivacyOptionsRequirementStatus()
                        == PrivacyOptionsRequirementStatus.REQUIRED) {
                    activity.closeImage.setVisibility(View.VISIBLE);
                } else {
                    activity.closeImage.setVisibility(View.GONE);
                }

            }
            default -> {
                ConsentClickListener listener = (ConsentClickListener) this.target;
                if (formError != null) {
                    Toast.makeText(listener.activity, "User Messaging Error!", Toast.LENGTH_SHORT).show();
                }
            }
        }
    }
}
