/*
 * Runs when the prize dialog's close control is tapped. It stops the free point text animation,
 * re-enables and animates the spin button, and dismisses the dialog. Then it compares the stored
 * ad count with RewardRepository's interpercount. The count is only read and reset here.
 */
package listeners;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.tordalio.oothuu.ui.V2.SpinWheelActivity;

import app.data.RewardRepository;
import app.tracking.ClickTracker;

/**
 * Closes the prize dialog of the older spin wheel screen and makes the wheel playable again;
 * every interpercount finished spins, an interstitial is shown and the count starts over.
 */
public final class CloseClickListener implements View.OnClickListener {
    public final SpinWheelActivity activity;
    public final AlertDialog dialog;

    public CloseClickListener(SpinWheelActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        new ClickTracker(activity.getApplicationContext());
        activity.freePointText.clearAnimation();
        activity.spinButton.setEnabled(true);
        activity.spinButton.startAnimation(activity.scaleAnim);
        dialog.dismiss();
        SharedPreferences prefs = activity.getSharedPreferences("luckysharedataadscount", Context.MODE_PRIVATE);
        // With interpercount 3, a stored adscount of 3 or more is reset to 0 and the interstitial
        // is shown, while 2 leaves both alone. A missing key reads as 0, and commit writes the
        // reset synchronously.
        if (prefs.getInt("adscount", 0) >= RewardRepository.get(activity).interpercount) {
            prefs.edit().putInt("adscount", 0).commit();
            activity.interstitialAds.showAd();
        }
    }
}
