/*
 * Records the quiz choice and mirrors it in the two buttons' selected state, so exactly one of
 * them appears chosen.
 */
package randompick;

import android.view.View;
import android.widget.Button;

import com.tordalio.oothuu.ui.v41.RandomPickActivity;

/**
 * An answer button of the random pick quiz dialog: choice 0 is the first (true) button, 1 the
 * second. The pick is kept in currentIndex (1 or 2), which the countdown scores when it ends.
 */
public final class ChoiceClickListener implements View.OnClickListener {
    public final RandomPickActivity activity;
    public final Button firstButton;
    public final Button secondButton;
    public final int choice;

    public ChoiceClickListener(RandomPickActivity activity, Button firstButton, Button secondButton, int choice) {
        this.activity = activity;
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.choice = choice;
    }

    @Override
    public final void onClick(View view) {
        // Stored one-based; for example, tapping the second button (choice 1) sets currentIndex to
        // 2 and selects only secondButton.
        activity.currentIndex = choice + 1;
        firstButton.setSelected(choice == 0);
        secondButton.setSelected(choice == 1);
    }
}
