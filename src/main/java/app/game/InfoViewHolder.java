/*
 * Holder with four text fields and an image field, all left null by the constructor; whoever
 * creates it must assign them before use.
 */
package app.game;

import androidx.recyclerview.widget.RecyclerView.ViewHolder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public final class InfoViewHolder extends ViewHolder {
    public TextView T1;
    public TextView T2;
    public TextView T3;
    public TextView T4;
    public ImageView imageView;

    public InfoViewHolder(View view) {
        super(view);
    }
}
