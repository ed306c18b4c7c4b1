/*
 * Handles the free spin dialog's watch now button by dismissing the dialog first and then asking
 * the activity's rewardedAds to show its ad. The which argument is ignored, so any button wired to
 * it behaves the same.
 */
package listeners;

import android.content.DialogInterface;

import com.tordalio.oothuu.ui.V2.SpinWheelActivity;

/**
 * Watch now in the free spin dialog: the dialog closes and the rewarded ad starts.
 */
public final class WatchNowClickListener implements DialogInterface.OnClickListener {
    public final SpinWheelActivity activity;

    public WatchNowClickListener(SpinWheelActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        activity.rewardedAds.showAd();
    }
}
