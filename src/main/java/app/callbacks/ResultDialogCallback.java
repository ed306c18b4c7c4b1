/*
 * Relays rewarded-ad events to one of three result screens, chosen by kind: 0 is ResultActivity, 1
 * is ResultActivityWithHistory, and any other value is FindImageGameResultActivity; target must
 * match or each cast throws ClassCastException. All three screens follow one pattern. onAdReady
 * clears a per-screen flag and dismisses the loading dialog, onRewardDismissed sets that flag and
 * hides the free-point control, and onRewardEarned claims the point only if the flag is set.
 * onAdFailed reopens the free-point dialog and onAdClosed reopens the loading dialog.
 */
package app.callbacks;

import android.view.View;
import android.widget.Toast;

import com.tordalio.oothuu.ui.ResultActivity;
import com.tordalio.oothuu.ui.ResultActivityWithHistory;
import com.tordalio.oothuu.ui.V2.FindImageGameResultActivity;

import ads.loader.RewardCallbacks;

public final class ResultDialogCallback implements RewardCallbacks {

    public final int kind;
    /**
     * Held as Object so one class can serve all three screens; its runtime type is tied to kind.
     */
    public final Object target;

    public ResultDialogCallback(Object target, int kind){
        this.kind=kind;
        this.target=target;
    }
    @Override
    public void onAdReady() {
        // Resetting the flag to false here means a reward counts only after onRewardDismissed sets
        // it again for this ad.
        switch (kind) {
            case 0 -> {
                ResultActivity activity = ((ResultActivity) target);
                activity.rewardGiven = false;
                activity.loadingDialog.dismiss();
            }
            case 1 -> {
                ResultActivityWithHistory activity = (ResultActivityWithHistory) target;
                activity.adLoaded = false;
                activity.dialog.dismiss();
            }
            default -> {
                FindImageGameResultActivity activity = (FindImageGameResultActivity) target;
                activity.rewardClaimed = false;
                activity.loadingDialog.dismiss();
            }
        }
    }

    @Override
    public void onAdFailed() {
        // After the loading dialog is dismissed, the screen's free-point dialog is shown again so
        // the user can retry.
        switch (kind) {
            case 0 -> {
                ResultActivity activity = ((ResultActivity) target);
                activity.loadingDialog.dismiss();
                ResultActivity.showFreePointDialog(activity);
            }
            case 1 -> {
                ResultActivityWithHistory activity = ((ResultActivityWithHistory) target);
                activity.dialog.dismiss();
                ResultActivityWithHistory.showFreeDialog(activity);
            }
            default -> {
                FindImageGameResultActivity activity = (FindImageGameResultActivity) target;
                activity.loadingDialog.dismiss();
                FindImageGameResultActivity.showRewardDialog(activity);
            }
        }
    }

    @Override
    public void onAdClosed() {
        // Closing the ad shows the loading dialog, which onAdReady dismisses.
        switch (kind) {
            case 0 -> ((ResultActivity) target).loadingDialog.show();
            case 1 -> ((ResultActivityWithHistory) target).dialog.show();
            default -> ((FindImageGameResultActivity) target).loadingDialog.show();
        }
    }

    @Override
    public void onRewardEarned() {
        switch (kind) {
            case 0 -> {
                ResultActivity activity = ((ResultActivity) target);
                // Example: if onAdReady set rewardGiven to false and onRewardEarned arrives before
                // onRewardDismissed, the else branch shows the dialog again instead of claiming.
                // After onRewardDismissed has set it to true, the text is hidden and
                // claimFreePoint is called with the user's password and lmu_id.
                if (activity.rewardGiven) {
                    activity.freePointText.clearAnimation();
                    activity.freePointText.setEnabled(false);
                    activity.freePointText.setVisibility(View.GONE);
                    activity.textAnimation.cancel();
                    activity.viewModel.claimFreePoint(activity.getApplicationContext(),
                            activity.user.password, activity.user.lmu_id);
                } else {
                    ResultActivity.showFreePointDialog(activity);
                }
            }
            case 1 -> {
                ResultActivityWithHistory activity = ((ResultActivityWithHistory) target);
                if (activity.adLoaded) {
                    // INVISIBLE hides the text but keeps its layout space, unlike the GONE used
                    // for the other two screens.
                    activity.freePointsText.setVisibility(View.INVISIBLE);
                    activity.freePointsText.clearAnimation();
                    activity.freePointsText.setEnabled(false);
                    activity.rightAnimation.cancel();
                    activity.viewModel.claimFreePoint(activity.getApplicationContext(),
                            activity.user.password, activity.user.lmu_id);
                } else {
                    ResultActivityWithHistory.showFreeDialog(activity);
                }
            }
            default -> {
                FindImageGameResultActivity activity = ((FindImageGameResultActivity) target);
                if (activity.rewardClaimed) {
                    activity.watchAdButton.setEnabled(false);
                    activity.watchAdButton.setVisibility(View.GONE);
                    activity.watchAdButton.clearAnimation();
                    activity.animation2.cancel();
                    // This screen claims through its repository and userModel rather than a
                    // viewModel and user.
                    activity.repository.claimFreePoint(activity.getApplicationContext(),
                            activity.userModel.password, activity.userModel.lmu_id);
                } else {
                    FindImageGameResultActivity.showRewardDialog(activity);
                }
            }
        }
    }

    @Override
    public void onRewardDismissed() {
        switch (kind) {
            case 0 -> {
                ResultActivity activity = ((ResultActivity) target);
                activity.rewardGiven = true;
                activity.freePointText.clearAnimation();
                activity.freePointText.setEnabled(false);
                activity.freePointText.setVisibility(View.GONE);
                activity.textAnimation.cancel();
            }
            case 1 -> {
                ResultActivityWithHistory activity = ((ResultActivityWithHistory) target);
                activity.adLoaded = true;
                activity.freePointsText.setVisibility(View.INVISIBLE);
                activity.freePointsText.clearAnimation();
                activity.freePointsText.setEnabled(false);
                activity.rightAnimation.cancel();
            }
            default -> {
                FindImageGameResultActivity activity = (FindImageGameResultActivity) target;
                activity.rewardClaimed = true;
                activity.watchAdButton.setEnabled(false);
                activity.watchAdButton.setVisibility(View.GONE);
                activity.watchAdButton.clearAnimation();
                activity.animation2.cancel();
                // Only this screen confirms with a toast.
                Toast.makeText(activity, "Ready to get Free point", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
