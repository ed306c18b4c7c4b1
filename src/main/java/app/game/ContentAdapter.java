/*
 * Fills a RecyclerView in one of three modes fixed at construction: mode 0 shows LinkModel rows,
 * mode 1 shows RewardModel vouchers with their codes, and any other mode shows a ranked
 * RewardModel list. The mode drives all three adapter callbacks, so onCreateViewHolder builds the
 * holder class that the matching branch of onBindViewHolder later casts to. Both reward branches
 * parse created_at into a readable date. They also choose an icon and background from card_name,
 * with a default pair for unknown names.
 */
package app.game;

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import app.util.StringUtils;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.tordalio.oothuu.model.LinkModel;
import com.tordalio.oothuu.model.RewardModel;

import app.base.ImageLoaderFactory;
import app.text.TextConverter;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public final class ContentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Display mode, set once: it decides the holder class, the item view type and the binding
     * branch, and it cannot change after construction.
     */
    public final int viewType;
    public Context context;
    /**
     * Raw list of models, cast to LinkModel or RewardModel according to viewType; in mode 2 a null
     * entry is allowed and becomes a placeholder row.
     */
    public List items;

    /**
     * Leaves items and context null, so both must be assigned before the adapter is attached,
     * since counting and binding read them.
     */
    public ContentAdapter(int viewType) {
        this.viewType = viewType;
    }

    /**
     * Voucher-mode constructor: fixes the mode at 1 and stores the given list reference and
     * context.
     */
    public ContentAdapter(ArrayList arrayList, Context context) {
        this.viewType = 1;
        this.items = arrayList;
        this.context = context;
    }

    @Override
    public final int getItemCount() {
        // Every mode counts the whole list, nulls included, so placeholder entries in mode 2 take
        // up rows.
        switch(this.viewType)
        {
          case 0:
            return this.items.size();
          case 1:
            return this.items.size();
          default:
            return this.items.size();
        }
    }

    @Override
    public int getItemViewType(int i) {
        // Only mode 2 splits rows by content: a null entry is type 0 and a model is type 1. Other
        // modes defer to the base adapter, which reports 0 for every row, so reward rows are bound
        // only in mode 2.
        switch(this.viewType)
        {
          case 2:
            return this.items.get(i) == null ? 0 : 1;
          default:
            return super.getItemViewType(i);
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        switch(this.viewType)
        {
          case 0:
            LinkModel linkModel = (LinkModel)this.items.get(i);
            LinkHolder linkHolder = (LinkHolder)viewHolder;
            linkHolder.title.setText(linkModel.title);
            // Link type "f" gets its own icon, while "y" and any other value share one icon;
            // link_type must be non-null, since equals is called on it.
            if (linkModel.link_type.equals("y")) {
              linkHolder.icon.setImageDrawable(this.context.getDrawable(2131165740));
            } else if (linkModel.link_type.equals("f")) {
              linkHolder.icon.setImageDrawable(this.context.getDrawable(2131165417));
            } else {
              linkHolder.icon.setImageDrawable(this.context.getDrawable(2131165740));
            }
            return;
          case 1:
            VoucherHolder voucherHolder = (VoucherHolder)viewHolder;
            RewardModel rewardModel2 = (RewardModel)this.items.get(i);
            voucherHolder.titleText.setText(TextConverter.convert(rewardModel2.title));
            TextView textView2 = voucherHolder.codeText;
            StringBuilder stringBuilder2 = new StringBuilder();
            stringBuilder2.append("Code : ");
            // The voucher code is shown after a fixed label, so code AB12 becomes "Code : AB12".
            stringBuilder2.append(rewardModel2.code.code);
            textView2.setText(stringBuilder2.toString());
            // created_at is read as 24-hour "yyyy-MM-dd HH:mm:ss" and shown as day, short month,
            // year, weekday and 12-hour time with an AM/PM marker, with names taken from the
            // device's default locale.
            SimpleDateFormat simpleDateFormat1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            SimpleDateFormat simpleDateFormat2 = new SimpleDateFormat("dd MMM yyyy, EEE, hh:mm aa");
            try {
              TextView textView = voucherHolder.dateText;
              StringBuilder stringBuilder = new StringBuilder();
              stringBuilder.append(simpleDateFormat2.format(simpleDateFormat1.parse(((RewardModel)this.items.get(i)).created_at)));
              stringBuilder.append("");
              textView.setText(stringBuilder.toString());
            } catch (ParseException parseException) {
              parseException.printStackTrace();
            } 
            // card_name selects one of four fixed icon and background pairs; any other name gets a
            // default icon with the last named case's background. card_name must be non-null.
            if (rewardModel2.card_name.equals("mpt")) {
              voucherHolder.icon.setImageDrawable(this.context.getResources().getDrawable(2131165574));
              voucherHolder.layout.setBackground(this.context.getResources().getDrawable(2131165575));
            } else if (rewardModel2.card_name.equals("ooredoo")) {
              voucherHolder.icon.setImageDrawable(this.context.getResources().getDrawable(2131165633));
              voucherHolder.layout.setBackground(this.context.getResources().getDrawable(2131165634));
            } else if (rewardModel2.card_name.equals("telenor")) {
              voucherHolder.icon.setImageDrawable(this.context.getResources().getDrawable(2131165695));
              voucherHolder.layout.setBackground(this.context.getResources().getDrawable(2131165696));
            } else if (rewardModel2.card_name.equals("mytel")) {
              voucherHolder.icon.setImageDrawable(this.context.getResources().getDrawable(2131165614));
              voucherHolder.layout.setBackground(this.context.getResources().getDrawable(2131165615));
            } else {
              voucherHolder.icon.setImageDrawable(this.context.getResources().getDrawable(2131165547));
              voucherHolder.layout.setBackground(this.context.getResources().getDrawable(2131165615));
            } 
            return;
          default:
            break;
        } 
        // Reached only outside modes 0 and 1; placeholder rows of type 0 have nothing to bind.
        if (getItemViewType(i) != 1)
          return; 
        RewardHolder rewardHolder = (RewardHolder)viewHolder;
        TextView textView1 = rewardHolder.position;
        StringBuilder stringBuilder1 = new StringBuilder();
        // Rank is the one-based position, so the row at position 0 shows "1".
        stringBuilder1.append(i + 1);
        stringBuilder1.append("");
        textView1.setText(stringBuilder1.toString());
        rewardHolder.player.setText(StringUtils.concat(new StringBuilder(), ((RewardModel)this.items.get(i)).player, ""));
        rewardHolder.titleText.setText(TextConverter.convert(((RewardModel)this.items.get(i)).title));
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        SimpleDateFormat simpleDateFormat3 = new SimpleDateFormat("dd MMM yyyy, EEE, hh:mm aa");
        try {
          Button button = rewardHolder.shareButton;
          StringBuilder stringBuilder3 = new StringBuilder();
          // The formatted reward date goes on the share button's label, using the same two
          // patterns as the voucher branch.
          stringBuilder3.append(simpleDateFormat3.format(simpleDateFormat.parse(((RewardModel)this.items.get(i)).created_at)));
          stringBuilder3.append("");
          button.setText(stringBuilder3.toString());
        } catch (ParseException parseException) {
          parseException.printStackTrace();
        } 
        // Same card_name mapping as the voucher branch, applied to card; the list entry is fetched
        // again for each comparison.
        if (((RewardModel)this.items.get(i)).card_name.equals("mpt")) {
          rewardHolder.icon.setImageDrawable(this.context.getResources().getDrawable(2131165574));
          rewardHolder.card.setBackground(this.context.getResources().getDrawable(2131165575));
        } else if (((RewardModel)this.items.get(i)).card_name.equals("ooredoo")) {
          rewardHolder.icon.setImageDrawable(this.context.getResources().getDrawable(2131165633));
          rewardHolder.card.setBackground(this.context.getResources().getDrawable(2131165634));
        } else if (((RewardModel)this.items.get(i)).card_name.equals("telenor")) {
          rewardHolder.icon.setImageDrawable(this.context.getResources().getDrawable(2131165695));
          rewardHolder.card.setBackground(this.context.getResources().getDrawable(2131165696));
        } else if (((RewardModel)this.items.get(i)).card_name.equals("mytel")) {
          rewardHolder.icon.setImageDrawable(this.context.getResources().getDrawable(2131165614));
          rewardHolder.card.setBackground(this.context.getResources().getDrawable(2131165615));
        } else {
          rewardHolder.icon.setImageDrawable(this.context.getResources().getDrawable(2131165547));
          rewardHolder.card.setBackground(this.context.getResources().getDrawable(2131165615));
        } 
        // The claim button is enabled only while haswinner is 0; any other value disables it.
        if (((RewardModel)this.items.get(i)).haswinner == 0) {
          rewardHolder.claimButton.setEnabled(true);
        } else {
          rewardHolder.claimButton.setEnabled(false);
        } 
        // A set lmu_id means a winner is shown, and then user must be non-null because its fields
        // are read directly; lmu_name is preferred, and without it a masked phone is shown.
        if (((RewardModel)this.items.get(i)).lmu_id != null) {
          if (((RewardModel)this.items.get(i)).user.lmu_name != null) {
            ImageLoaderFactory.appendStringAndSetText(new StringBuilder(), ((RewardModel)this.items.get(i)).user.lmu_name, "", rewardHolder.winnerName);
          } else {
            // Show only the first eight characters of the phone number
            try {
              String[] arrayOfString = ((RewardModel)this.items.get(i)).user.lmu_phone.split("");
              TextView textView = rewardHolder.winnerName;
              StringBuilder stringBuilder2 = new StringBuilder();
              stringBuilder2.append(arrayOfString[0]);
              stringBuilder2.append(arrayOfString[1]);
              stringBuilder2.append(arrayOfString[2]);
              stringBuilder2.append(arrayOfString[3]);
              stringBuilder2.append(arrayOfString[4]);
              stringBuilder2.append(arrayOfString[5]);
              stringBuilder2.append(arrayOfString[6]);
              stringBuilder2.append(arrayOfString[7]);
              stringBuilder2.append("xxxx");
              textView.setText(stringBuilder2.toString());
            } catch (Exception exception) {}
          } 
        } else {
          rewardHolder.winnerName.setText("Have not yet.");
        } 
        // The image is requested whenever user is set, even if lmu_id is null: user.lmu_phone and
        // one drawable id passed twice go to ImageLoaderFactory.loadImage, and fit() sizes the
        // picture to the logo view.
        if (((RewardModel)this.items.get(i)).user != null) {
          RequestCreator imageRequest = ImageLoaderFactory.loadImage(Picasso.get(), ((RewardModel)this.items.get(i)).user.lmu_phone, 2131165472, 2131165472);
          imageRequest.fit();
          ImageLoaderFactory.configureRequest(imageRequest);
          imageRequest.into(rewardHolder.logo, null);
        } 
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // The mode is checked first; only outside modes 0 and 1 does the row type matter, with
        // type 0 getting an empty placeholder and any other type a RewardHolder.
        switch(this.viewType)
        {
          case 0:
            return new LinkHolder(this, StringUtils.inflate(viewGroup, 2131493025, viewGroup, false));
          case 1:
            return new VoucherHolder(this, StringUtils.inflate(viewGroup, 2131493030, viewGroup, false));
          default:
            if (i == 0)
              return new EmptyViewHolder(StringUtils.inflate(viewGroup, 2131493026, viewGroup, false)); 
            return new RewardHolder(this, StringUtils.inflate(viewGroup, 2131493125, viewGroup, false));
        }
    }
}
