/*
 * Handles navigation clicks on the ad screen: mode 0 opens the games screen, and any other mode
 * opens the profile screen with a shared-element transition.
 */
package app.callbacks;

import android.app.ActivityOptions;
import android.content.Intent;
import android.view.View;

import com.tordalio.oothuu.ui.AdActivity;
import com.tordalio.oothuu.ui.ProfileActivity;
import com.tordalio.oothuu.ui.v20.GamesActivity;

public final class AdNavigationClickListener implements View.OnClickListener {
    public final int mode;
    public final AdActivity activity;

    public AdNavigationClickListener(AdActivity activity, int id) {
        this.mode = id;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (mode) {
            case 0 -> {
                Intent intent = new Intent(this.activity, GamesActivity.class);
                this.activity.startActivity(intent);
            }
            default -> {
                // The shared-element animation pairs the activity's profileImage with the view
                // named "image2" on the profile screen, so that transition name has to match on
                // both sides.
                ActivityOptions options = ActivityOptions.makeSceneTransitionAnimation(this.activity, this.activity.profileImage, "image2");
                this.activity.startActivity(new Intent(this.activity, ProfileActivity.class), options.toBundle());
            }
        }
    }
}
