/*
 * Forwards a tap on the prize dialog's free point text to SpinWheelActivity's static
 * showFreeSpinDialog, passing the activity it was built with; the clicked view is ignored.
 */
package listeners;

import android.view.View;

import com.tordalio.oothuu.ui.V2.SpinWheelActivity;

/**
 * The free point text of the prize dialog offers the free spin dialog.
 */
public final class FreePointClickListener implements View.OnClickListener {
    public final SpinWheelActivity activity;

    public FreePointClickListener(SpinWheelActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        SpinWheelActivity.showFreeSpinDialog(activity);
    }
}
