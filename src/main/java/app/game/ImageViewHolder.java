/*
 * Plain holder whose fields stay null until ImageAdapter.onCreateViewHolder assigns the photo
 * view, the top and bottom layouts and the two animators. Binding reads them without null checks.
 */
package app.game;

import androidx.recyclerview.widget.RecyclerView.ViewHolder;

import android.animation.AnimatorSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class ImageViewHolder extends ViewHolder {
    public LinearLayout layout_Bottom;
    public ConstraintLayout layout_Top;
    public AnimatorSet layout_anim;
    public AnimatorSet layout_anim2;
    public ImageView photo_view;

    public ImageViewHolder(View view) {
        super(view);
    }
}
