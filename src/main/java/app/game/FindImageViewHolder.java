/*
 * Holder for FindImageAdapter tiles. It caches the image, top, bottom and user id views, loads its
 * own front and back AnimatorSet from the adapter's context, and sizes the main view to an
 * imagewidth square. Each holder owns separate animator instances, so targets set while binding
 * one row do not affect other rows.
 */
package app.game;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.RecyclerView.ViewHolder;

import android.animation.AnimatorInflater;
import android.animation.AnimatorSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.quiz.listeners.ClickListener;

import com.tordalio.oothuu.R;

public final class FindImageViewHolder extends ViewHolder {
    public final FindImageAdapter adapter;
    public final ImageView imageView;
    public final AnimatorSet layout_Back;
    public final LinearLayout layout_Bottom;
    public final ConstraintLayout layout_Top;
    public final AnimatorSet layout_anim;
    public final TextView userId;

    public FindImageViewHolder(FindImageAdapter findImageAdapter, View view) {
        super(view);
        this.adapter = findImageAdapter;
        ConstraintLayout constraintLayout = (ConstraintLayout) view.findViewById(R.id.main);
        this.imageView = (ImageView) view.findViewById(R.id.imageView);
        this.layout_Bottom = (LinearLayout) view.findViewById(R.id.layout_Bottom);
        this.layout_Top = (ConstraintLayout) view.findViewById(R.id.layout_Top);
        this.userId = (TextView) view.findViewById(R.id.userId);
        // The adapter's context must already be set, since both animators are inflated from it.
        this.layout_anim = (AnimatorSet) AnimatorInflater.loadAnimator(findImageAdapter.context, R.animator.front_animator);
        this.layout_Back = (AnimatorSet) AnimatorInflater.loadAnimator(findImageAdapter.context, R.animator.back_animator);
        int i = findImageAdapter.imagewidth;
        // Example: imagewidth 300 makes the main view 300 by 300 pixels. The value is copied at
        // creation, so a later change only affects new holders.
        constraintLayout.setLayoutParams(new RecyclerView.LayoutParams(i, i));
        view.setOnClickListener(new ClickListener(this, 13));
    }
}
