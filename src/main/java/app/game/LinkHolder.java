/*
 * Row holder for ContentAdapter's link mode: it keeps the owning adapter, looks up the title and
 * icon views once, and routes clicks on the whole row to a ClickListener built with this holder
 * and 17.
 */
package app.game;

import androidx.recyclerview.widget.RecyclerView;

import app.quiz.listeners.ClickListener;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public final class LinkHolder extends RecyclerView.ViewHolder {
    public final ImageView icon;
    public final ContentAdapter owner;
    public final TextView title;

    public LinkHolder(ContentAdapter contentAdapter, View view) {
        super(view);
        this.owner = contentAdapter;
        this.title = (TextView) view.findViewById(2131297111);
        this.icon = (ImageView) view.findViewById(2131296830);
        this.itemView.setOnClickListener(new ClickListener(this, 17));
    }
}
