/*
 * Row holder for GameAdapter's variant 1. It looks up the answer text, the two marker images and
 * the bottom line view once per inflated row, so GameAdapter.onBindViewHolder can restyle them
 * without repeating the lookups. Taps on the whole row go to ClickListener.
 */
package app.game;

import androidx.recyclerview.widget.RecyclerView.ViewHolder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.quiz.listeners.ClickListener;

import com.tordalio.oothuu.R;

public final class AnswerViewHolder extends ViewHolder {
    public final GameAdapter adapter;
    public final ImageView mainselectedimg;
    public final ImageView selectedimg;
    public final TextView text;
    public final LinearLayout bottomline;

    public AnswerViewHolder(GameAdapter gameAdapter, View view) {
        super(view);
        this.adapter = gameAdapter;
        this.mainselectedimg = (ImageView) view.findViewById(R.id.mainselectedimg);
        this.selectedimg = (ImageView) view.findViewById(R.id.selectedimg);
        this.text = (TextView) view.findViewById(R.id.text);
        // bottomline is found by the id view159, not by an id matching the field name.
        this.bottomline = (LinearLayout) view.findViewById(R.id.view159);
        view.setOnClickListener(new ClickListener(this, 11));
    }
}
