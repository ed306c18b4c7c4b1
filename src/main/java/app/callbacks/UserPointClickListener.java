/*
 * Handles clicks on TopUserPointActivity by kind. Kind 0 toggles the banner ad: the first click
 * closes it and sets adLoading, and a click once adLoading is set calls loadAds. Any other value
 * dismisses the dialog and finishes the activity.
 */
package app.callbacks;

import android.view.View;

import com.tordalio.oothuu.R;
import com.tordalio.oothuu.ui.TopUserPointActivity;

public final  class UserPointClickListener implements View.OnClickListener {
    public final int kind;
    public final TopUserPointActivity activity;

    public UserPointClickListener(TopUserPointActivity topUserPointActivity, int i) {
        this.kind=i;
        this.activity=topUserPointActivity;
    }
    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 0 -> {
                if (!activity.adLoading) {
                    activity.bannerImage.setImageDrawable(activity.getApplicationContext().getDrawable(R.drawable.ic_baseline_cancel_red));
                    activity.adLoading = true;
                    activity.bannerContainer.removeAllViews();
                } else {
                    activity.loadAds();
                }
            }
            default -> {
                // The dialog is dismissed before finish so it is not left attached to a finishing
                // activity.
                activity.dialog.dismiss();
                activity.finish();
            }
        }
    }
}
