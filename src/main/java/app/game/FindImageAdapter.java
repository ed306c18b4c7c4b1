/*
 * Feeds a grid of image tiles from a list of FindImageGameModel items. onCreateViewHolder inflates
 * list_item_imagefind_view into a FindImageViewHolder. onBindViewHolder writes the user id, runs
 * the holder's two animators on the top and bottom layouts according to isShow, and loads the
 * tile's url through Picasso. The holder constructor reads context and imagewidth, so both must be
 * set before the first row is created, and mDataset must be set before getItemCount.
 */
package app.game;

import androidx.recyclerview.widget.RecyclerView.ViewHolder;
import androidx.recyclerview.widget.RecyclerView.Adapter;

import android.animation.AnimatorSet;
import android.content.Context;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.dispatch.MultiCallback;

import com.tordalio.oothuu.R;
import com.tordalio.oothuu.model.FindImageGameModel;

import java.util.List;

import app.base.ImageLoaderFactory;
import app.util.StringUtils;

public final class FindImageAdapter extends Adapter {
    public List mDataset;
    public MultiCallback callback;
    public Context context;
    /**
     * Side length in pixels of each square tile; it is read only when a holder is created.
     */
    public int imagewidth;

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final int getItemCount() {
        return this.mDataset.size();
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final void onBindViewHolder(ViewHolder holder, int i) {
        FindImageGameModel findImageGameModel = (FindImageGameModel) this.mDataset.get(i);
        FindImageViewHolder findImageViewHolder = (FindImageViewHolder) holder;
        TextView textView = findImageViewHolder.userId;
        StringBuilder sb = new StringBuilder();
        ImageLoaderFactory.bindText(sb, findImageGameModel.user_id, "", textView);
        boolean z = findImageGameModel.isShow;
        ConstraintLayout constraintLayout = findImageViewHolder.layout_Top;
        LinearLayout linearLayout = findImageViewHolder.layout_Bottom;
        AnimatorSet animatorSet = findImageViewHolder.layout_Back;
        AnimatorSet animatorSet2 = findImageViewHolder.layout_anim;
        // isShow true sends the front animator to the bottom layout and the back animator to the
        // top layout; false swaps the targets. Both animators run on every bind, including rebinds
        // of unchanged rows.
        if (z) {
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
        com.squareup.picasso.Picasso.get().load(findImageGameModel.url).into(findImageViewHolder.imageView, null);
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new FindImageViewHolder(this, StringUtils.inflate(viewGroup, R.layout.list_item_imagefind_view, viewGroup, false));
    }
}
