/*
 * Dialog button handler for the sound quiz screen: kind 0 retries loading the current question's
 * media from its storage reference, and every other kind closes the screen. The holder's target
 * must be a SoundQuizGamePrepareActivity, or the cast in either branch throws.
 */
package app.ui.listeners;

import android.content.DialogInterface;

import app.util.holder.TaggedHolder;
import com.tordalio.oothuu.ui.v41.SoundQuizGamePrepareActivity;

public final class ConfirmDialogListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final TaggedHolder owner;

    public ConfirmDialogListener ( TaggedHolder holder , int kind ) {
        this.kind = kind;
        this.owner = holder;
    }

    @Override
    public final void onClick ( DialogInterface dialog , int which ) {
        switch ( this.kind ) {
            case 0:
                SoundQuizGamePrepareActivity activity = ( SoundQuizGamePrepareActivity ) this.owner.target;
                activity.loadStorageMedia ( activity.currentQuestion.firestorageref );
                return;
            default:
                ( ( SoundQuizGamePrepareActivity ) this.owner.target ).finish ();
        }
    }
}
