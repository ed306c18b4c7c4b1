/*
 * Holder for QuestionAdapter variant 0 rows. It caches the front and back layouts and the point
 * text, and loads its own front and back animators from the adapter's context, which must already
 * be set. QuestionAdapter.onBindViewHolder retargets these animators on each bind to switch
 * between the two layouts.
 */
package app.game;

import androidx.recyclerview.widget.RecyclerView.ViewHolder;

import android.animation.AnimatorInflater;
import android.animation.AnimatorSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.quiz.listeners.ClickListener;

import com.tordalio.oothuu.R;

public final class PointViewHolder extends ViewHolder {
    public final QuestionAdapter adapter;
    public final AnimatorSet anim1;
    public final AnimatorSet anim2;
    public final ConstraintLayout frontLayout;
    public final LinearLayout layout_Back;
    public final TextView point;

    public PointViewHolder(QuestionAdapter questionAdapter, View view) {
        super(view);
        this.adapter = questionAdapter;
        ConstraintLayout constraintLayout = (ConstraintLayout) view.findViewById(R.id.main);
        this.layout_Back = (LinearLayout) view.findViewById(R.id.layout_Bottom);
        this.frontLayout = (ConstraintLayout) view.findViewById(R.id.layout_Top);
        // point is the userId view of list_item_point_view.
        this.point = (TextView) view.findViewById(R.id.userId);
        this.anim1 = (AnimatorSet) AnimatorInflater.loadAnimator(questionAdapter.context, R.animator.front_animator);
        this.anim2 = (AnimatorSet) AnimatorInflater.loadAnimator(questionAdapter.context, R.animator.back_animator);
        // Taps anywhere on the row go to ClickListener with this holder and the integer 12.
        view.setOnClickListener(new ClickListener(this, 12));
    }
}
