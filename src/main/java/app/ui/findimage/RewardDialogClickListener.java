/*
 * Handles the reward dialog's button. It dismisses the dialog and shows the AdManager's rewarded
 * ad if one is loaded, using a RewardEarnedListener with code 0. When openProfile is set it also
 * opens the profile screen.
 */
package app.ui.findimage;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import ads.AdManager;

import com.tordalio.oothuu.ui.V2.GetRewardNowActivity;
import com.tordalio.oothuu.ui.v41.ProfileActivityV41;

import androidx.appcompat.app.AlertDialog;

import app.tracking.ClickTracker;

import ads.loader.RewardEarnedListener;

import com.google.android.gms.ads.rewarded.RewardedAd;

public final class RewardDialogClickListener implements View.OnClickListener {
    public final boolean openProfile;
    public final AlertDialog dialog;
    public final GetRewardNowActivity activity;

    public RewardDialogClickListener(GetRewardNowActivity getRewardNowActivity, AlertDialog dialog, boolean openProfile) {
        this.activity = getRewardNowActivity;
        this.dialog = dialog;
        this.openProfile = openProfile;
    }

    @Override
    public final void onClick(View view) {
        GetRewardNowActivity activity = this.activity;
        new ClickTracker(activity.getApplicationContext());
        AlertDialog alertDialog = this.dialog;
        alertDialog.dismiss();
        AdManager adManager = activity.adManager;
        RewardedAd rewardAd = adManager.rewardedAd;
        // With no loaded ad the ad step is skipped, but the profile screen still opens when
        // openProfile is set.
        if (rewardAd != null) {
            RewardEarnedListener adShowListener = new RewardEarnedListener(adManager, 0);
            // The ad is shown on the AdManager's own activity field, cast to Activity, not on this
            // listener's activity.
            rewardAd.show((Activity) adManager.activity, adShowListener);
        }
        if (this.openProfile) {
            activity.startActivity(new Intent(activity, ProfileActivityV41.class));
        }
    }
}
