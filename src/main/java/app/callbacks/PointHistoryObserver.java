/*
 * Observes the point-history screen's data in one of two modes. Mode 0 takes a loading flag and
 * drives the loading dialog. Any other mode takes a page of pointed users and appends it to the
 * screen's list and adapter.
 */
package app.callbacks;

import androidx.lifecycle.Observer;

import com.tordalio.oothuu.model.PointedUserListResponse;
import com.tordalio.oothuu.ui.PointHistoryActivity;

public final class PointHistoryObserver implements Observer {
    public final int mode;
    public final PointHistoryActivity activity;

    public PointHistoryObserver(PointHistoryActivity activity, int id) {
        this.mode = id;
        this.activity = activity;
    }

    @Override
    public void onChanged(Object t) {
        switch (mode) {
            case 0 -> {
                boolean center = (Boolean) t;
                // The dialog only appears while the list is empty, so loading later pages keeps
                // the current rows on screen.
                if (center & this.activity.items.size() == 0) {
                    this.activity.loadingDialog.show();
                } else {
                    this.activity.loadingDialog.dismiss();
                }
            }
            default -> {
                PointedUserListResponse arrayListResponse = (PointedUserListResponse) t;
                if (arrayListResponse.status) {

                    if (arrayListResponse.value != null) {
                        // drop the trailing loading item before appending the new page
                        if (this.activity.items.size() > 0) {
                            // Example: with items [a, b, loader] and a page [c, d], the list
                            // becomes [a, b, c, d].
                            this.activity.items.remove(this.activity.items.size() - 1);
                        }
                        // When status is false or value is null, none of this runs, so refreshing
                        // and the list keep their previous state.
                        this.activity.refreshing = false;
                        this.activity.items.addAll(arrayListResponse.value);
                        this.activity.pointAdapter.notifyDataSetChanged();

                        // An empty page still refreshes the adapter but skips the layout
                        // animation.
                        if (arrayListResponse.value.size() > 0) {
                            this.activity.recyclerView.scheduleLayoutAnimation();
                        }
                    }
                }
            }
        }
    }
}
