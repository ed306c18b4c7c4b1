/*
 * Routes clicks on the games screen's menu items, chosen by mode. Most modes create a ClickTracker
 * and start a quiz, spin, ranking, profile or image-game activity, two of them with a
 * shared-element transition. The others delegate to the activity's free-pack or free-reward
 * handlers, forward a click to the main image, or open a single-choice language dialog whose pick
 * LanguageDialogListener saves.
 */
package listeners;

import compat.DialogBuilder;
import dialog.AlertDialogParams;

import android.app.ActivityOptions;
import android.content.Intent;
import android.view.View;

import com.tordalio.oothuu.ui.TopUserPointActivity;
import com.tordalio.oothuu.ui.V2.FindImageGameActivity;
import com.tordalio.oothuu.ui.WhatIsThisQuizActivity;
import com.tordalio.oothuu.ui.v20.GamesActivity;
import com.tordalio.oothuu.ui.v41.ProfileActivityV41;
import com.tordalio.oothuu.ui.v41.QuizPrepareActivity;
import com.tordalio.oothuu.ui.v41.SoundQuizGamePrepareActivity;
import com.tordalio.oothuu.ui.v44.SpinWheelActivity;

import app.quiz.listeners.DismissClickListener;
import app.tracking.ClickTracker;

// Click listener for the GamesActivity menu
public final class GamesMenuListener implements View.OnClickListener {
    public final int mode;
    public final GamesActivity activity;

    public GamesMenuListener(GamesActivity gamesActivity, int mode) {
        this.mode = mode;
        this.activity = gamesActivity;
    }

    @Override
    public final void onClick(View view) {
        // Default selection index 2, the Thai entry; only the language dialog in case 7 reads it,
        // and it keeps 2 for languageCode thai.
        int checkedItem = 2;
        GamesActivity activity = this.activity;
        switch (mode) {
            case 0:
                // The tracker is built with the application context and then dropped, so only its
                // constructor has any effect.
                new ClickTracker(activity.getApplicationContext());
                activity.startActivity(new Intent(activity, QuizPrepareActivity.class));
                return;
            case 1:
                new ClickTracker(activity.getApplicationContext());
                activity.startActivity(new Intent(activity, SoundQuizGamePrepareActivity.class));
                return;
            case 2:
                {
                    new ClickTracker(activity.getApplicationContext());
                    // The shared-element pair ties spinImage to the name img; the started activity
                    // needs a view with that transition name for the image to animate across.
                    ActivityOptions options = ActivityOptions.makeSceneTransitionAnimation(activity, activity.spinImage, "img");
                    activity.startActivity(new Intent(activity, SpinWheelActivity.class), options.toBundle());
                    return;
                }
            case 3:
                new ClickTracker(activity.getApplicationContext());
                activity.startActivity(new Intent(activity, TopUserPointActivity.class));
                return;
            case 4:
                activity.handleFreePackClick();
                return;
            case 5:
                {
                    new ClickTracker(activity.getApplicationContext());
                    ActivityOptions options = ActivityOptions.makeSceneTransitionAnimation(activity, activity.mainImage, "image2");
                    activity.startActivity(new Intent(activity, ProfileActivityV41.class), options.toBundle());
                    return;
                }
            case 6:
                // Case 6 replays a click on mainImage, so it runs whatever listener that view
                // currently has.
                activity.mainImage.performClick();
                return;
            case 7:
                {
                    // Item order fixes the indices the language listener maps: 0 eng, 1 myan, 2
                    // thai, 3 korean.
                    String[] items = {"English (Eng)", "Myanmar (MM)", "Thai", "Korean"};
                    DialogBuilder builder = new DialogBuilder(activity);
                    AlertDialogParams params = builder.params;
                    params.title = "Select Language";
                    params.iconId = 2131165507;
                    builder.setNegativeButton("Cancel", new DismissClickListener(2));
                    // Pre-select the current language; anything unknown maps to Korean
                    if (activity.languageCode.equals("eng")) {
                        checkedItem = 0;
                    } else if (activity.languageCode.equals("myan")) {
                        checkedItem = 1;
                    } else if (!activity.languageCode.equals("thai")) {
                        checkedItem = 3;
                    }
                    // Mode 1 selects the listener's saving branch, which stores the picked code
                    // and restarts the app at the welcome screen.
                    LanguageDialogListener listener = new LanguageDialogListener(activity, 1);
                    params.items = items;
                    params.onClickListener = listener;
                    params.checkedItem = checkedItem;
                    // singleChoice together with checkedItem shows a radio list with the current
                    // language already marked.
                    params.singleChoice = true;
                    builder.show();
                    return;
                }
            case 8:
                new ClickTracker(activity.getApplicationContext());
                activity.startActivity(new Intent(activity, WhatIsThisQuizActivity.class));
                return;
            case 9:
                new ClickTracker(activity.getApplicationContext());
                activity.startActivity(new Intent(activity, FindImageGameActivity.class));
                return;
            default:
                GamesActivity.showFreeRewardDialog(activity);
                return;
        }
    }
}
