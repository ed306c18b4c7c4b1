/*
 * Reacts to two LiveData streams of TopBillPlayersActivity, chosen by kind. Kind 0 merges a page
 * of players from a SimpleResponse into the activity's list and adapter. Any other kind treats the
 * value as a loading flag and shows or dismisses the activity's dialog. All state lives in the
 * activity's public fields, which this observer reads and changes directly.
 */
package app.callbacks;

import android.widget.Toast;

import com.tordalio.oothuu.model.SimpleResponse;
import com.tordalio.oothuu.ui.TopBillPlayersActivity;

import androidx.lifecycle.Observer;

import app.text.TextConverter;

public final class BillPlayersObserver implements Observer {
    public final int kind;
    public final TopBillPlayersActivity activity;

    public BillPlayersObserver(TopBillPlayersActivity topBillPlayersActivity, int i) {
        this.kind=i;
        this.activity=topBillPlayersActivity;
    }

    @Override
    public final void onChanged(Object obj) {
        // Any kind other than 0 takes the default branch, so the value must be a Boolean there; a
        // null would throw when unboxed.
        switch (kind) {
            case 0 -> {
                SimpleResponse                    response = (SimpleResponse) obj;
                if (response.status) {
                    // The last existing entry is dropped before the new page is appended; on an
                    // empty list nothing is removed.
                    if (activity.players.size() > 0) {
                        activity.players.remove(activity.players.size() - 1);
                    }
                    activity.isLoaded = false;
                    activity.players.addAll(response.value);
                    activity.playersAdapter.notifyDataSetChanged();
                    if (response.value.size() > 0) {
                        activity.playersList.scheduleLayoutAnimation();
                    }
                } else {
                    Toast.makeText(activity.getApplicationContext(),
                            TextConverter.convert(response.message) + "", Toast.LENGTH_LONG).show();
                }
            }
            default -> {
                boolean       each = (boolean) obj;
                // The dialog shows only while loading is true and the list is still empty;
                // otherwise it is dismissed.
                if (each & activity.players.size() == 0) {
                    activity.dialog.show();
                } else {
                    activity.dialog.dismiss();
                }
            }
        }
    }
}
