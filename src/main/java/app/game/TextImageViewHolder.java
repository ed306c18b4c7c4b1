/*
 * Holder with an image and three text fields, none assigned by the constructor; the code that
 * creates it must set them before binding.
 */
package app.game;

import androidx.recyclerview.widget.RecyclerView.ViewHolder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public final class TextImageViewHolder extends ViewHolder {
    public ImageView imageView;
    public TextView nameTextView;
    public TextView scoreTextView;
    public TextView text;

    public TextImageViewHolder(View view) {
        super(view);
    }
}
