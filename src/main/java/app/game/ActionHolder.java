/*
 * Row holder for GameAdapter lists: it keeps the adapter, looks up the title view once, and sends
 * clicks on the whole row to a ClickListener built with this holder and 16.
 */
package app.game;

import androidx.recyclerview.widget.RecyclerView;

import app.quiz.listeners.ClickListener;

import android.view.View;
import android.widget.TextView;

public final class ActionHolder extends RecyclerView.ViewHolder {
    public final GameAdapter adapter;
    public final TextView title;

    public ActionHolder(GameAdapter gameAdapter, View view) {
        super(view);
        this.adapter = gameAdapter;
        this.title = (TextView) view.findViewById(2131297111);
        this.itemView.setOnClickListener(new ClickListener(this, 16));
    }
}
