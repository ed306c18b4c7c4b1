/*
 * Binds one of two model types into Android's built-in two-line list item: variant 6 casts each
 * item to UserComment, and any other variant casts to UserModel. All rows use the same holder,
 * which finds text1 and text2 once; binding only sets their texts.
 */
package app.game;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tordalio.oothuu.model.UserComment;
import com.tordalio.oothuu.model.UserModel;

import java.util.List;

import app.util.StringUtils;

/**
 * Lists of the random pick room: variant 6 the comments sent to "message" (name and comment),
 * variant 7 the earlier winners (name and prize). items is set by the screen.
 */
public final class PickAdapter extends RecyclerView.Adapter<PickAdapter.PickHolder> {
    public final int variant;
    public List items;

    public PickAdapter(int variant) {
        this.variant = variant;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(PickHolder holder, int i) {
        // Only 6 selects comments; every other value, not only 7, is read as winners.
        if (variant == 6) {
            UserComment comment = (UserComment) items.get(i);
            // "" + shows a null field as the text "null".
            holder.name.setText("" + comment.lmu_name);
            holder.text.setText("" + comment.comment);
        } else {
            UserModel winner = (UserModel) items.get(i);
            holder.name.setText("" + winner.lmu_name);
            holder.text.setText("" + winner.prize);
        }
    }

    @Override
    public PickHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // The platform layout needs no app resources, so both variants share it.
        return new PickHolder(StringUtils.inflate(viewGroup, android.R.layout.simple_list_item_2, viewGroup, false));
    }

    public static final class PickHolder extends RecyclerView.ViewHolder {
        /**
         * name is text1 and text is text2 of the platform layout.
         */
        public final TextView name;
        public final TextView text;

        public PickHolder(View view) {
            super(view);
            this.name = (TextView) view.findViewById(android.R.id.text1);
            this.text = (TextView) view.findViewById(android.R.id.text2);
        }
    }
}
