/*
 * Drives one RecyclerView list whose kind is fixed by variant. onCreateViewHolder inflates a
 * layout and holder for each variant. onBindViewHolder casts both the holder and the mDataset
 * element to the matching types, then sets text, colors, enabled state, visibility or backgrounds
 * from the model's flags. The view type argument is ignored, so every row of one adapter uses the
 * same layout. mDataset elements must match the variant or the casts throw ClassCastException:
 * AnswerModel for 0 and 1, SeasonModel for 2, WhatIsThisAnswerModel for 3 and WhatIsThisModel
 * otherwise.
 */
package app.game;

import androidx.recyclerview.widget.RecyclerView.ViewHolder;
import androidx.recyclerview.widget.RecyclerView.Adapter;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.tordalio.oothuu.R;
import com.tordalio.oothuu.model.AnswerModel;
import com.tordalio.oothuu.model.SeasonModel;
import com.tordalio.oothuu.model.WhatIsThisAnswerModel;
import com.tordalio.oothuu.model.WhatIsThisModel;

import java.util.ArrayList;
import java.util.List;

import app.base.ImageLoaderFactory;
import app.util.StringUtils;

/**
 * Adapter whose row layout and binding depend on variant. onBindViewHolder casts the holder by
 * variant, so onCreateViewHolder and onBindViewHolder must map each variant to the same holder class.
 */
public final class GameAdapter extends Adapter {
    public Object callback;
    // Selects which kind of list this adapter shows.
    public final int variant;
    /**
     * Only the list constructor assigns this. With the int constructor, it must be set before getItemCount()
     * is called or it throws NullPointerException.
     */
    public List mDataset;

    /**
     * Any int is accepted; every value other than 0 to 3 selects the WhatIsThisSlotHolder layout.
     */
    public GameAdapter(int i) {
        this.variant = i;
    }

