/*
 * Closes a dialog when one of its buttons is clicked; each instance is built with an integer code,
 * and its click handler dismisses the dialog that sent the event.
 */
package app.quiz.listeners;

import android.content.DialogInterface;

public final class DismissClickListener implements DialogInterface.OnClickListener {
    /**
     * Code fixed at construction, so a given instance always takes the same switch branch.
     */
    public final int action;

    public DismissClickListener(int action) {
        this.action = action;
    }

    /**
     * Android calls this with the clicked dialog and the button index in which; the index is never
     * read, and every branch, including default, calls dismiss, so any action value gives the same
     * result.
     */
    @Override
    public final void onClick(final DialogInterface dialog, final int which) {
        switch (action) {
            case 0:
                dialog.dismiss();
                break;
            case 1:
                dialog.dismiss();
                break;
            case 2:
                dialog.dismiss();
                break;
            case 3:
                dialog.dismiss();
                break;
            case 4:
                dialog.dismiss();
                break;
            case 5:
                dialog.dismiss();
                break;
            case 6:
                dialog.dismiss();
                break;
            case 7:
                dialog.dismiss();
                break;
            case 8:
                dialog.dismiss();
                break;
            // Code 9, and any value outside 0 to 21, falls through to default, which also
            // dismisses.
            case 10:
                dialog.dismiss();
                break;
            case 11:
                dialog.dismiss();
                break;
            case 12:
                dialog.dismiss();
                break;
            case 13:
                dialog.dismiss();
                break;
            case 14:
                dialog.dismiss();
                break;
            case 15:
                dialog.dismiss();
                break;
            case 16:
                dialog.dismiss();
                break;
            case 17:
                dialog.dismiss();
                break;
            case 18:
                dialog.dismiss();
                break;
            case 19:
                dialog.dismiss();
                break;
            case 20:
                dialog.dismiss();
                break;
            case 21:
                dialog.dismiss();
                break;
            default:
                dialog.dismiss();
        }
    }
}
