/*
 * Holder for RewardAdapter rows. The constructor looks up the row's image, text fields, done
 * image, point text, start button and outer card once, and labels the button from the adapter's
 * button_type. The click handler is attached to that button only, so taps elsewhere on the row are
 * not handled here.
 */
package app.game;

import androidx.recyclerview.widget.RecyclerView.ViewHolder;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.quiz.listeners.ClickListener;

import com.tordalio.oothuu.R;

public final class ButtonViewHolder extends ViewHolder {
    public final Button btnStart;
    public final RewardAdapter adapter;
    public final ImageView icon;
    public final ImageView mImageView1;
    public final ConstraintLayout card;
    public final TextView mTxtTextView;
    public final TextView winnerName;
    public final TextView txt_startdate;
    public final TextView txt_telegramgroupname;

    public ButtonViewHolder(RewardAdapter rewardAdapter, View view) {
        super(view);
        this.adapter = rewardAdapter;
        this.icon = (ImageView) view.findViewById(R.id.image);
        this.txt_telegramgroupname = (TextView) view.findViewById(R.id.txt_telegramgroupname);
        this.txt_startdate = (TextView) view.findViewById(R.id.txt_startdate);
        // winnerName is bound to the txt_user_id view.
        this.winnerName = (TextView) view.findViewById(R.id.txt_user_id);
        this.mImageView1 = (ImageView) view.findViewById(R.id.img_done);
        this.mTxtTextView = (TextView) view.findViewById(R.id.txt_point);
        Button button = (Button) view.findViewById(R.id.btn_start);
        this.btnStart = button;
        this.card = (ConstraintLayout) view.findViewById(R.id.wholelayout);
        // The label is read once, at creation, so a later change to button_type reaches only
        // holders created afterwards.
        button.setText(rewardAdapter.button_type);
        button.setOnClickListener(new ClickListener(this, 15));
    }
}
