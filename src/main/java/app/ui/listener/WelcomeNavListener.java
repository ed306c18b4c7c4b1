/*
 * Both paths dismiss the dialog first. Id 0 then finishes the Welcome screen held as
 * CallbackAdapter.target, and any other id calls its retry. The target must be a Welcome, or the
 * cast throws.
 */
package app.ui.listener;

import android.content.DialogInterface;

import com.tordalio.oothuu.Welcome;

import app.callbacks.CallbackAdapter;

public final class WelcomeNavListener implements DialogInterface.OnClickListener {
    public final int id;
    public final CallbackAdapter adapter;

    public WelcomeNavListener(CallbackAdapter adapter, int id) {
        this.id = id;
        this.adapter = adapter;
    }

    @Override
    public final void onClick(DialogInterface dialog, int id) {
        switch (this.id) {
            default:
                dialog.dismiss();
                ((Welcome) adapter.target).retry();
                return;
            case 0:
                dialog.dismiss();
                ((Welcome) adapter.target).finish();
                return;
        }
    }
}
