/*
 * Holder with three public views that its constructor leaves null; callers must assign them before
 * reading.
 */
package app.game;

import androidx.recyclerview.widget.RecyclerView;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public final class TextHolder extends RecyclerView.ViewHolder {
    public TextView title;
    public TextView subtitle;
    public ImageView icon;

    public TextHolder(View view) {
        super(view);
    }
}
