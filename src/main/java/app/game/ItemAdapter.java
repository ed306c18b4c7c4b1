/*
 * Drives a RecyclerView over a raw list whose element type depends on kind. getItemViewType splits
 * the rows into loading rows (null item, type 0) and data rows (type 1). onCreateViewHolder picks
 * the layout and holder for data rows by kind, and onBindViewHolder casts each item to that kind's
 * model and fills the holder. Avatars of every kind go through loadAvatar. items must be set
 * before the list is shown, because getItemCount reads it directly.
 */
package app.game;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.tordalio.oothuu.R;
import com.tordalio.oothuu.model.InviteHistory;
import com.tordalio.oothuu.model.LeaderboardBySeasonModel;
import com.tordalio.oothuu.model.Spin;
import com.tordalio.oothuu.model.UserModel;

import java.util.List;

import app.base.ImageLoaderFactory;
import app.util.StringUtils;

/**
 * One adapter serves the ranked user lists, chosen by kind: 1 invite history (InviteHistory), 2 and
 * 4 a season's leaderboard (LeaderboardBySeasonModel), 3 daily point winners (Spin), 5 top users
 * (UserModel). A null item is the loading row that paging appends.
 */
public final class ItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final int kind;
    /**
     * The constructor leaves this unset; the owner must assign it before the adapter is attached.
     */
    public List items;

    public ItemAdapter(int kind) {
        this.kind = kind;
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public int getItemViewType(int i) {
        // A null item gives type 0, so a placeholder row can sit at the end while the next page
        // loads.
        return this.items.get(i) == null ? 0 : 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
        if (type == 0) {
            // Type 0 rows get the empty layout whatever the kind.
            return new EmptyViewHolder(StringUtils.inflate(parent, R.layout.item_empty, parent, false));
        }
        // Kinds 1 and 3 fall to the default and share the four-text info layout.
        switch (this.kind) {
            case 2:
            case 4: {
                View view = StringUtils.inflate(parent, R.layout.item_user_rating, parent, false);
                RatingViewHolder holder = new RatingViewHolder(view);
                // The rank goes into txt_rate, the prize into packagenameTextView and the points
                // into text.
                holder.txt_rate = view.findViewById(R.id.position);
                holder.imageView = view.findViewById(R.id.user_avatar);
                holder.nameTextView = view.findViewById(R.id.user_name);
                holder.packagenameTextView = view.findViewById(R.id.prize_text);
                holder.text = view.findViewById(R.id.points);
                holder.rateView = view.findViewById(R.id.rating_bar);
                return holder;
            }
            case 5: {
                View view = StringUtils.inflate(parent, R.layout.item_user_score, parent, false);
                TextImageViewHolder holder = new TextImageViewHolder(view);
                holder.text = view.findViewById(R.id.position);
                holder.imageView = view.findViewById(R.id.user_avatar);
                holder.nameTextView = view.findViewById(R.id.user_name);
                holder.scoreTextView = view.findViewById(R.id.points);
                return holder;
            }
            default: {
                View view = StringUtils.inflate(parent, R.layout.item_user_info, parent, false);
                InfoViewHolder holder = new InfoViewHolder(view);
                holder.T1 = view.findViewById(R.id.position);
                holder.imageView = view.findViewById(R.id.user_avatar);
                holder.T2 = view.findViewById(R.id.user_name);
                holder.T3 = view.findViewById(R.id.points);
                holder.T4 = view.findViewById(R.id.time_text);
                return holder;
            }
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        Object item = this.items.get(i);
        if (item == null) {
            // Loading rows carry no data, so binding leaves them as they are.
            return;
        }
        // Positions are 1-based, so the first row shows "1".
        String position = StringUtils.concat(new StringBuilder(), i + 1, "");
        // Each kind must cast to the holder that creation made for it: 2 and 4 to
        // RatingViewHolder, 1 and 3 to InfoViewHolder, and 5 to TextImageViewHolder.
        switch (this.kind) {
            case 1: {
                InviteHistory invite = (InviteHistory) item;
                InfoViewHolder holder = (InfoViewHolder) viewHolder;
                holder.T1.setText(position);
                // A missing user shows an empty name and, through a null address, the default
                // avatar.
                holder.T2.setText(invite.user == null ? "" : "" + invite.user.lmu_name);
                // Invite points get a plus sign, so 50 shows "+50".
                holder.T3.setText(StringUtils.concat(new StringBuilder("+"), invite.points, ""));
                holder.T4.setText("" + invite.created_at);
                loadAvatar(invite.user == null ? null : invite.user.lmu_phone, holder.imageView);
                return;
            }
            case 2:
            case 4: {
                LeaderboardBySeasonModel leader = (LeaderboardBySeasonModel) item;
                RatingViewHolder holder = (RatingViewHolder) viewHolder;
                holder.txt_rate.setText(position);
                holder.nameTextView.setText("" + leader.lmu_name);
                holder.packagenameTextView.setText("" + leader.prize_desc);
                holder.text.setText(StringUtils.concat(new StringBuilder(), leader.points, ""));
                // A missing or empty star string shows zero stars. Other text is parsed as a
                // float, so "3.5" shows three and a half stars.
                holder.rateView.setRating(leader.star == null || leader.star.isEmpty() ? 0f : Float.parseFloat(leader.star));
                // Leaderboard rows take the picture from profileurl, not from the phone field.
                loadAvatar(leader.profileurl, holder.imageView);
                return;
            }
            case 3: {
                Spin spin = (Spin) item;
                InfoViewHolder holder = (InfoViewHolder) viewHolder;
                holder.T1.setText(position);
                holder.T2.setText(spin.user == null ? "" : "" + spin.user.lmu_name);
                holder.T3.setText(StringUtils.concat(new StringBuilder(), spin.point, ""));
                holder.T4.setText("" + spin.created_at);
                loadAvatar(spin.user == null ? null : spin.user.lmu_phone, holder.imageView);
                return;
            }
            default: {
                UserModel user = (UserModel) item;
                TextImageViewHolder holder = (TextImageViewHolder) viewHolder;
                holder.text.setText(position);
                holder.nameTextView.setText("" + user.lmu_name);
                holder.scoreTextView.setText(StringUtils.concat(new StringBuilder(), user.point, ""));
                loadAvatar(user.lmu_phone, holder.imageView);
            }
        }
    }

    /**
     * The phone field holds the user's picture address, as on the profile screens.
     */
    public static void loadAvatar(String url, ImageView view) {
        // A null or empty address skips Picasso and shows the default icon at once. The same icon
        // is the request's placeholder and error image.
        if (url == null || url.isEmpty()) {
            view.setImageResource(R.drawable.default_user2_icon);
            return;
        }
        RequestCreator request = ImageLoaderFactory.loadImage(Picasso.get(), url, R.drawable.default_user2_icon, R.drawable.default_user2_icon);
        // fit scales the picture to the view's size before the circle crop is added.
        request.fit();
        ImageLoaderFactory.applyCircle(request);
        request.into(view);
    }
}
