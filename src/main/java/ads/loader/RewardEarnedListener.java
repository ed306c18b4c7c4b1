/*
 * Forwards the ads SDK's reward event to the owning AdManager: every onUserEarnedReward calls
 * owner.rewardCallbacks.onRewardDismissed, so rewardCallbacks must be set before the ad is shown.
 */
package ads.loader;

import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;

import ads.AdManager;

/**
 * The reward of a shown rewarded ad: the screen's onRewardDismissed marks it as earned, and the
 * onRewardEarned that follows the ad's dismissal claims it.
 */
public final class RewardEarnedListener implements OnUserEarnedRewardListener {
    public final AdManager owner;
    public final int kind;

    public RewardEarnedListener(AdManager owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void onUserEarnedReward(RewardItem reward) {
        owner.rewardCallbacks.onRewardDismissed();
    }
}
