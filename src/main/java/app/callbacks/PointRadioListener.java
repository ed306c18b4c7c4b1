/*
 * Reacts to the sort radio group changing. Mode 0 reloads a banner and restarts the point-history
 * list in the chosen order. Any other mode only empties the top-user list.
 */
package app.callbacks;

import android.widget.FrameLayout;
import android.widget.RadioGroup;

import com.tordalio.oothuu.R;
import com.tordalio.oothuu.ui.PointHistoryActivity;
import com.tordalio.oothuu.ui.TopUserPointActivity;

import app.util2.AdLoader;
import app.tasks.PointViewModel;
import network.ApiCallback;
import androidx.appcompat.app.AppCompatActivity;

public final class PointRadioListener implements RadioGroup.OnCheckedChangeListener {
    public final int mode;
    public final AppCompatActivity target;

    public PointRadioListener(AppCompatActivity target, int id) {
        this.mode = id;
        this.target = target;
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        switch (mode) {
            case 0 -> {
                PointHistoryActivity activity = (PointHistoryActivity) this.target;
                AdLoader adLoader = new AdLoader(10);
                FrameLayout frameLayout = activity.findViewById(R.id.adFrame);
                adLoader.loadBanner(activity, frameLayout, null, activity.ads.banner.google4);
                // Clearing before the request leaves the list at size 0, so PointHistoryObserver's
                // loading check shows the dialog once loading is set to true.
                activity.items.clear();
                activity.pointAdapter.notifyDataSetChanged();
                // day is 1 for the by-date button and 0 for by-score, so firstLoad is true only for
                // by date.
                int day = checkedId == R.id.by_date_radio_button ? 1 : 0;
                activity.firstLoad = day != 0;
                PointViewModel viewModel = activity.viewModel;
                viewModel.loading.setValue(Boolean.TRUE);
                // the request flag (orderby) is 0 by date, 1 by point
                viewModel.apiService.getPointedUserList(0, day ^ 1).enqueue(new ApiCallback(viewModel, 14));
            }
            default -> {
                TopUserPointActivity activityX = (TopUserPointActivity) this.target;
                activityX.items.clear();
                activityX.adapter.notifyDataSetChanged();
            }
        }
    }
}
