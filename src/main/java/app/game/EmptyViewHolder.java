package app.game;

import F0.X_2;

import android.view.View;

/**
 * Carries no fields, so binding has nothing to set.
 */
public final class EmptyViewHolder extends X_2 {
    public EmptyViewHolder(View view) {
        super(view);
    }
}
