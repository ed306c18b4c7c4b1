/*
 * Handles clicks on the random-pick screen using a click type fixed at construction. Type 0 closes
 * the activity, type 1 toggles the activity's isActive flag and swaps the refresh icon to match,
 * and any other type hides the winner layout.
 */
package app.ui.listeners;

import android.view.View;

import com.tordalio.oothuu.ui.v41.RandomPickActivity;

/**
 * Click listener for RandomPickActivity UI elements.
 */
public final class RandomPickClickListener implements View.OnClickListener {

    public final int clickType;
    public final RandomPickActivity activity;

    public RandomPickClickListener(RandomPickActivity activity, int clickType) {
        this.clickType = clickType;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        RandomPickActivity act = activity;
        switch (clickType) {
            case 0:
                int i = RandomPickActivity.DEFAULT_VALUE;
                act.finish();
                break;

            case 1:
                // The icon follows the new flag value: switching isActive off shows one drawable,
                // and switching it on shows the other.
                if (act.isActive) {
                    act.isActive = false;
                    act.ivRefresh.setImageDrawable(act.getDrawable(2131165491));
                    break;
                } else {
                    act.isActive = true;
                    act.ivRefresh.setImageDrawable(act.getDrawable(2131165494));
                    break;
                }

            default:
                act.layoutWinner.setVisibility(View.GONE);
                break;
        }
    }
}
