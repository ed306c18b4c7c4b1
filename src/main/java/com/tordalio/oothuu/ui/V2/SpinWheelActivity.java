/*
 * Runs a prize-wheel screen: a tap plays a sound and shows an interstitial ad, and when that ad
 * completes the spin view model requests the day's point from the API. A successful reply saves
 * the new balance to preferences, lowers the spin counter and rotates the wheel image to the prize
 * angle, while a failed one shows the server message and loads another interstitial. When the
 * confetti animation ends, a non-cancelable alert shows the prize title, the user's name and
 * picture, and share, close and free-point actions. The free-point path goes through a prompt
 * dialog and a rewarded ad whose callbacks set needsLogin, which decides what the next ad action
 * does. One scale animation pulses both the spin button and the alert's free-point text.
 */
package com.tordalio.oothuu.ui.V2;

import android.animation.Animator;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.airbnb.lottie.LottieAnimationView;
import com.tordalio.oothuu.R;
import com.tordalio.oothuu.model.AdsModel;
import com.tordalio.oothuu.model.DailyPointResponse;
import com.tordalio.oothuu.model.StorePointResponseModel;
import com.tordalio.oothuu.model.StringResModel;
import com.tordalio.oothuu.model.UserModel;
import com.squareup.picasso.Picasso;

import util.InterstitialAdController;
import util.RewardedAdController;
import app.ads.AdsRepository;
import app.data.RewardRepository;
import util.UserProvider;

import listeners.FreePointClickListener;
import listeners.ShareClickListener;
import listeners.WatchNowClickListener;
import listeners.WheelAnimationListener;
import listeners.CloseClickListener;

import viewmodel.SpinResponseCallback;
import viewmodel.SpinViewModel;
import app.tasks.PointViewModel;

import androidx.appcompat.app.AppCompatActivity;
import initializer.AdsInitializer;
import app.util2.AdLoader;
import app.image.CircleTransform;
import app.effects.MessageToast;

public class SpinWheelActivity extends AppCompatActivity {

    public AdsModel adsModel;
    public InterstitialAdController interstitialAds;
    public RewardedAdController rewardedAds;
    public TextView spinButton;
    public TextView pointsText;
    public ProgressBar loadingBar;
    public ImageView wheelImage;
    /**
     * Last successful daily-point reply, stored in the dailyResponse observer before the wheel
     * turns; the confetti alert reads its prize title, so it stays null until a spin has
     * succeeded.
     */
    public DailyPointResponse spinResponse;
    public FrameLayout adFrame;
    public PointViewModel pointViewModel;
    public SpinViewModel spinViewModel;
    public StringResModel stringRes;
    public UserModel user;
    /**
     * Language code read from the "lucky" preferences, defaulting to "eng"; it is sent with every
     * daily-point request.
     */
    public String language;
    public LottieAnimationView confettiView;
    /**
     * A single Animation instance used by the spin button and by the reward alert's free-point
     * text, so cancelling it in stopAnimations acts on both.
     */
    public Animation scaleAnim;
    public AlertDialog loadingDialog;
    public View rewardAlertView;
    public TextView freePointText;
    public TextView freePointLabel;
    public ConstraintLayout rootLayout;

    // Set once the rewarded ad has granted the free point
    public boolean needsLogin = false;

