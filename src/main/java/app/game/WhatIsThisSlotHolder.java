/*
 * Keeps the views of one letter slot (its card, letter text and the two marks) plus the
 * GameAdapter that made it. The listener receives this holder, so a tap can give back the right
 * slot's tile.
 */
package app.game;

import androidx.recyclerview.widget.RecyclerView.ViewHolder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.quiz.listeners.ClickListener;

import com.tordalio.oothuu.R;

/**
 * Letter slot of the what-is-this quiz (GameAdapter's default variant); a tap gives the slot's
 * tile back. correct and wrong mark the slot once the word is checked.
 */
public final class WhatIsThisSlotHolder extends ViewHolder {
    public final GameAdapter adapter;
    public final TextView title;
    public final View view;
    public final ImageView correct;
    public final ImageView wrong;

    public WhatIsThisSlotHolder(GameAdapter gameAdapter, View view) {
        super(view);
        this.adapter = gameAdapter;
        // The view field is the card inside the item, not the item view passed in; the parameter
        // shadows the field here.
        this.view = view.findViewById(R.id.card);
        this.title = (TextView) view.findViewById(R.id.title);
        this.correct = (ImageView) view.findViewById(R.id.img_done);
        this.wrong = (ImageView) view.findViewById(R.id.close_icon);
        // Uses the parameter, so the listener sits on the whole item and not only on the card.
        view.setOnClickListener(new ClickListener(this, 21));
    }
}
