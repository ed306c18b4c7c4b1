/*
 * Routes clicks from several screens by the int kind, casting the stored host and target to what
 * each branch needs. Some branches raise a view model's loading flag and start a server call
 * (invitation claim, referral code). Others log in with a test account read from RemoteConfig,
 * reset the spin screen and maybe show an interstitial, restart a find-image level with a new
 * countdown, or draw a view to a bitmap and share it through the Facebook share dialog. Kind 3 has
 * no case and falls into the default branch, which dismisses a dialog on GetRewardNowActivity.
 * Host and target must match the kind, or the casts throw.
 */
package app.ui.listeners;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.tordalio.oothuu.LoginActivityV31;
import com.tordalio.oothuu.model.UserModel;
import com.tordalio.oothuu.ui.InviteActivity;
import com.tordalio.oothuu.ui.V2.FindImageGameActivity;
import com.tordalio.oothuu.ui.V2.GetRewardNowActivity;
import com.tordalio.oothuu.ui.v41.ProfileActivityV41;
import com.tordalio.oothuu.ui.v417.LoginActivityV417;
import com.tordalio.oothuu.ui.v44.SpinWheelActivity;

import app.tasks.InviteViewModel;
import app.ui.findimage.FindImageCountdownTimer;
import app.util.holder.TaggedHolder;
import app.data.RewardRepository;
import app.tracking.ClickTracker;
import login.LoginHelper;
import network.ApiCallback;
import remoteconfig.RemoteConfig;

public final class MultiActionClickListener implements View.OnClickListener {
   public final int kind;
   /**
    * Host: a ProfileClickListener for kind 0, otherwise the activity itself.
    */
   public final Object activity;
   /**
    * Target: an EditText, LoginHelper, AlertDialog, InviteViewModel or View, depending on kind.
    */
   public final Object target;

   public MultiActionClickListener(int kind, Object activity, Object target) {
      this.kind = kind;
      this.activity = activity;
      this.target = target;
   }

