/*
 * Click listener that dismisses the dialog it was constructed with, whichever view is clicked.
 */
package listeners;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

// Dismisses the given dialog when clicked
public final class DialogDismissListener implements View.OnClickListener {
    public final int mode;
    public final AlertDialog dialog;

    public DialogDismissListener(AlertDialog dialog, int mode) {
        this.mode = mode;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        // All three branches dismiss, so the mode number never changes the outcome, and the
        // clicked view is not read.
        switch (mode) {
            case 0:
                dialog.dismiss();
                return;
            case 1:
                dialog.dismiss();
                return;
            default:
                dialog.dismiss();
                return;
        }
    }
}
