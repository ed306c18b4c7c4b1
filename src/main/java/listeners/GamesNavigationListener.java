/*
 * Handles three navigation clicks on the games screen. Mode 0 opens the old-user screen, mode 1
 * creates a ClickTracker and opens random pick, and any other mode runs the activity's free-pack
 * handler.
 */
package listeners;

import android.content.Intent;
import android.view.View;

import com.tordalio.oothuu.ui.v20.GamesActivity;
import com.tordalio.oothuu.ui.v41.OldUserActivity;
import com.tordalio.oothuu.ui.v41.RandomPickActivity;

import app.tracking.ClickTracker;

public final class GamesNavigationListener implements View.OnClickListener {
    public final int mode;
    public final GamesActivity activity;

    public GamesNavigationListener(GamesActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        GamesActivity activity = this.activity;
        switch (mode) {
            case 0:
                // Unlike mode 1, this launch creates no ClickTracker first.
                activity.startActivity(new Intent(activity, OldUserActivity.class));
                return;
            case 1:
                new ClickTracker(activity.getApplicationContext());
                activity.startActivity(new Intent(activity, RandomPickActivity.class));
                return;
            default:
                // The same free-pack handler that GamesMenuListener runs for its mode 4.
                activity.handleFreePackClick();
                return;
        }
    }
}
