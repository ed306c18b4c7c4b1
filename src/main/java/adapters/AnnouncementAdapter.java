/*
 * Binds a list of Announcement objects to RecyclerView rows, each showing the title and an image
 * loaded with Picasso. The screen assigns items directly and getItemCount reads it with no null
 * check, so items must be set before the list is shown. onCreateViewHolder inflates
 * item_announcement and passes this adapter into each Holder, whose row click goes to a
 * ClickListener of kind 9.
 */
package adapters;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;
import com.tordalio.oothuu.R;
import com.tordalio.oothuu.model.Announcement;

import java.util.List;

import app.base.ImageLoaderFactory;
import app.quiz.listeners.ClickListener;
import app.util.StringUtils;

/**
 * Announcements of the games screen: a picture and a title per row. The list is set by the screen
 * and refilled in place when the daily numbers arrive.
 */
public final class AnnouncementAdapter extends RecyclerView.Adapter<AnnouncementAdapter.Holder> {
    public final int kind;
    /**
     * A raw list: each element is cast to Announcement when its row is bound, so an element of any
     * other type fails there with a ClassCastException.
     */
    public List items;

    public AnnouncementAdapter(int kind) {
        this.kind = kind;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(this, StringUtils.inflate(parent, R.layout.item_announcement, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int i) {
        Announcement announcement = (Announcement) items.get(i);
        holder.title.setText(announcement.title);
        // news3 is shown while the image loads and again if loading it fails.
        ImageLoaderFactory.loadWithPlaceholder(Picasso.get(), announcement.image_url, R.drawable.news3, R.drawable.news3).into(holder.image);
    }

    /**
     * A tap on the row opens its announcement in AnnouncementDetailActivity (ClickListener kind 9).
     */
    public static final class Holder extends RecyclerView.ViewHolder {
        public final AnnouncementAdapter owner;
        public final TextView title;
        public final ImageView image;

        public Holder(AnnouncementAdapter owner, View view) {
            super(view);
            this.owner = owner;
            this.title = view.findViewById(R.id.ann_title);
            this.image = view.findViewById(R.id.ann_image);
            this.itemView.setOnClickListener(new ClickListener(this, 9));
        }
    }
}
