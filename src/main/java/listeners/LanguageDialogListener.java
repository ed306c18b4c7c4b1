/*
 * Handles dialog clicks for the games screen. Mode 0 closes the dialog and shows the rewarded
 * loader, while any other mode stores the chosen language and restarts the app from its welcome
 * screen.
 */
package listeners;

import android.content.DialogInterface;
import android.content.Intent;

import com.tordalio.oothuu.Welcome;
import com.tordalio.oothuu.ui.v20.GamesActivity;

// Dialog button listener for GamesActivity (language selection)
public final class LanguageDialogListener implements DialogInterface.OnClickListener {
    public final int mode;
    public final GamesActivity activity;

    public LanguageDialogListener(GamesActivity gamesActivity, int mode) {
        this.mode = mode;
        this.activity = gamesActivity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (mode) {
            case 0:
                dialog.dismiss();
                this.activity.rewardedLoader.show();
                return;
            default:
                {
                    GamesActivity activity = this.activity;
                    // which is the tapped list index, 0 to 3; any other value writes no language
                    // and skips dismiss, but the restart below still runs.
                    if (which == 0) {
                        activity.prefsEditor.putString("lang", "eng");
                        dialog.dismiss();
                    } else if (which == 1) {
                        activity.prefsEditor.putString("lang", "myan");
                        dialog.dismiss();
                    } else if (which == 2) {
                        activity.prefsEditor.putString("lang", "thai");
                        dialog.dismiss();
                    } else if (which == 3) {
                        activity.prefsEditor.putString("lang", "korean");
                        dialog.dismiss();
                    }
                    // finishAffinity closes this task's activity stack before Welcome starts
                    // fresh. commit then writes synchronously, including any earlier uncommitted
                    // edits on the same shared editor.
                    activity.finishAffinity();
                    activity.startActivity(new Intent(activity, Welcome.class));
                    activity.prefsEditor.commit();
                    return;
                }
        }
    }
}
