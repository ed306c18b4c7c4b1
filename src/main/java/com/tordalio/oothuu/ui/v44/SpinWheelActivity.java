/*
 * Runs the spin-wheel screen. onCreate builds an interstitial and a rewarded AdManager from the
 * stored AdsModel, a transparent loading dialog and a single-play confetti animation, and reads
 * the saved user from preferences. It then hands three LiveData streams from two view models to
 * SpinObserver instances and loads a banner into the ad container. The play-now button animation
 * runs between onResume and onPause. The main button shows the interstitial, the back button
 * leaves the screen, and the static dialog helper offers to watch an ad for a free spin.
 */
package com.tordalio.oothuu.ui.v44;

import com.tordalio.oothuu.R;

import app.util.holder.TaggedHolder;

import app.quiz.listeners.DismissClickListener;
import app.quiz.listeners.DialogActionListener;
import app.quiz.listeners.QuizAnimatorListener;

import ads.AdManager;

import compat.DialogBuilder;

import viewmodel.SpinViewModel;
import app.tasks.QuizRepository;

import app.ads.AdsRepository;

import app.data.RewardRepository;

import androidx.lifecycle.ViewModelProvider;

import app.util.StringUtils;

import app.ui.spinwheel.SpinObserver;

import app.tracking.ClickTracker;

import libraryversion.DispatchHolder;

import app.util2.AdLoader;

import dialog.AlertDialogParams;
import app.base.ImageLoaderFactory;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.tordalio.oothuu.model.AdsModel;
import com.tordalio.oothuu.model.DailyPointResponse;
import com.tordalio.oothuu.model.StringResModel;
import com.tordalio.oothuu.model.UserModel;

public class SpinWheelActivity extends AppCompatActivity {
   /**
    * Starts at zero and is shown in the spin title when the screen is created.
    */
   public int spinCount = 0;
   public boolean spinning = false;
   public QuizRepository wheelViewModel;
   public SpinViewModel spinViewModel;
   // Set when the rewarded ad grants the free point, read when the ad closes.
   public boolean rewardEarned = false;
   public AdManager interstitialAd;
   public AdManager rewardedAd;
   public AdsModel ads;
   public ProgressBar progressBar;
   public LottieAnimationView confettiView;
   public ConstraintLayout rootLayout;
   public TextView spinTitle;
   public ImageView wheelImage;
   public DailyPointResponse dailyPointResponse;
   public StringResModel strings;
   public TextView playNowButton;
   public Animation spinAnimation;
   public View overlayView;
   public AlertDialog loadingDialog;
   public String language;
   public FrameLayout adContainer;
   public TextView pointsText;
   public UserModel user;

   /**
    * Clears the animation from the button and also cancels the shared Animation object, so
    * onResume must start it again.
    */
   public final void stopAnimations() {
      this.playNowButton.clearAnimation();
      this.spinAnimation.cancel();
   }

