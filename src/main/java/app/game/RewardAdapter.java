/*
 * Binds a list of RewardModel entries to RecyclerView rows of three types: null entries become
 * empty placeholders, rewards without a winner use one layout, and rewards with a winner use
 * another. Both reward types share one binding path. It fills player, title, a formatted
 * created_at date, a card icon and background, the start button state, the winner text and an
 * image. Its fields are public and set from outside, so items and context must be assigned before
 * the adapter is attached.
 */
package app.game;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import app.util.StringUtils;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.dispatch.MultiCallback;

import com.tordalio.oothuu.model.RewardModel;

import app.base.ImageLoaderFactory;
import app.text.TextConverter;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.List;

public final class RewardAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * May hold null entries, which show as placeholder rows; every other entry must be a
     * RewardModel.
     */
    public List items;
    /**
     * Read here only to load the card drawables while binding.
     */
    public Context context;
    public MultiCallback owner;
    public String button_type;

    @Override
    public final int getItemCount() {
        // Counts null entries too, since each becomes a placeholder row.
        return this.items.size();
    }

    @Override
    public final int getItemViewType(int i) {
        // Type 0 for a null entry, 1 when lmu_id is null and 2 when it is set; a reward with
        // lmu_id set therefore gets the second layout.
        return this.items.get(i) == null ? 0 : ((RewardModel) this.items.get(i)).lmu_id == null ? 1 : 2;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        // Both reward types bind the same fields; type 0 rows are left as inflated.
        if (getItemViewType(i) == 1 || getItemViewType(i) == 2) {
            ButtonViewHolder buttonViewHolder = (ButtonViewHolder) viewHolder;
            TextView textView = buttonViewHolder.mTxtTextView;
            StringBuilder sb = new StringBuilder();
            ImageLoaderFactory.setText(sb, ((RewardModel) this.items.get(i)).player, "", textView);
            buttonViewHolder.txt_telegramgroupname.setText(TextConverter.convert(((RewardModel) this.items.get(i)).title));
            // created_at is parsed as 24-hour "yyyy-MM-dd HH:mm:ss" and shown as day, short month,
            // year, weekday and 12-hour time with AM/PM in the default locale; a mismatch prints
            // the stack trace and leaves txt_startdate unchanged.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            SimpleDateFormat simpleDateFormat2 = new SimpleDateFormat("dd MMM yyyy, EEE, hh:mm aa");
            try {
                TextView textView2 = buttonViewHolder.txt_startdate;
                StringBuilder sb2 = new StringBuilder();
                sb2.append(simpleDateFormat2.format(simpleDateFormat.parse(((RewardModel) this.items.get(i)).created_at)));
                sb2.append("");
                textView2.setText(sb2.toString());
            } catch (ParseException e) {
                e.printStackTrace();
            }
            // card_name picks one of seven fixed icon and background pairs, several of which reuse
            // another pair's background; unknown names get a default icon. card_name must be
            // non-null.
            if (((RewardModel) this.items.get(i)).card_name.equals("mpt")) {
                buttonViewHolder.icon.setImageDrawable(this.context.getResources().getDrawable(2131165574));
                buttonViewHolder.card.setBackground(this.context.getResources().getDrawable(2131165575));
            } else if (((RewardModel) this.items.get(i)).card_name.equals("ooredoo")) {
                buttonViewHolder.icon.setImageDrawable(this.context.getResources().getDrawable(2131165633));
                buttonViewHolder.card.setBackground(this.context.getResources().getDrawable(2131165634));
            } else if (((RewardModel) this.items.get(i)).card_name.equals("telenor")) {
                buttonViewHolder.icon.setImageDrawable(this.context.getResources().getDrawable(2131165695));
                buttonViewHolder.card.setBackground(this.context.getResources().getDrawable(2131165696));
            } else if (((RewardModel) this.items.get(i)).card_name.equals("mytel")) {
                buttonViewHolder.icon.setImageDrawable(this.context.getResources().getDrawable(2131165614));
                buttonViewHolder.card.setBackground(this.context.getResources().getDrawable(2131165615));
            } else if (((RewardModel) this.items.get(i)).card_name.equals("dtac")) {
                buttonViewHolder.icon.setImageDrawable(this.context.getResources().getDrawable(2131165416));
                buttonViewHolder.card.setBackground(this.context.getResources().getDrawable(2131165696));
            } else if (((RewardModel) this.items.get(i)).card_name.equals("ais")) {
                buttonViewHolder.icon.setImageDrawable(this.context.getResources().getDrawable(2131165307));
                buttonViewHolder.card.setBackground(this.context.getResources().getDrawable(2131165462));
            } else if (((RewardModel) this.items.get(i)).card_name.equals("truemove")) {
                buttonViewHolder.icon.setImageDrawable(this.context.getResources().getDrawable(2131165711));
                buttonViewHolder.card.setBackground(this.context.getResources().getDrawable(2131165634));
            } else {
                buttonViewHolder.icon.setImageDrawable(this.context.getResources().getDrawable(2131165547));
                buttonViewHolder.card.setBackground(this.context.getResources().getDrawable(2131165615));
            }
            // btnStart is enabled only while haswinner is 0; any other value disables it.
            if (((RewardModel) this.items.get(i)).haswinner == 0) {
                buttonViewHolder.btnStart.setEnabled(true);
            } else {
                buttonViewHolder.btnStart.setEnabled(false);
            }
            // With lmu_id set, user must be non-null because its name is read directly; lmu_name
            // wins, and otherwise a masked phone is shown.
            if (((RewardModel) this.items.get(i)).lmu_id != null) {
                if (((RewardModel) this.items.get(i)).user.lmu_name != null) {
                    ImageLoaderFactory.appendStringAndSetText(new StringBuilder(), ((RewardModel) this.items.get(i)).user.lmu_name, "", buttonViewHolder.winnerName);
                } else {
                    // Show only the first eight characters of the phone number
                    try {
                        // split("") gives one string per character, so "abcdefghijkl" is shown as
                        // "abcdefghxxxx". A phone shorter than eight characters throws inside the
                        // try, and the winner name is then left empty.
                        buttonViewHolder.winnerName.setText("");
                        String[] split = ((RewardModel) this.items.get(i)).user.lmu_phone.split("");
                        TextView textView4 = buttonViewHolder.winnerName;
                        StringBuilder sb4 = new StringBuilder();
                        sb4.append(split[0]);
                        sb4.append(split[1]);
                        sb4.append(split[2]);
                        sb4.append(split[3]);
                        sb4.append(split[4]);
                        sb4.append(split[5]);
                        sb4.append(split[6]);
                        sb4.append(split[7]);
                        sb4.append("xxxx");
                        textView4.setText(sb4.toString());
                    } catch (Exception unused) {
                    }
                }
            } else {
                // Only rows of type 1 reach this branch, because type 2 is defined by lmu_id being
                // set.
                buttonViewHolder.winnerName.setText("Have not yet.");
            }
            // The image is requested whenever user is set: user.lmu_phone and one drawable id
            // passed twice go to ImageLoaderFactory.loadImage, and fit() sizes the picture to
            // mImageView1.
            if (((RewardModel) this.items.get(i)).user != null) {
                RequestCreator request = ImageLoaderFactory.loadImage(Picasso.get(), ((RewardModel) this.items.get(i)).user.lmu_phone, 2131165472, 2131165472);
                request.fit();
                ImageLoaderFactory.configureRequest(request);
                request.into(buttonViewHolder.mImageView1, null);
            }
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Type 0 gets the placeholder layout, type 2 the winner layout, and type 1 or any other
        // value the no-winner layout; both reward layouts are wrapped in ButtonViewHolder so
        // onBindViewHolder can cast either one.
        if (i == 0) {
            return new EmptyViewHolder(StringUtils.inflate(viewGroup, 2131493026, viewGroup, false));
        }
        if (i != 2) {
            return new ButtonViewHolder(this, StringUtils.inflate(viewGroup, 2131493124, viewGroup, false));
        }
        return new ButtonViewHolder(this, StringUtils.inflate(viewGroup, 2131493125, viewGroup, false));
    }
}
