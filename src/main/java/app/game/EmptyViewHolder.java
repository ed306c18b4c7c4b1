/*
 * Wraps a row view without looking up or caching any of its children.
 */
package app.game;

import androidx.recyclerview.widget.RecyclerView.ViewHolder;

import android.view.View;

public final class EmptyViewHolder extends ViewHolder {
    public EmptyViewHolder(View view) {
        super(view);
    }
}
