/*
 * Holds the views of one choice row and keeps the GameAdapter in owner. The click listener
 * receives this holder, so a tap can be handled with both the row and its adapter at hand.
 */
package app.game;

import androidx.recyclerview.widget.RecyclerView.ViewHolder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.quiz.listeners.ClickListener;

import com.tordalio.oothuu.R;

/**
 * Row holder of GameAdapter variant 0, the choices of QuizPrepareActivity: a tap picks the
 * choice (ClickListener kind 10).
 */
public final class AnswerAdapter extends ViewHolder {
    public final GameAdapter owner;
    public final ImageView mainselectedimg;
    public final ImageView selectedimg;
    public final TextView text;
    public final LinearLayout bottomline;

    public AnswerAdapter(GameAdapter gameAdapter, View view) {
        super(view);
        this.owner = gameAdapter;
        this.mainselectedimg = (ImageView) view.findViewById(R.id.mainselectedimg);
        this.selectedimg = (ImageView) view.findViewById(R.id.selectedimg);
        this.text = (TextView) view.findViewById(R.id.text);
        // The bottom line is looked up by the id view159.
        this.bottomline = (LinearLayout) view.findViewById(R.id.view159);
        // The lookups run once here, not on every bind. The listener is on the whole row, so a tap
        // anywhere on it counts.
        view.setOnClickListener(new ClickListener(this, 10));
    }
}
