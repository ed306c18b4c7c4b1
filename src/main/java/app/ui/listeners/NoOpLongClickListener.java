package app.ui.listeners;

import android.view.View;

/**
 * Long-click listener that never consumes the event.
 */
public final class NoOpLongClickListener implements View.OnLongClickListener {

    /**
     * Returning false leaves the long press unconsumed, so other handlers still run.
     */
    @Override
    public final boolean onLongClick(View view) {
        return false;
    }
}
