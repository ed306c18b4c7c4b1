package app.game;

import F0.X_2;

import android.animation.AnimatorSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Fields start null. ImageAdapter.g() fills them right after construction, and f() needs all of
 * them set.
 */
public final class ImageViewHolder extends X_2 {
    public LinearLayout layout_Bottom;
    public ConstraintLayout layout_Top;
    public AnimatorSet layout_anim;
    public AnimatorSet layout_anim2;
    public ImageView photo_view;

    public ImageViewHolder(View view) {
        super(view);
    }
}
