package app.callbacks2;

import android.widget.FrameLayout;
import android.widget.RadioGroup;

import com.tordalio.oothuu.R;
import com.tordalio.oothuu.ui.PointHistoryActivity;
import com.tordalio.oothuu.ui.TopUserPointActivity;

import app.util2.AdLoader;
import app.tasks.PointViewModel;
import network.ApiCallback;
import common.BaseGameActivity;

/**
 * Mode 0 reloads point history for the checked tab. Any other mode only empties the top-user list.
 */
public final class PointRadioListener implements RadioGroup.OnCheckedChangeListener {
    public final int mode;
    public final BaseGameActivity target;

    public PointRadioListener(BaseGameActivity target, int id) {
        this.mode = id;
        this.target = target;
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        switch (mode) {
            case 0 -> {
                PointHistoryActivity activity = (PointHistoryActivity) this.target;
                // The banner is reloaded with the google4 unit on every tab change.
                AdLoader adLoader = new AdLoader(10);
                FrameLayout frameLayout = activity.findViewById(R.id.adFrame);
                adLoader.loadBanner(activity, frameLayout, null, activity.ads.banner.google4);
                // The list is emptied before the request so old rows don't mix with the new tab's
                // rows.
                activity.items.clear();
                activity.pointAdapter.d();
                // day is 1 for toggleButton2 and 0 for any other id, so firstLoad is true only for
                // toggleButton2.
                int day = checkedId == R.id.toggleButton2 ? 1 : 0;
                activity.firstLoad = day != 0;
                PointViewModel viewModel = activity.viewModel;
                viewModel.loading.j(Boolean.TRUE);
                // the request flag is 0 when toggleButton2 is checked, otherwise 1
                viewModel.api.getPointHistory(0, day ^ 1).enqueue(new ApiCallback(viewModel, 14));
            }
            // No new request is made here.
            default -> {
                TopUserPointActivity activityX = (TopUserPointActivity) this.target;
                activityX.items.clear();
                activityX.adapter.d();
            }
        }
    }
}
