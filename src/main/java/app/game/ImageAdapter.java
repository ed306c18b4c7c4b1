/*
 * Shows FindImageGameModel images in square tiles without writing a user id. onCreateViewHolder
 * inflates list_item_imagefind_view, fills the ImageViewHolder's fields itself and sizes the main
 * view to imagewidth. onBindViewHolder switches the top and bottom layouts by isShow and loads the
 * url through Picasso. context and imagewidth must be set before the first holder is created, and
 * mDataset before getItemCount.
 */
package app.game;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.RecyclerView.ViewHolder;
import androidx.recyclerview.widget.RecyclerView.Adapter;

import android.animation.AnimatorInflater;
import android.animation.AnimatorSet;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.tordalio.oothuu.R;
import com.tordalio.oothuu.model.FindImageGameModel;

import listeners.PreviewImageClickListener;

import java.util.List;

import app.util.StringUtils;

public final class ImageAdapter extends Adapter {
    public Context context;
    public List mDataset;
    public int imagewidth;

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final int getItemCount() {
        return this.mDataset.size();
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final void onBindViewHolder(ViewHolder holder, int i) {
        FindImageGameModel findImageGameModel = (FindImageGameModel) this.mDataset.get(i);
        ImageViewHolder imageViewHolder = (ImageViewHolder) holder;
        boolean z = findImageGameModel.isShow;
        LinearLayout linearLayout = imageViewHolder.layout_Bottom;
        ConstraintLayout constraintLayout = imageViewHolder.layout_Top;
        AnimatorSet animatorSet = imageViewHolder.layout_anim;
        AnimatorSet animatorSet2 = imageViewHolder.layout_anim2;
        // The mapping is the reverse of FindImageAdapter's. isShow false puts the front animator
        // (layout_anim2) on the bottom layout and the back animator on the top layout; true swaps
        // them.
        if (!z) {
            animatorSet2.setTarget(linearLayout);
            animatorSet.setTarget(constraintLayout);
            animatorSet2.start();
            animatorSet.start();
        } else {
            animatorSet2.setTarget(constraintLayout);
            animatorSet.setTarget(linearLayout);
            animatorSet2.start();
            animatorSet.start();
        }
        // Picasso loads url asynchronously into photo_view; with the null callback, load results
        // are not reported.
        com.squareup.picasso.Picasso.get().load(findImageGameModel.url).into(imageViewHolder.photo_view, null);
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = StringUtils.inflate(viewGroup, R.layout.list_item_imagefind_view, viewGroup, false);
        // ImageViewHolder's constructor sets none of its fields, so each one must be assigned here
        // before the holder is returned and bound.
        ImageViewHolder imageViewHolder = new ImageViewHolder(view);
        View view2 = (ConstraintLayout) view.findViewById(R.id.main);
        imageViewHolder.photo_view = (ImageView) view.findViewById(R.id.imageView);
        imageViewHolder.layout_Bottom = (LinearLayout) view.findViewById(R.id.layout_Bottom);
        imageViewHolder.layout_Top = (ConstraintLayout) view.findViewById(R.id.layout_Top);
        TextView textView = (TextView) view.findViewById(R.id.userId);
        Context context = this.context;
        // layout_anim2 holds the front animator and layout_anim the back one, which is what the
        // bind code relies on.
        imageViewHolder.layout_anim2 = (AnimatorSet) AnimatorInflater.loadAnimator(context, R.animator.front_animator);
        imageViewHolder.layout_anim = (AnimatorSet) AnimatorInflater.loadAnimator(context, R.animator.back_animator);
        // Sizing uses imagewidth at creation time; for example, 250 gives a 250 by 250 main view.
        view2.setLayoutParams(new RecyclerView.LayoutParams(this.imagewidth, this.imagewidth));
        // Clicks on this row go to PreviewImageClickListener(4), not ClickListener.
        view.setOnClickListener(new PreviewImageClickListener(4));
        return imageViewHolder;
    }
}
