/*
 * Observes two streams for TopUserPointActivity by kind. Kind 0 receives a loading Boolean and
 * shows the loading dialog only while loading with an empty list. Any other value receives a
 * TopUserPointResponse, appends its entries to items and refreshes the adapter. After each
 * response the list size is checked to trigger loadAds at set sizes.
 */
package app.callbacks;

import android.widget.Toast;

import com.tordalio.oothuu.model.TopUserPointResponse;
import com.tordalio.oothuu.ui.TopUserPointActivity;

import androidx.lifecycle.Observer;

public final class UserPointObserver  implements Observer {
    public final int kind;
    public final TopUserPointActivity activity;

    public UserPointObserver(TopUserPointActivity topUserPointActivity, int i) {
        this.kind=i;
        this.activity=topUserPointActivity;
    }
    @Override
    public final void onChanged(Object obj) {
        switch (kind) {
            case 0 -> {
                boolean    each = (boolean) obj;
                if (each & activity.items.size() == 0) {
                    activity.loadingDialog.show();
                } else {
                    activity.loadingDialog.dismiss();
                }
            }
            default -> {
                TopUserPointResponse      response = (TopUserPointResponse) obj;
                if (response.status) {
                    // A successful response with a null value leaves the list untouched but still
                    // runs the size check below.
                    if (response.value != null) {
                        // The last existing item is removed before appending; on an empty list
                        // nothing is removed.
                        if (activity.items.size() > 0) {
                            activity.items.remove(activity.items.size() - 1);
                        }
                        activity.pendingAd = false;
                        activity.items.addAll(response.value);
                        activity.adapter.notifyDataSetChanged();
                        if (response.value.size() > 0) {
                            activity.recyclerView.scheduleLayoutAnimation();
                        }
                    }
                } else {
                    Toast.makeText(activity, "Sorry!", Toast.LENGTH_SHORT).show();
                }
                // loadAds fires only when the size lands exactly on 100, 500 or 900; a page taking
                // the list from 90 to 110 skips 100 and triggers nothing.
                if (activity.items.size() == 100 || activity.items.size() == 500){
                    activity.loadAds();
                }
                else {
                    if (activity.items.size() == 900) {
                        activity.loadAds();
                    }
                }
            }
        }
    }
}
