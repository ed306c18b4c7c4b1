/*
 * Routes each LiveData update to the ProfileFragment's views, using the mode fixed at construction
 * to choose how the value is cast and applied. A wrong mode for an observed stream fails with a
 * ClassCastException.
 */
package profilemodel;

import android.widget.Toast;

import androidx.lifecycle.Observer;

import com.tordalio.oothuu.model.Point;
import com.tordalio.oothuu.model.SimpleResponse;
import com.tordalio.oothuu.ui.profile.ProfileFragment;

/**
 * ProfileFragment's observers: mode 0 the loading flag, 1 the top-up list, 2 the points.
 */
public final class ProfileObserver implements Observer {
    public final ProfileFragment fragment;
    public final int mode;

    public ProfileObserver(ProfileFragment fragment, int mode) {
        this.fragment = fragment;
        this.mode = mode;
    }

    @Override
    public void onChanged(Object t) {
        switch (mode) {
            // A null Boolean throws when unboxed for setRefreshing.
            case 0 -> fragment.swipeRefreshLayout.setRefreshing((Boolean) t);
            case 1 -> {
                SimpleResponse response = (SimpleResponse) t;
                if (response.status) {
                    // Clearing before adding replaces the list, so each successful response must
                    // carry the full list.
                    fragment.profileList.clear();
                    fragment.profileList.addAll(response.value);
                    fragment.profileAdapter.notifyDataSetChanged();
                } else {
                    Toast.makeText(fragment.requireContext(), response.message + "", Toast.LENGTH_LONG).show();
                }
            }
            default -> {
                Point point = (Point) t;
                // A failed Point response is ignored, and the old text stays.
                if (point.status) {
                    // Appending "" passes text, so a numeric value is not read as a resource id.
                    fragment.pointsText.setText(point.value + "");
                }
            }
        }
    }
}
