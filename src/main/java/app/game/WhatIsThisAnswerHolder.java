/*
 * Keeps the views of one letter tile together with its GameAdapter. The click listener receives
 * this holder, so a tap is handled with both at hand.
 */
package app.game;

import androidx.recyclerview.widget.RecyclerView.ViewHolder;

import android.view.View;
import android.widget.TextView;

import app.quiz.listeners.ClickListener;

import com.tordalio.oothuu.R;

/**
 * Letter tile of the what-is-this quiz (GameAdapter variant 3); a tap puts the tile into the
 * selected slot.
 */
public final class WhatIsThisAnswerHolder extends ViewHolder {
    public final GameAdapter adapter;
    public final TextView answerText;
    public final View bottomline;

    public WhatIsThisAnswerHolder(GameAdapter gameAdapter, View view) {
        super(view);
        this.adapter = gameAdapter;
        this.answerText = (TextView) view.findViewById(R.id.answer_text);
        this.bottomline = view.findViewById(R.id.view159);
        // Kind 20 of the shared ClickListener handles tile taps; the slots use kind 21.
        view.setOnClickListener(new ClickListener(this, 20));
    }
}
