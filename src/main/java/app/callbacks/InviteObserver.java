/*
 * Observes the invite screen's live data in one of two modes. Mode 0 takes a Boolean loading flag
 * and shows or hides the loading dialog. Any other mode takes a referral response and either fills
 * the screen's text views or toasts its message.
 */
package app.callbacks;

import android.widget.Toast;

import androidx.lifecycle.Observer;

import com.tordalio.oothuu.model.Responses.GenerateReferrralResponse;
import com.tordalio.oothuu.ui.InviteActivity;

public final class InviteObserver implements Observer {
    public final int mode;
    public final InviteActivity activity;

    public InviteObserver(InviteActivity activity, int id) {
        this.mode = id;
        this.activity = activity;
    }

    @Override
    public void onChanged(Object t) {
        switch (mode) {
            case 0 -> {
                // Unboxing a null value here throws NullPointerException, so the observed data
                // must be true or false.
                if ((Boolean) t) {
                    this.activity.loadingDialog.show();
                } else {
                    this.activity.loadingDialog.dismiss();
                }
            }
            default -> {
                GenerateReferrralResponse response = (GenerateReferrralResponse) t;
                if (response.status) {
                    // Appending "" passes a String, so a numeric field is shown as text instead of
                    // selecting the setText overload that takes a resource id.
                    this.activity.subtitle.setText(response.value.code + "");
                    this.activity.bottomText.setText(response.value.count + "");
                    this.activity.extraText.setText(response.value.verify_user_count + "");
                    this.activity.noteText.setText(response.value.total_reward + "");
                } else {
                    Toast.makeText(this.activity.getApplicationContext(), response.message + "", Toast.LENGTH_LONG).show();

                }
            }
        }
    }
}
