/*
 * Row holder for ContentAdapter's ranked reward mode: it keeps the owning adapter and looks up
 * every view once, and ContentAdapter.onBindViewHolder fills them. Only the claim button gets a
 * listener, a ClickListener built with this holder and 19, so the rest of the row takes no clicks
 * here.
 */
package app.game;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.quiz.listeners.ClickListener;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

public final class RewardHolder extends RecyclerView.ViewHolder {
    public final ContentAdapter owner;

    public final TextView player;
    /**
     * ContentAdapter writes the formatted reward date into this button's label.
     */
    public final Button shareButton;

    public final TextView titleText;
    public final Button claimButton;

    public final FrameLayout container;

    public final TextView winnerName;
    public final ImageView logo;

    public final ImageView icon;
    public final ConstraintLayout card;

    public final TextView position;
    public RewardHolder(ContentAdapter contentAdapter, View view) {
        super(view);
        this.owner = contentAdapter;
        this.logo = (ImageView)view.findViewById(2131297219);
        this.winnerName = (TextView)view.findViewById(2131297004);
        this.position = (TextView)view.findViewById(2131297013);
        this.player = (TextView)view.findViewById(2131297217);
        this.shareButton = (Button)view.findViewById(2131296429);
        this.icon = (ImageView)view.findViewById(2131296712);
        this.titleText = (TextView)view.findViewById(2131297223);
        // The inflated layout must contain this id, since a listener is set on the result right
        // away.
        this.claimButton = (Button)view.findViewById(2131296422);
        this.card = (ConstraintLayout)view.findViewById(2131296517);
        this.container = (FrameLayout)view.findViewById(2131296351);
        this.claimButton.setOnClickListener(new ClickListener(this, 19));
    }
}
