package app.callbacks2;

import android.view.View;
import android.widget.Toast;

import com.google.android.gms.tasks.TaskCompletionSource;
import com.tordalio.oothuu.ui.ResultActivity;
import com.tordalio.oothuu.ui.ResultActivityWithHistory;
import com.tordalio.oothuu.ui.V2.FindImageGameResultActivity;

import ads.loader.RewardCallbacks;
import app.callback.ResultCallback;

/**
 * One callback serves three result screens plus a task. kind 0 needs a ResultActivity target, kind
 * 1 a ResultActivityWithHistory, and any other value a FindImageGameResultActivity. A target of
 * another type fails with ClassCastException.
 */
public final class ResultDialogCallback implements RewardCallbacks, ResultCallback {

    public final int kind;
    public final Object target;

    public ResultDialogCallback(Object target, int kind){
        this.kind=kind;
        this.target=target;
    }
    @Override
    public void onAdReady() {
        // Each screen's reward flag is cleared when an ad becomes ready. A later onRewardEarned
        // then claims only if onRewardDismissed has set the flag again since.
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
        // On failure the loading dialog is closed and the screen's free point dialog is opened
        // again.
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
        // Only the loading dialog is shown again here. No reward flag changes.
        switch (kind) {
            case 0 -> ((ResultActivity) target).loadingDialog.show();
            case 1 -> ((ResultActivityWithHistory) target).dialog.show();
            default -> ((FindImageGameResultActivity) target).loadingDialog.show();
        }
    }

    @Override
    public void onRewardEarned() {
        // The point is claimed only when the flag is true. Otherwise no claim is made and the free
        // point dialog reopens.
        switch (kind) {
            case 0 -> {
                ResultActivity activity = ((ResultActivity) target);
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
                    activity.exitAnimation.cancel();
                    activity.viewModel.claimFreePoint(activity.getApplicationContext(),
                            activity.user.password, activity.user.lmu_id);
                } else {
                    FindImageGameResultActivity.showRewardDialog(activity);
                }
            }
        }
    }

    @Override
    public void onRewardDismissed() {
        // This sets the flag that onRewardEarned checks. It also disables and hides the button, so
        // it cannot start another ad before the claim.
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
                activity.exitAnimation.cancel();
                Toast.makeText(activity, "Ready to get Free point", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * onError and onSuccess need a TaskCompletionSource<String> target. TaskCompletionSource
     * throws IllegalStateException if the task was already completed.
     */
    @Override
    public void onError(String s) {
        Exception e = new Exception(s);
        ((TaskCompletionSource<String>)target).setException(e);
    }

    @Override
    public void onSuccess(String s) {
        ((TaskCompletionSource<String>)target).setResult(s);
    }

    // Sends the session event through the transport, encoded as JSON
    public void uploadSession(z6.F_2 event) {
        // Here target must be a j6.b_2. The transport is fetched from it on every call, not kept
        // in a field.
        final F2.f_2 publishTransport =
                ((F2.f_2) ((j6.b_2)target).get());
        // The event is sent under the "FIREBASE_APPQUALITY_SESSION" name with "json" encoding.
        final F2.c_2 encoding = new F2.c_2("json");
        s7.e_2 transform = new s7.e_2(this,7);
        ((I2.s_2) publishTransport).a("FIREBASE_APPQUALITY_SESSION", encoding, transform).a(
                new F2.a_2(event, F2.d_2.DEFAULT, null), new C4.D_2(1));
    }
}