    /**
     * Starts at 0 and drops by one on each successful spin, so after two spins the label reads -2;
     * nothing in this class raises it.
     */
    public int spinCount = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_spin_wheel_v42);

        // Both view models are scoped to this activity, so they and their LiveData survive the
        // activity being re-created on a configuration change.
        pointViewModel = new ViewModelProvider(this).get(PointViewModel.class);
        spinViewModel = new ViewModelProvider(this).get(SpinViewModel.class);
        adsModel = AdsRepository.get(getApplicationContext());
        stringRes = RewardRepository.get(getApplicationContext());

        loadingBar = findViewById(R.id.loadingprogress);
        wheelImage = findViewById(R.id.imageView5);
        freePointLabel = findViewById(R.id.textView55);

        TextView pointsView = findViewById(R.id.textView14);

        // The controllers take their ad unit ids from the ads model loaded just above; their
        // listeners are attached further down in this method.
        interstitialAds = new InterstitialAdController(this, adsModel.inter.google5, adsModel.inter.google6);
        rewardedAds = new RewardedAdController(this, adsModel.reward.google2, adsModel.reward.facebook);

        // Mode 0 is MODE_PRIVATE.
        SharedPreferences languagePrefs = getApplicationContext().getSharedPreferences("lucky", 0);
        language = languagePrefs.getString("lang", "eng");
        // Initialize loading dialog
        LayoutInflater dialogInflater = LayoutInflater.from(this);
        View loadingAlertView = dialogInflater.inflate(R.layout.loading_alert, null);
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
        // Shown while a rewarded ad loads and dismissed once the ad rewards or is dismissed; the
        // transparent window background leaves only the inflated layout visible, and it cannot be
        // cancelled by the user.
        loadingDialog = dialogBuilder.create();
        loadingDialog.setView(loadingAlertView);
        loadingDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        loadingDialog.setCancelable(false);

        scaleAnim = AnimationUtils.loadAnimation(this, R.anim.scale_anim);
        rootLayout = findViewById(R.id.constraint);
        pointsText = findViewById(R.id.textView14);
        adFrame = findViewById(R.id.adframe2);
        spinButton = findViewById(R.id.button5);
        spinButton.setText(stringRes.playnow);
        TextView winnerText = findViewById(R.id.textView23);
        confettiView = findViewById(R.id.loti);
        // A repeat count of 0 plays the confetti once, so onAnimationEnd fires once per play and
        // builds one alert each time.
        confettiView.setRepeatCount(0);
        confettiView.setAnimation("confetti.json");
        user = UserProvider.get(this);

        // Concatenating with an empty string turns the int into text.
        pointsText.setText(spinCount + "");
        freePointLabel.setText(stringRes.freepointstr + "");

        confettiView.addAnimatorListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                // A new AdsInitializer is built each time the confetti starts and is not kept in a
                // field.
                new AdsInitializer(getApplicationContext());
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Bumps a persistent counter of reward alerts, so a stored 3 becomes 4; commit
                // writes synchronously before the alert is built.
                String countKey = "adscount";
                SharedPreferences prefs = getSharedPreferences("luckysharedataadscount", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = prefs.edit();
                int currentCount = prefs.getInt(countKey, 0);
                editor.putInt(countKey, ++currentCount);
                editor.commit();

                LayoutInflater alertInflater = LayoutInflater.from(SpinWheelActivity.this);
                rewardAlertView = alertInflater.inflate(R.layout.spinner_alert_v20, null);

                TextView pointTitle = rewardAlertView.findViewById(R.id.textView19);
                TextView shareText = rewardAlertView.findViewById(R.id.textView21);
                ImageView profilePic = rewardAlertView.findViewById(R.id.imageView21);
                TextView winnerName = rewardAlertView.findViewById(R.id.textView27);
                ImageView closeBtn = rewardAlertView.findViewById(R.id.closeimg);
                // freePointText is only assigned here, so the rewarded-ad callbacks that touch it
                // skip it until this alert has been built once.
                freePointText = rewardAlertView.findViewById(R.id.getfreepointtv);
                TextView congratsText = rewardAlertView.findViewById(R.id.textView15);

                congratsText.setText(stringRes.congratulation);
                shareText.setText(stringRes.sharetofacebook);
                freePointText.setText(stringRes.freepointstr + "");
                winnerName.setText(user.lmu_name + "");
                // Reads spinResponse, so this depends on a successful daily-point reply having
                // been stored before the confetti ends.
                pointTitle.setText("\" " + spinResponse.point.title + " \"");

                AlertDialog.Builder alertBuilder = new AlertDialog.Builder(SpinWheelActivity.this);
                alertBuilder.setView(rewardAlertView);
                AlertDialog dialog = alertBuilder.create();
                // Not cancelable: back presses and outside taps leave it open, so closing is left
                // to the close button's listener, which receives this dialog.
                dialog.setCancelable(false);
                dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                dialog.show();

                // Starts the shared scale animation on the free-point text, so later calls to
                // stopAnimations also cancel this pulse.
                freePointText.startAnimation(scaleAnim);

                // Builds the profile picture address from the user's Facebook id; Picasso shows
                // the account icon while loading and on failure, fits and centre-crops the image
                // to the view and cuts it to a circle.
                String profileUrl = "https://graph.facebook.com/" + user.facebook_id + "/picture?type=large";
                Picasso.get().load(profileUrl)
                        .placeholder(R.drawable.ic_account_circle_black_24dp)
                        .error(R.drawable.ic_account_circle_black_24dp)
                        .fit()
                        .centerCrop()
                        .transform(new CircleTransform())
                        .into(profilePic, null);

                closeBtn.setOnClickListener(new CloseClickListener(SpinWheelActivity.this, dialog));
                freePointText.setOnClickListener(new FreePointClickListener(SpinWheelActivity.this));
                shareText.setOnClickListener(new ShareClickListener(SpinWheelActivity.this));
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });

        // Interstitial callbacks drive the spin: the ad starting blocks the button, completion
        // requests the prize, and an error hands the button back with a notice.
        interstitialAds.listener = new InterstitialAdController.InterstitialAdListener() {
            @Override
            public void onAdStarted() {
                spinButton.setEnabled(false);
                stopAnimations();
                loadingBar.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAdCompleted() {
                spinButton.setEnabled(false);
                stopAnimations();
                // The bar hidden here is shown again at once: setting loading to true triggers the
                // loading observer, which disables the button and makes the bar visible until the
                // request reports back.
                loadingBar.setVisibility(View.GONE);
                SpinViewModel viewModel = spinViewModel;
                viewModel.loading.setValue(Boolean.TRUE);
                // The request runs asynchronously; its reply is handed to SpinResponseCallback
                // together with this view model.
                viewModel.apiService.getDailyPoint(user.lmu_id, language).enqueue(new SpinResponseCallback(viewModel));
            }

            @Override
            public void onAdError() {
                spinButton.setEnabled(true);
                spinButton.startAnimation(scaleAnim);
                loadingBar.setVisibility(View.GONE);
                AlertDialog.Builder errorBuilder = new AlertDialog.Builder(SpinWheelActivity.this);
                errorBuilder.setMessage(stringRes.adsdesc);
                // The OK button only closes the notice; the spin button was already re-enabled
                // above so the user can try again.
                errorBuilder.setNegativeButton("OK", new DismissClickListener());
                errorBuilder.setCancelable(false);
                errorBuilder.show();
            }
        };

        pointViewModel.storeResponse.observe(this, new Observer<StorePointResponseModel>() {
            @Override
            public void onChanged(StorePointResponseModel storePointResponseModel) {
                // Prefixing an empty string shows a null message as the text null instead of
                // throwing.
                Toast.makeText(SpinWheelActivity.this, "" + storePointResponseModel.message, Toast.LENGTH_SHORT).show();
            }
        });

        spinViewModel.loading.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean isLoading) {
                // True blocks spinning and stops the pulse while a request runs; false restores
                // the button and its pulse.
                if (isLoading) {
                    spinButton.setEnabled(false);
                    stopAnimations();
                    loadingBar.setVisibility(View.VISIBLE);
                } else {
                    spinButton.setEnabled(true);
                    spinButton.startAnimation(scaleAnim);
                    loadingBar.setVisibility(View.GONE);
                }
            }
        });

        spinViewModel.dailyResponse.observe(this, new Observer<DailyPointResponse>() {
            @Override
            public void onChanged(final DailyPointResponse response) {
                // On success the balance from response.value is saved under "point" in
                // "luckysharedata" before the counter changes and the wheel turns.
                if (response.status) {
                    UserModel updatedUser = response.value;
                    SharedPreferences.Editor editor =
                            getApplicationContext().getSharedPreferences("luckysharedata", 0)
                                    .edit();
                    editor.putInt("point", updatedUser.point);
                    editor.commit();

                    spinCount--;
                    pointsText.setText(spinCount + "");
                    spinResponse = response;

                    int targetAngle = response.point.angle;
                    // Six full turns before stopping at the prize angle
                    final Animation spinAnimation = new RotateAnimation(
                            0.0f, 2160 + targetAngle, 1, 0.5f, 1, 0.5f
                    );
                    spinAnimation.setDuration(4000L);
                    // Fill-after keeps the wheel at its final angle instead of snapping back to 0
                    // when the 4-second deceleration ends.
                    spinAnimation.setFillAfter(true);
                    spinAnimation.setInterpolator(new DecelerateInterpolator());
                    spinAnimation.setAnimationListener(new WheelAnimationListener(SpinWheelActivity.this));
                    wheelImage.startAnimation(spinAnimation);
                } else {
                    Toast.makeText(SpinWheelActivity.this, "" + response.message, Toast.LENGTH_SHORT).show();
                    interstitialAds.loadAd();
                }
            }
        });

        // Tapping the free-point label opens the same prompt that the rewarded-ad callbacks
        // reopen.
        freePointLabel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showFreeSpinDialog(SpinWheelActivity.this);
            }
        });

        // needsLogin is the state these callbacks share: earning a reward sets it, dismissal
        // clears it, and the ad action reads it to choose between logging in and offering the
        // prompt again.
        rewardedAds.listener = new RewardedAdController.RewardedAdListener() {
            @Override
            public void onAdLoading() {
                loadingDialog.show();
            }

            @Override
            public void onAdRewarded() {
                loadingDialog.dismiss();
                showFreeSpinDialog(SpinWheelActivity.this);
            }

            @Override
            public void onAdDismissed() {
                needsLogin = false;
                loadingDialog.dismiss();
            }

            @Override
            public void onAdAction() {
                if (needsLogin) {
                    pointViewModel.login(user.lmu_id, getApplicationContext(), user.password);
                } else {
                    showFreeSpinDialog(SpinWheelActivity.this);
                }
            }

            @Override
            public void onAdEarned() {
                needsLogin = true;
                if (freePointText != null) {
                    freePointText.setVisibility(View.GONE);
                    freePointText.clearAnimation();
                }
                Toast.makeText(SpinWheelActivity.this, "You got free point", Toast.LENGTH_SHORT).show();
            }
        };

        // Loads a banner ad into adFrame using the banner id from the ads model; null is passed as
        // the third argument.
        new AdLoader().load(this, adFrame, null, adsModel.banner.google3);
    }

    /**
     * Static and given the activity, so listeners that hold only the activity can reopen the
     * prompt; Watch now hands off to WatchNowClickListener, Exit only closes, and the dialog
     * cannot be cancelled any other way.
     */
    public static void showFreeSpinDialog(final SpinWheelActivity activity) {
        AlertDialog.Builder alertBuilder = new AlertDialog.Builder(activity);
        alertBuilder.setTitle(activity.stringRes.freetitle + "");
        alertBuilder.setMessage(activity.stringRes.freebody + "");
        alertBuilder.setPositiveButton(activity.stringRes.watchnow + "", new WatchNowClickListener(activity));
        alertBuilder.setNegativeButton(activity.stringRes.exit + "", new DismissClickListener());
        alertBuilder.setCancelable(false);
        alertBuilder.show();
    }

    /**
     * MediaPlayer.create returns null when the sound cannot be prepared; MessageToast's catch lets
     * navigation go ahead anyway.
     */
    public void BackClick(View view) {
        Context context = getApplicationContext();
        try {
            new MessageToast(context, R.raw.s2);
        } catch (Exception e) {
        }
        // Navigation runs whether or not the sound could be started, because any exception from
        // MessageToast is swallowed above.
        onBackPressed();
    }

    public void BtnClick(View view) {
        Context context = getApplicationContext();
        try {
            new MessageToast(context, R.raw.s2);
        } catch (Exception e) {
        }
        // The spin itself starts only after the interstitial listener reports completion, not
        // here.
        interstitialAds.showAd();
    }

    /**
     * Clears the button's animation and cancels the shared scale animation, which also ends its
     * pulse on the reward alert's free-point text.
     */
    public final void stopAnimations() {
        spinButton.clearAnimation();
        scaleAnim.cancel();
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Stops the pulse while the screen is not in front; onResume starts it again, including
        // right after onCreate on first launch.
        stopAnimations();
    }

    @Override
    public final void onResume() {
        super.onResume();
        spinButton.startAnimation(scaleAnim);
    }
}
