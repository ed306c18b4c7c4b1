/*
 * Holds a kind number and an empty onClick. Attaching it still makes the view clickable, so taps
 * end at that view.
 */
package listeners;

import android.view.View;

/**
 * Click listener of AdActivityV31's season photo (kind 5) and main layout (kind 6): it takes the
 * click so that it reaches nothing behind, and does nothing else.
 */
public final class ClickActionListener implements View.OnClickListener {
    public final int kind;

    public ClickActionListener(int kind) {
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
    }
}
