package app.game;

import F0.X_2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Fields start null and are assigned by whoever creates the holder.
 */
public final class InfoViewHolder extends X_2 {
    public TextView T1;
    public TextView T2;
    public TextView T3;
    public TextView T4;
    public ImageView imageView;

    public InfoViewHolder(View view) {
        super(view);
    }
}
