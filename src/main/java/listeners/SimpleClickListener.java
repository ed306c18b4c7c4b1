/*
 * Its empty onClick still counts as a handler, so the view becomes clickable and consumes the tap;
 * kind is kept only as a field.
 */
package listeners;

import android.view.View;

/**
 * Set on the card layouts of GamesActivity (kind 0 game, 1 spin, 2 quiz): a tap on a card's
 * background is taken here and goes no further; the card's own buttons open the screens.
 */
public final class SimpleClickListener implements View.OnClickListener {
    public final int kind;

    public SimpleClickListener(int kind) {
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
    }
}
