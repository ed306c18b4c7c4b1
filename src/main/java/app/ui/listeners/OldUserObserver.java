/*
 * Observes values for OldUserActivity, with kind choosing how each value is read. Kind 0 gets a
 * loading flag, kind 1 a page of season leaderboard rows, kind 2 the season list, and any other
 * kind a response whose success closes the activity's dialog. When the season list arrives, the
 * first season is selected and requestSeasonData is called. Its pages then come back through kind
 * 1, which may open a review dialog for the single leader. Every branch writes straight into the
 * activity's lists, adapters, dialogs and flags.
 */
package app.ui.listeners;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.lifecycle.Observer;
import com.tordalio.oothuu.model.LeaderboardBySeasonModel;
import com.tordalio.oothuu.model.Responses.OldUserBySeasonResponseModel;
import com.tordalio.oothuu.model.Responses.SeasonListResponseModel;
import com.tordalio.oothuu.model.SeasonModel;
import com.tordalio.oothuu.ui.v41.OldUserActivity;

import app.effects.MessageToast;
import app.image.CircleTransform;
import listeners.ScreenshotShareListener;

import java.util.ArrayList;

public final class OldUserObserver implements Observer {
   public final OldUserActivity activity;
   public final int kind;

   public OldUserObserver(OldUserActivity activity, int kind) {
      this.kind = kind;
      this.activity = activity;
   }

   @Override
   public final void onChanged(Object data) {
      int kind = this.kind;
      if (kind == 0) {
         boolean loading = (Boolean)data;
         OldUserActivity activity = this.activity;
         // The loading dialog shows only while loading and before any rows exist. After that,
         // paging relies on the null placeholder row instead.
         if (loading & activity.topItems.size() == 0) {
            activity.loadingDialog.show();
         } else {
            activity.loadingDialog.dismiss();
         }
      } else if (kind != 1) {
         if (kind != 2) {
            SeasonListResponseModel response = (SeasonListResponseModel)data;
            OldUserActivity activity = this.activity;
            activity.loadingDialog.dismiss();
            // Both outcomes toast the server message; only success closes the dialog.
            if (response.status) {
               activity.dialog.dismiss();
               Toast.makeText(activity, "" + response.message, 0).show();
            } else {
               Toast.makeText(activity, "" + response.message, 0).show();
            }
         } else {
            SeasonListResponseModel response = (SeasonListResponseModel)data;
            OldUserActivity activity = this.activity;
            if (response.status) {
               // An empty list does nothing more, so no season is chosen and no data is requested.
               if (response.value.size() > 0) {
                  // The first season is marked selected and becomes seasonId and the title before
                  // the first leaderboard request.
                  activity.bottomItems.addAll(response.value);
                  ((SeasonModel)activity.bottomItems.get(0)).is_selected = true;
                  activity.bottomAdapter.notifyDataSetChanged();
                  activity.seasonId = ((SeasonModel)activity.bottomItems.get(0)).season_id;
                  activity.titleText.setText("" + ((SeasonModel)activity.bottomItems.get(0)).name);
                  activity.requestSeasonData();
               }
            } else {
               Toast.makeText(activity, "" + response.message, 0).show();
            }
         }
      } else {
         OldUserBySeasonResponseModel response = (OldUserBySeasonResponseModel)data;
         OldUserActivity activity = this.activity;
         if (response.status) {
            // On the first page the list is empty and holds no placeholder, so nothing is removed.
            if (activity.topItems.size() > 0) {
               // Remove the loading placeholder row.
               ArrayList items = activity.topItems;
               items.remove(items.size() - 1);
            }

            activity.topItems.addAll(response.value);
            activity.topAdapter.notifyDataSetChanged();
            LeaderboardBySeasonModel leader = response.singleleader;
            // The review dialog opens only when the response carries a single leader.
            if (leader != null) {
               View view = LayoutInflater.from(activity.getApplicationContext()).inflate(2131493109, null);
               ImageView userAvatar = (ImageView)view.findViewById(2131296714);
               TextView userName = (TextView)view.findViewById(2131297234);
               TextView userRank = (TextView)view.findViewById(2131297225);
               RatingBar ratingBar = (RatingBar)view.findViewById(2131297055);
               EditText messageInput = (EditText)view.findViewById(2131296593);
               TextView closeBtn = (TextView)view.findViewById(2131297125);
               TextView submitBtn = (TextView)view.findViewById(2131297228);
               ImageView backBtn = (ImageView)view.findViewById(2131296491);
               TextView textView = (TextView)view.findViewById(2131296684);
               // This text is replaced by review_txt further down.
               messageInput.setText("So Happy");
               com.squareup.picasso.RequestCreator imageLoader = app.base.ImageLoaderFactory.loadImage(com.squareup.picasso.Picasso.get(), leader.profileurl, 2131165472, 2131165472);
               imageLoader.fit();
               imageLoader.centerCrop();
               imageLoader.transform(new CircleTransform());
               imageLoader.into(userAvatar, null);
               userName.setText("" + leader.lmu_name);
               app.base.ImageLoaderFactory.setText(new StringBuilder("( "), leader.prize_desc, " )", userRank);
               // Float.parseFloat throws if star is null or not a number.
               ratingBar.setRating(Float.parseFloat(leader.star));
               messageInput.setText("" + leader.review_txt);
               // A zero star means no review yet: a toast appears, submit becomes visible (0) and
               // the bar starts at 3. Otherwise submit is set to gone (8).
               if (ratingBar.getRating() == 0.0F) {
                  new MessageToast(activity.getApplicationContext(), 2131886089);
                  submitBtn.setVisibility(0);
                  ratingBar.setRating(3.0F);
               } else {
                  submitBtn.setVisibility(8);
               }

               // The dialog is stored on the activity so the response branch can dismiss it after
               // a successful submit.
               activity.dialog = new compat.DialogBuilder(activity).create();
               activity.dialog.setView(view);
               activity.dialog.getWindow().setBackgroundDrawableResource(17170445);
               activity.dialog.setCancelable(false);
               activity.dialog.show();
               backBtn.setOnClickListener(new OldUserClickListener(activity, 1));
               // Submit goes to ActivityClickListener kind 0, with the message field as view and
               // the rating bar as data.
               View.OnClickListener objectClickListener = new ActivityClickListener(activity, messageInput, ratingBar, 0);
               submitBtn.setOnClickListener(objectClickListener);
               closeBtn.setOnClickListener(new ScreenshotShareListener(activity, view, 1));
               userRank.startAnimation(activity.slideAnimation);
            }
         } else {
            Toast.makeText(activity, "" + response.message, 0).show();
         }

         // Clearing isRefreshing lets PaginationScrollListener ask for the next page.
         activity.isRefreshing = false;
         // An ad from config shows only when the list holds exactly 50, 200 or 450 rows, e.g. 200
         // rows trigger it and 201 do not.
         if (activity.topItems.size() != 50 && activity.topItems.size() != 200) {
            if (activity.topItems.size() == 450) {
               activity.showAdFromConfig();
            }
         } else {
            activity.showAdFromConfig();
         }
      }

   }
}
