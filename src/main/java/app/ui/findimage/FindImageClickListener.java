/*
 * Handles clicks on the find-image game screen, and the mode given to the constructor picks the
 * behaviour. In mode 0 it builds a confirmation dialog from the activity's localized strings. The
 * positive button passes control to a DialogActionListener that gets this listener and the code
 * 24, and the negative button goes to a DismissClickListener with code 19. Every other mode only
 * shows a short toast.
 */
package app.ui.findimage;

import compat.DialogBuilder;

import app.util.StringUtils;

import android.view.View;
import android.widget.Toast;

import app.quiz.listeners.DialogActionListener;
import app.quiz.listeners.DismissClickListener;

import com.tordalio.oothuu.ui.V2.FindImageGameActivity;

import dialog.AlertDialogParams;

public final class FindImageClickListener implements View.OnClickListener {
    public final int mode;
    public final FindImageGameActivity activity;

    public FindImageClickListener(FindImageGameActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    // Mode 0 asks before leaving the game; any other mode is not available yet.
    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                FindImageGameActivity activity = this.activity;
                DialogBuilder dialogBuilder = new DialogBuilder(activity);
                String str = StringUtils.concat(new StringBuilder(), activity.strings.canlosepoint, "");
                // The message is written straight into the builder's params object, not through a
                // builder setter, so it has to be set before show().
                AlertDialogParams alertDialogParams = (AlertDialogParams) dialogBuilder.params;
                alertDialogParams.message = str;
                String str2 = StringUtils.concat(new StringBuilder(), activity.strings.exit, "");
                // The listener gets this object, not the activity, so it reaches the activity
                // through the public activity field.
                DialogActionListener dialogActionListener = new DialogActionListener(this, 24);
                dialogBuilder.setPositiveButton(str2, dialogActionListener);
                String str3 = StringUtils.concat(new StringBuilder(), activity.strings.playnow, "");
                DismissClickListener dismissClickListener = new DismissClickListener(19);
                dialogBuilder.setNegativeButton(str3, dismissClickListener);
                // The cancelable flag is set in the params before show(), so the dialog is built
                // already non-cancelable and only its two buttons close it.
                alertDialogParams.cancelable = false;
                dialogBuilder.show();
                return;
            default:
                FindImageGameActivity activity2 = this.activity;
                Toast.makeText(activity2, "Coming soon!", Toast.LENGTH_SHORT).show();
                return;
        }
    }
}
