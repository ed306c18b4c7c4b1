/*
 * Applies LiveData values to ProfileActivityV41, and mode decides both the type expected in obj
 * and which views change. Mode 0 takes a Boolean that shows or dismisses the loading dialog. Mode
 * 1 takes an InviteClaimResponse, mode 2 a SimpleResponse carrying a list, and any other mode a
 * Point. Every cast is unchecked, so each observer must watch data of the matching type.
 */
package app.ui.listeners;

import android.widget.Toast;

import androidx.lifecycle.Observer;

import com.tordalio.oothuu.model.Point;
import com.tordalio.oothuu.model.Responses.InviteClaimResponse;
import com.tordalio.oothuu.model.SimpleResponse;
import com.tordalio.oothuu.ui.v41.ProfileActivityV41;

public final class ProfileObserver implements Observer {
    public final ProfileActivityV41 activity;
    public final int mode;

    public ProfileObserver(ProfileActivityV41 profileActivityV41, int i) {
        this.mode = i;
        this.activity = profileActivityV41;
    }

    @Override
    public final void onChanged(Object obj) {
        int i = this.mode;
        ProfileActivityV41 profileActivityV41 = this.activity;
        switch (i) {
            case 0:
                if (((Boolean) obj).booleanValue()) {
                    profileActivityV41.loadingDialog.show();
                    return;
                } else {
                    profileActivityV41.loadingDialog.dismiss();
                    return;
                }
            case 1:
                InviteClaimResponse inviteClaimResponse = (InviteClaimResponse) obj;
                // A successful claim hides the points section and shows the server message with
                // the history section; a failed one only shows the message as a long toast.
                if (inviteClaimResponse.status) {
                    profileActivityV41.pointsLayout.setVisibility(8);
                    profileActivityV41.infoText.setText(inviteClaimResponse.message + "");
                    profileActivityV41.historyLayout.setVisibility(0);
                    return;
                }
                Toast.makeText(profileActivityV41.getApplicationContext(), "" + inviteClaimResponse.message, 1).show();
                return;
            case 2:
                SimpleResponse simpleResponse = (SimpleResponse) obj;
                if (!simpleResponse.status) {
                    Toast.makeText(profileActivityV41.getApplicationContext(), "" + simpleResponse.message, 1).show();
                    return;
                }
                // Clearing before addAll makes the list hold exactly the latest response, so
                // repeated loads do not pile up entries; the adapter is then told to redraw.
                profileActivityV41.items.clear();
                profileActivityV41.items.addAll(simpleResponse.value);
                profileActivityV41.adapter.notifyDataSetChanged();
                return;
            default:
                Point point = (Point) obj;
                // When status is false, the point and wish texts keep their previous values.
                if (point.status) {
                    profileActivityV41.pointText.setText(point.value + "");
                    profileActivityV41.wishText.setText(point.message + "");
                    return;
                }
                return;
        }
    }
}
