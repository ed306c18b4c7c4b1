/*
 * Events a rewarded-ad owner receives; RewardedLoadCallback calls onAdReady and onAdFailed on it.
 */
package ads.loader;

public interface RewardCallbacks {
    void onAdClosed();

    void onAdFailed();

    void onAdReady();

    void onRewardEarned();

    void onRewardDismissed();
}
