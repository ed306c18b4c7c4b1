/*
 * Observes two kinds of live values for the invite history screen, chosen by the type given at
 * construction. Type 0 receives a Boolean that shows or dismisses the activity's loading dialog.
 * Any other type receives a ShowInviteHistoryResponse that fills the list or reports the server's
 * message. The value must match the type, since each branch casts it unchecked.
 */
package app.ui.listeners;

import android.widget.Toast;

import androidx.lifecycle.Observer;
import com.tordalio.oothuu.model.Responses.ShowInviteHistoryResponse;
import com.tordalio.oothuu.ui.v41.InviteHistoryActivity;

public final class InviteHistoryObserver implements Observer {
    public final int type;
    public final InviteHistoryActivity activity;

    public InviteHistoryObserver ( InviteHistoryActivity activity , int kind ) {
        this.type = kind;
        this.activity = activity;
    }

    @Override
    public final void onChanged ( Object value ) {
        StringBuilder messageBuilder;
        InviteHistoryActivity historyActivity;
        switch ( this.type ) {
            case 0:
                boolean showLoading = ( Boolean ) value;
                historyActivity = this.activity;
                if ( showLoading ) {
                    historyActivity.loadingDialog.show ();
                } else {
                    historyActivity.loadingDialog.dismiss ();
                }

                return;
            default:
                ShowInviteHistoryResponse response = ( ShowInviteHistoryResponse ) value;
                if ( response.status ) {
                    historyActivity = this.activity;
                    // Entries are appended rather than replacing earlier ones, so each successful
                    // delivery grows the list; the adapter is notified afterwards so the rows
                    // redraw.
                    historyActivity.inviteList.addAll ( response.value.invite_histoy );
                    historyActivity.adapter.notifyDataSetChanged ();
                } else {
                    historyActivity = this.activity;
                    messageBuilder = new StringBuilder ();
                    messageBuilder.append ( "" );
                    messageBuilder.append ( response.message );
                    Toast.makeText ( historyActivity.getApplicationContext () , messageBuilder.toString () , Toast.LENGTH_LONG ).show ();
                }
        }

    }
}
