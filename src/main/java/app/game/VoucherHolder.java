/*
 * Row holder for ContentAdapter's voucher mode: it keeps the owning adapter and looks up the
 * title, code, date, icon and background views that ContentAdapter fills.
 */
package app.game;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.quiz.listeners.ClickListener;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

public final class VoucherHolder extends RecyclerView.ViewHolder {
    public final TextView codeText;

    public final TextView dateText;

    public final ImageView icon;
    public final ConstraintLayout layout;
    public final ContentAdapter owner;

    public final TextView titleText;

    public VoucherHolder(ContentAdapter contentAdapter, View view) {
        super(view);
        this.owner = contentAdapter;
        // The button is kept only as a local, so nothing can reach it after its ClickListener,
        // built with this holder and 18, is set.
        Button button = (Button)view.findViewById(2131296422);
        // Receives the formatted created_at date from ContentAdapter.
        this.dateText = (TextView)view.findViewById(2131296429);
        this.titleText = (TextView)view.findViewById(2131297223);
        this.layout = (ConstraintLayout)view.findViewById(2131296517);
        this.icon = (ImageView)view.findViewById(2131296712);
        this.codeText = (TextView)view.findViewById(2131296495);
        button.setOnClickListener(new ClickListener(this, 18));
    }
}