   @Override
   public final void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      this.setContentView(2131492937);
      this.wheelViewModel = new ViewModelProvider(this).get(QuizRepository.class);
      this.spinViewModel = new ViewModelProvider(this).get(SpinViewModel.class);
      this.ads = AdsRepository.getAds(this.getApplicationContext());
      this.strings = RewardRepository.getStrings(this.getApplicationContext());
      this.progressBar = (ProgressBar)this.findViewById(2131296841);
      this.wheelImage = (ImageView)this.findViewById(2131296745);
      TextView points = (TextView)this.findViewById(2131297220);
      // Each AdManager gets two ad unit values from the ads model and its own integer code.
      this.interstitialAd = new AdManager(this, this.ads.inter.google5, this.ads.inter.google6, 8);
      this.rewardedAd = new AdManager(this, this.ads.reward.google2, this.ads.reward.facebook, 9);
      this.language = this.getApplicationContext().getSharedPreferences("lucky", 0).getString("lang", "eng");
      View loadingView = LayoutInflater.from(this).inflate(2131493027, null);
      DialogBuilder dialogBuilder = new DialogBuilder(this);
      AlertDialog dialog = dialogBuilder.create();
      dialog.setView(loadingView);
      ImageLoaderFactory.setBackground(dialog, android.R.color.transparent, false);
      this.loadingDialog = dialog;
      this.spinAnimation = AnimationUtils.loadAnimation(this, R.anim.anim_0039);
      this.rootLayout = (ConstraintLayout)this.findViewById(2131296517);
      // Looked up by the same id as the local points view above, so both refer to one view.
      this.spinTitle = (TextView)this.findViewById(2131297220);
      this.adContainer = (FrameLayout)this.findViewById(2131296352);
      this.playNowButton = (TextView)this.findViewById(2131296430);
      this.playNowButton.setText(this.strings.playnow);
      this.confettiView = (LottieAnimationView)this.findViewById(2131296845);
      // A repeat count of 0 plays the confetti once, so the listener added below sees it end after
      // one run.
      this.confettiView.setRepeatCount(0);
      this.confettiView.setAnimation("confetti.json");
      // Each field falls back to "" or 0 when its key has never been stored.
      this.user = new UserModel();
      UserModel target = this.user;
      SharedPreferences prefs = this.getSharedPreferences("luckysharedata", 0);
      target.lmu_phone = prefs.getString("phone", "");
      target = this.user;
      prefs = this.getSharedPreferences("luckysharedata", 0);
      target.password = prefs.getString("password", "");
      target = this.user;
      prefs = this.getSharedPreferences("luckysharedata", 0);
      target.facebook_id = prefs.getString("facebook_id", "");
      target = this.user;
      prefs = this.getSharedPreferences("luckysharedata", 0);
      target.lmu_id = prefs.getInt("lmu_id", 0);
      target = this.user;
      prefs = this.getSharedPreferences("luckysharedata", 0);
      target.point = prefs.getInt("point", 0);
      target = this.user;
      prefs = this.getSharedPreferences("luckysharedata", 0);
      target.point_expire_date = prefs.getString("point_expire_date", "");
      target = this.user;
      prefs = this.getSharedPreferences("luckysharedata", 0);
      target.lmu_name = prefs.getString("lmu_name", "");
      // Writes the current spin count into the title; at this point the count is still 0.
      ImageLoaderFactory.setSpinCount(new StringBuilder(), this.spinCount, "", this.spinTitle);

      this.confettiView.addAnimatorListener(new QuizAnimatorListener(this, 3));
      this.interstitialAd.interstitialCallbacks = new DispatchHolder(this, 10);
      // Each SpinObserver gets its own integer code, one for each observed stream.
      this.wheelViewModel.spinResult.observe(this, new SpinObserver(this, 0));
      this.spinViewModel.loading.observe(this, new SpinObserver(this, 1));
      this.spinViewModel.dailyResponse.observe(this, new SpinObserver(this, 2));
      this.rewardedAd.rewardCallbacks = new TaggedHolder(this, 9);
      (new AdLoader(10)).load(this, this.adContainer, null, this.ads.banner.google3);
   }

   @Override
   public final void onResume() {
      super.onResume();
      // Restarted on every resume because onPause cancels it through stopAnimations.
      this.playNowButton.startAnimation(this.spinAnimation);
   }

   @Override
   public final void onPause() {
      super.onPause();
      this.stopAnimations();
   }

   public void BtnClick(View view) {
      new ClickTracker(this.getApplicationContext());
      // A tap only shows the interstitial; what follows is left to the interstitial callbacks set
      // in onCreate.
      this.interstitialAd.show();
   }

   public void BackClick(View view) {
      new ClickTracker(this.getApplicationContext());
      this.onBackPressed();
   }

   /**
    * Writes the title and message straight into the builder's params, each built from a fresh
    * StringBuilder with an empty suffix. The positive button uses a DialogActionListener and the
    * negative button only dismisses the dialog.
    */
   public static void showFreeSpinDialog(SpinWheelActivity activity) {
      DialogBuilder dialogBuilder = new DialogBuilder(activity);
      AlertDialogParams params = (AlertDialogParams)dialogBuilder.params;
      StringBuilder text = new StringBuilder();
      params.title =  StringUtils.appendText(text, activity.strings.freetitle, "");

      text = new StringBuilder();
      params.message =  StringUtils.appendText(text, activity.strings.freebody, "");

      text = new StringBuilder();
      dialogBuilder.setPositiveButton( StringUtils.appendText(text, activity.strings.watchnow, ""), new DialogActionListener(activity, 8));
      text = new StringBuilder();
      dialogBuilder.setNegativeButton( StringUtils.appendText(text, activity.strings.exit, ""), new DismissClickListener(7));
      // Because the dialog is not cancelable, back presses and outside taps do not close it, so
      // one of the two buttons must be used.
      params.cancelable = false;
      dialogBuilder.show();
   }
}
