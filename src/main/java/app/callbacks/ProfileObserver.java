/*
 * Applies each value from an observed stream to a ProfileActivity. The mode fixed at construction
 * says what the value is: 0 is a SimpleResponse carrying the list, 1 is a loading flag, and
 * anything else is a Point. It writes straight into the activity's public fields, so those fields
 * must be set before the first value arrives.
 */
package app.callbacks;

import android.widget.Toast;

import androidx.lifecycle.Observer;

import com.tordalio.oothuu.model.Point;
import com.tordalio.oothuu.model.SimpleResponse;
import com.tordalio.oothuu.ui.ProfileActivity;

public final class ProfileObserver implements Observer {
    public final int mode;
    public final ProfileActivity activity;

    public ProfileObserver(ProfileActivity activity, int id) {
        this.mode = id;
        this.activity = activity;
    }

    @Override
    public void onChanged(Object t) {

        // Each branch casts t without a check, so an observer given the wrong mode for its stream
        // throws ClassCastException.
        switch (mode) {
            case 0 -> {
                SimpleResponse response = (SimpleResponse) t;
                if (response.status) {
                    this.activity.items.clear();
                    this.activity.items.addAll(response.value);
                    this.activity.adapter.notifyDataSetChanged();
                } else {
                    // Appending "" turns a null message into the text "null" rather than failing.
                    Toast.makeText(this.activity.getApplicationContext(), response.message + "", Toast.LENGTH_LONG).show();

                }
            }
            case 1 -> {
                Boolean loading = (Boolean) t;
                this.activity.swipeRefresh.setRefreshing(loading);
            }
            default -> {
                Point point = (Point) t;
                // A Point whose status is false leaves both texts as they were and shows nothing,
                // unlike the Toast of mode 0.
                if (point.status) {
                    this.activity.pointsText.setText(point.value + "");
                    this.activity.wishText.setText(point.message + "");
                }
            }
        }
    }
}
