// Library kind moved out of DismissClickListener (kind 9, a no-op that leaves the dialog open, and the unused no-op ignoreClick), kept out of the build.
package app.quiz.listeners;

import android.content.DialogInterface;

/**
 * Only action 9 has a case. Every other value falls through the switch and also does nothing.
 */
public final class DismissClickListenerLib implements DialogInterface.OnClickListener {
    public final void onClick(final DialogInterface dialog, final int which) {
        switch (action) {
            // The click is not acted on, so any closing is left to the dialog's own handling.
            case 9:
                // this action leaves the dialog open
                break;
        }
    }

    private void ignoreClick(final DialogInterface dialog, final int which) {
    }
}
