/*
 * Holder whose image, name, package name, rating bar and two text fields are left null by the
 * constructor and must be assigned by whoever creates it.
 */
package app.game;

import androidx.recyclerview.widget.RecyclerView.ViewHolder;

import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

public final class RatingViewHolder extends ViewHolder {
    public ImageView imageView;
    public TextView nameTextView;
    public TextView packagenameTextView;
    public RatingBar rateView;
    public TextView text;
    public TextView txt_rate;

    public RatingViewHolder(View view) {
        super(view);
    }
}
