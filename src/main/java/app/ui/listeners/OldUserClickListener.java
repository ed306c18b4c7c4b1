/*
 * Click handler for the old-user screen. Action 0 is a two-step control keyed on the activity's
 * isAdLoading flag: the first click swaps the close icon, sets the flag and hides the native
 * template view, and a later click, with the flag set, calls showAdFromConfig. Any other action
 * dismisses the activity's dialog.
 */
package app.ui.listeners;

import android.view.View;

import com.tordalio.oothuu.ui.v41.OldUserActivity;

public final class OldUserClickListener implements View.OnClickListener {
    public final OldUserActivity activity;
    public final int actionId;

    public OldUserClickListener ( OldUserActivity activity , int actionId ) {
        this.actionId = actionId;
        this.activity = activity;
    }

    @Override
    public final void onClick ( View view ) {
        if ( this.actionId != 0 ) {
            this.activity.dialog.dismiss ();
        } else {
            OldUserActivity oldUserActivity = this.activity;
            if ( !oldUserActivity.isAdLoading ) {
                oldUserActivity.nativeCloseButton.setImageDrawable ( oldUserActivity.getApplicationContext ().getDrawable ( 2131165314 ) );
                this.activity.isAdLoading = true;
                oldUserActivity = this.activity;
                ( ( com.google.android.ads.nativetemplates.TemplateView ) oldUserActivity.findViewById ( 2131296409 ) ).setVisibility ( View.GONE );
            } else {
                oldUserActivity.showAdFromConfig ();
            }
        }

    }
}