    /**
     * Keeps the given list itself as mDataset, so later changes to it appear after a RecyclerView
     * notify call.
     */
    public GameAdapter(ArrayList arrayList) {
        this.variant = 1;
        this.mDataset = arrayList;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final int getItemCount() {
        // Every variant returns the dataset size, so an empty list shows no rows.
        switch (this.variant) {
            case 0:
                return this.mDataset.size();
            case 1:
                return this.mDataset.size();
            case 2:
                return this.mDataset.size();
            case 3:
                return this.mDataset.size();
            default:
                return this.mDataset.size();
        }
    }

    /**
     * i is the adapter position from RecyclerView and indexes mDataset directly.
     */
    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final void onBindViewHolder(ViewHolder holder, int i) {
        switch (this.variant) {
            // Variants 0 and 1 apply the same rules and differ only in holder class.
            case 0:
                AnswerModel answerModel = (AnswerModel) this.mDataset.get(i);
                AnswerAdapter answerAdapter = (AnswerAdapter) holder;
                TextView textView = answerAdapter.text;
                StringBuilder sb = new StringBuilder();
                // The answer text, a one-space string and the row's TextView are passed to
                // ImageLoaderFactory.bindText with a fresh StringBuilder; variants 2 and 3 pass an
                // empty string instead.
                ImageLoaderFactory.bindText(sb, answerModel.answer, " ", textView);
                boolean z = answerModel.isremoved;
                ImageView imageView = answerAdapter.mainselectedimg;
                // isremoved shows mainselectedimg (VISIBLE, 0) or hides it without keeping its
                // space (GONE, 8).
                if (z) {
                    imageView.setVisibility(0);
                } else {
                    imageView.setVisibility(8);
                }
                boolean z2 = answerModel.isSelected;
                View view = answerAdapter.bottomline;
                TextView textView2 = answerAdapter.text;
                // Both branches set the color and the enabled state, so a recycled holder does not
                // carry over the previous row's values for either.
                if (z2) {
                    textView2.setTextColor(Color.parseColor("#ffffff"));
                    view.setEnabled(false);
                } else {
                    textView2.setTextColor(Color.parseColor("#000000"));
                    view.setEnabled(true);
                }
                boolean z3 = answerModel.isover;
                ImageView imageView2 = answerAdapter.selectedimg;
                // Once isover is set, the result overrides the selection color. Selected, over and
                // not correct ends with black text, bottomline still disabled and selectedimg
                // hidden. Over and correct shows #ABD41D text and selectedimg. Not over keeps the
                // selection color and hides selectedimg.
                if (z3) {
                    if (!answerModel.correct) {
                        textView2.setTextColor(Color.parseColor("#000000"));
                        imageView2.setVisibility(8);
                        return;
                    } else {
                        textView2.setTextColor(Color.parseColor("#ABD41D"));
                        imageView2.setVisibility(0);
                        return;
                    }
                }
                imageView2.setVisibility(8);
                return;
            case 1:
                AnswerModel answerModel2 = (AnswerModel) this.mDataset.get(i);
                AnswerViewHolder answerViewHolder = (AnswerViewHolder) holder;
                TextView textView3 = answerViewHolder.text;
                StringBuilder sb2 = new StringBuilder();
                ImageLoaderFactory.bindText(sb2, answerModel2.answer, " ", textView3);
                boolean z4 = answerModel2.isremoved;
                ImageView imageView3 = answerViewHolder.mainselectedimg;
                if (z4) {
                    imageView3.setVisibility(0);
                } else {
                    imageView3.setVisibility(8);
                }
                boolean z5 = answerModel2.isSelected;
                View view2 = answerViewHolder.bottomline;
                TextView textView4 = answerViewHolder.text;
                if (z5) {
                    textView4.setTextColor(Color.parseColor("#ffffff"));
                    view2.setEnabled(false);
                } else {
                    textView4.setTextColor(Color.parseColor("#000000"));
                    view2.setEnabled(true);
                }
                boolean z6 = answerModel2.isover;
                ImageView imageView4 = answerViewHolder.selectedimg;
                // Same outcome as variant 0, with the correct test written the other way round.
                if (z6) {
                    if (answerModel2.correct) {
                        textView4.setTextColor(Color.parseColor("#ABD41D"));
                        imageView4.setVisibility(0);
                        return;
                    } else {
                        textView4.setTextColor(Color.parseColor("#000000"));
                        imageView4.setVisibility(8);
                        return;
                    }
                }
                imageView4.setVisibility(8);
                return;
            case 2:
                // Variant 2 fetches the SeasonModel twice by index; the title is disabled while
                // is_selected is true and enabled otherwise.
                ActionHolder actionHolder = (ActionHolder) holder;
                TextView textView5 = actionHolder.title;
                StringBuilder sb3 = new StringBuilder();
                ImageLoaderFactory.bindText(sb3, ((SeasonModel) this.mDataset.get(i)).name, "", textView5);
                actionHolder.title.setEnabled(!((SeasonModel) this.mDataset.get(i)).is_selected);
                return;
            case 3:
                // Variant 3 has no over or correct state. Only is_selected switches the text
                // between white and black, and bottomline is disabled while the row is selected.
                WhatIsThisAnswerModel whatIsThisAnswerModel = (WhatIsThisAnswerModel) this.mDataset.get(i);
                WhatIsThisAnswerHolder whatIsThisAnswerViewHolder = (WhatIsThisAnswerHolder) holder;
                TextView textView6 = whatIsThisAnswerViewHolder.answerText;
                StringBuilder sb4 = new StringBuilder();
                ImageLoaderFactory.bindText(sb4, whatIsThisAnswerModel.name, "", textView6);
                boolean z7 = whatIsThisAnswerModel.is_selected;
                View view3 = whatIsThisAnswerViewHolder.bottomline;
                TextView textView7 = whatIsThisAnswerViewHolder.answerText;
                if (z7) {
                    textView7.setTextColor(Color.parseColor("#ffffff"));
                    view3.setEnabled(false);
                    return;
                } else {
                    textView7.setTextColor(Color.parseColor("#000000"));
                    view3.setEnabled(true);
                    return;
                }
            default:
                // Any variant outside 0 to 3 binds a WhatIsThisModel to a WhatIsThisSlotHolder.
                WhatIsThisModel whatIsThisModel = (WhatIsThisModel) this.mDataset.get(i);
                WhatIsThisSlotHolder whatIsThisViewHolder = (WhatIsThisSlotHolder) holder;
                TextView textView8 = whatIsThisViewHolder.title;
                StringBuilder sb5 = new StringBuilder();
                ImageLoaderFactory.bindText(sb5, whatIsThisModel.name, " ", textView8);
                boolean z8 = whatIsThisModel.is_selected;
                View view4 = whatIsThisViewHolder.view;
                // is_selected swaps the card background between cardcorrectbg and cardbg1.
                if (z8) {
                    view4.setBackgroundResource(R.drawable.cardcorrectbg);
                } else {
                    view4.setBackgroundResource(R.drawable.cardbg1);
                }
                boolean z9 = whatIsThisModel.is_over;
                ImageView imageView5 = whatIsThisViewHolder.correct;
                ImageView imageView6 = whatIsThisViewHolder.wrong;
                // When is_over is true, exactly one of correct and wrong is shown, according to
                // is_true; before that both are GONE. Example: is_over true with is_true false
                // shows only wrong.
                if (z9) {
                    if (whatIsThisModel.is_true) {
                        imageView6.setVisibility(8);
                        imageView5.setVisibility(0);
                        return;
                    } else {
                        imageView5.setVisibility(8);
                        imageView6.setVisibility(0);
                        return;
                    }
                }
                imageView6.setVisibility(8);
                imageView5.setVisibility(8);
                return;
        }
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Variants 0 and 1 share list_item_item_content, 2 uses list_item_menu_button, 3 uses
        // list_item_whatisthis_answer and all others use list_item_whatisthis_view.
        switch (this.variant) {
            case 0:
                return new AnswerAdapter(this, StringUtils.inflate(viewGroup, R.layout.list_item_item_content, viewGroup, false));
            case 1:
                return new AnswerViewHolder(this, StringUtils.inflate(viewGroup, R.layout.list_item_item_content, viewGroup, false));
            case 2:
                return new ActionHolder(this, StringUtils.inflate(viewGroup, R.layout.list_item_menu_button, viewGroup, false));
            case 3:
                return new WhatIsThisAnswerHolder(this, StringUtils.inflate(viewGroup, R.layout.list_item_whatisthis_answer, viewGroup, false));
            default:
                return new WhatIsThisSlotHolder(this, StringUtils.inflate(viewGroup, R.layout.list_item_whatisthis_view, viewGroup, false));
        }
    }
}