   @Override
   public final void onClick(View view) {
      Object target = this.target;
      Object host = this.activity;
      switch(this.kind) {
         case 0: {
            // The invitation code comes from the field. An empty code only shows a toast and sends
            // nothing.
            String code = "" + ((EditText)target).getText();
            boolean empty = code.equals("");
            ProfileClickListener clickListener = (ProfileClickListener)host;
            if (!empty) {
               ProfileActivityV41 profileActivity = clickListener.profileActivity;
               InviteViewModel viewModel = profileActivity.walletViewModel;
               UserModel user = profileActivity.user;
               int lmu_id = user.lmu_id;
               String facebook_id = user.facebook_id;
               String password = user.password;
               String language = profileActivity.language;
               // Loading is raised before the claim call, and ApiCallback with tag 15 is handed
               // the result.
               viewModel.loading.setValue(Boolean.TRUE);
               viewModel.apiService.claimInvitation(lmu_id, code, facebook_id, password, language).enqueue(new ApiCallback(viewModel, 15));
            } else {
               Toast.makeText(clickListener.profileActivity.getApplicationContext(), "Enter code", 1).show();
            }
            break;
         }
         case 1: {
            // Kinds 1 and 4 run the same test login, one for each login screen.
            LoginActivityV417 loginActivity = (LoginActivityV417)host;
            Context applicationContext = loginActivity.getApplicationContext();
            String language = loginActivity.language;
            // the test account comes from the settings, not from the app
            RemoteConfig config = RemoteConfig.getInstance();
            ((LoginHelper)target).loginWithTestAccount(config.getString("test_account_id"), config.getString("test_account_password"), applicationContext, "Testing Acc", language);
            break;
         }
         case 2: {
            SpinWheelActivity spinActivity = (SpinWheelActivity)host;
            // The play button is re-enabled and its animation restarted before the dialog is
            // dismissed.
            spinActivity.pointsText.clearAnimation();
            spinActivity.playNowButton.setEnabled(true);
            spinActivity.playNowButton.startAnimation(spinActivity.spinAnimation);
            new ClickTracker(spinActivity.getApplicationContext());
            ((androidx.appcompat.app.AlertDialog)target).dismiss();
            // The threshold comes from RewardRepository's interpercount. The counter lives in the
            // "adscount" key of the "luckysharedataadscount" preferences and defaults to 0. This
            // branch does not increase it.
            int threshold = RewardRepository.from(spinActivity).interpercount;
            SharedPreferences prefs = spinActivity.getSharedPreferences("luckysharedataadscount", 0);
            int count = prefs.getInt("adscount", 0);
            // Show the interstitial once the counter reaches the threshold, then reset it.
            boolean showAd;
            // With threshold 3 and count 3, the counter is reset to 0 and the ad shows. With count
            // 2, nothing changes and no ad shows.
            if (count >= threshold) {
               SharedPreferences.Editor editor = prefs.edit();
               editor.putInt("adscount", 0);
               // commit writes synchronously, so the reset is stored before the ad is shown.
               editor.commit();
               showAd = true;
            } else {
               showAd = false;
            }

            Log.d("TAG", "isInterAdsShowTime: " + count);
            if (showAd) {
               spinActivity.interstitialAd.show();
            }
            break;
         }
         case 4: {
            LoginActivityV31 loginActivity = (LoginActivityV31)host;
            Context applicationContext = loginActivity.getApplicationContext();
            String language = loginActivity.language;
            // the test account comes from the settings, not from the app
            RemoteConfig config = RemoteConfig.getInstance();
            ((LoginHelper)target).loginWithTestAccount(config.getString("test_account_id"), config.getString("test_account_password"), applicationContext, "Testing Acc", language);
            break;
         }
         case 5: {
            InviteActivity inviteActivity = (InviteActivity)host;
            UserModel user = inviteActivity.user;
            int lmu_id = user.lmu_id;
            String password = user.password;
            String language = inviteActivity.language;
            InviteViewModel viewModel = (InviteViewModel)target;
            viewModel.loading.setValue(Boolean.TRUE);
            // Requests a referral code for the user with loading raised first, and TaggedHolder
            // with tag 12 is handed the response.
            viewModel.apiService.generateReferralCode(lmu_id, password, language).enqueue(new TaggedHolder(viewModel, 12));
            break;
         }
         case 6: {
            ((androidx.appcompat.app.AlertDialog)target).dismiss();
            // The level at clickCount is reloaded, and a new FindImageCountdownTimer built from
            // totalgameplaysecond replaces the activity's timer and starts.
            FindImageGameActivity findActivity = (FindImageGameActivity)host;
            findActivity.loadLevel(findActivity.clickCount);
            int totalTime = findActivity.response.value.totalgameplaysecond;
            (findActivity.countDownTimer = new FindImageCountdownTimer(findActivity, totalTime)).start();
            break;
         }
         case 7: {
            GetRewardNowActivity rewardActivity = (GetRewardNowActivity)host;
            new ClickTracker(rewardActivity.getApplicationContext());
            View layoutView = (View)target;
            // Width and height are the view's laid-out size. A view not yet laid out reports 0,
            // which createBitmap rejects.
            int width = layoutView.getWidth();
            int height = layoutView.getHeight();
            // Render the view into a bitmap and share it as a photo.
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            layoutView.draw(canvas);
            layoutView.layout(0, 0, width, height);
            // The background is painted over the first draw, or a colour resource fills the canvas
            // when there is none. The view is then drawn again on top so its content stays
            // visible.
            Drawable layoutBgDrawable = layoutView.getBackground();
            if (layoutBgDrawable != null) {
               layoutBgDrawable.draw(canvas);
            } else {
               canvas.drawColor(layoutView.getResources().getColor(2131034177));
            }

            layoutView.draw(canvas);
            // The bitmap becomes a single SharePhoto inside a SharePhotoContent, shown by a
            // ShareDialog tied to the activity.
            com.facebook.share.model.SharePhoto.Builder photoBuilder = new com.facebook.share.model.SharePhoto.Builder();
            photoBuilder.setBitmap(bitmap);
            com.facebook.share.model.SharePhoto photo = photoBuilder.build();
            com.facebook.share.model.SharePhotoContent.Builder photos = new com.facebook.share.model.SharePhotoContent.Builder();
            photos.addPhoto(photo);
            com.facebook.share.model.SharePhotoContent content = photos.build();
            new com.facebook.share.widget.ShareDialog(rewardActivity).show(content);
            break;
         }
         default:
            // Covers kind 3 and any kind above 7.
            new ClickTracker(((GetRewardNowActivity)host).getApplicationContext());
            ((androidx.appcompat.app.AlertDialog)target).dismiss();
      }

   }
}
