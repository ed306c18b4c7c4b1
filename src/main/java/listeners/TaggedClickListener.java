/*
 * Holds a kind number with an empty onClick. Attaching it marks the header image clickable, so
 * taps end there.
 */
package listeners;

import android.view.View;

/**
 * Click listener of the sound quiz's header image; the kind only tells the call sites apart and a
 * click does nothing.
 */
public final class TaggedClickListener implements View.OnClickListener {
    public final int kind;

    public TaggedClickListener(int kind) {
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
    }
}
