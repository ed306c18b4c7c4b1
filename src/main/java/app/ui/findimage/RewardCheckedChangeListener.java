/*
 * On any checked change it clears the reward list, refreshes the adapter and asks the activity for
 * rewards again. The isChecked value is not used.
 */
package app.ui.findimage;

import android.widget.CompoundButton;

import com.tordalio.oothuu.ui.V2.GetRewardNowActivity;

public final class RewardCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    public final GetRewardNowActivity activity;

    public RewardCheckedChangeListener(GetRewardNowActivity getRewardNowActivity) {
        this.activity = getRewardNowActivity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        GetRewardNowActivity activity = this.activity;
        // With the list now empty, a loading signal handled by GetRewardObserver's default mode
        // will show the loading dialog until new items arrive.
        activity.items.clear();
        activity.adapter.notifyDataSetChanged();
        activity.requestReward();
    }
}
