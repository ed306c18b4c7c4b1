/*
 * Shows the result of a finished game. It takes the message and points from the intent extras,
 * shows the stored user's name and avatar, and sets up a rewarded-ad helper, a loading dialog and
 * a non-cancelable result dialog. onCreate wires the click listeners and observers with numeric
 * codes, then starts loading a native ad, handing it the result dialog's view. Until then, the
 * spinner is shown and iconLarge is disabled. onResume starts the blink and flip animations and
 * onPause clears them. showRewardDialog builds a separate prompt that can only be closed by its
 * two buttons.
 */
package com.tordalio.oothuu.ui.V2;

import ads.AdManager;

import app.ads.AdsRepository;

import compat.DialogBuilder;

import app.quiz.listeners.DismissClickListener;
import app.quiz.listeners.DialogActionListener;
import app.quiz.listeners.DelayedRunnable;

import app.ui.listeners.ResultObserver;

import app.ui.findimage.ResultActivityClickListener;

import app.callbacks.ResultDialogCallback;

import app.tasks.QuizRepository;

import app.data.RewardRepository;

import app.util.StringUtils;

import nativead.NativeAdCallback;

import ads.loader.AdLoadAdapter;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import com.google.android.gms.ads.VideoOptions;

import androidx.lifecycle.ViewModelProvider;

import android.annotation.SuppressLint;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelStoreOwner;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.nativead.NativeAdOptions;
import com.tordalio.oothuu.R;
import com.tordalio.oothuu.model.AdsModel;
import com.tordalio.oothuu.model.StringResModel;
import com.tordalio.oothuu.model.UserModel;

import app.base.ImageLoaderFactory;
import dialog.AlertDialogParams;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.nativead.NativeAd;

public class FindImageGameResultActivity extends AppCompatActivity {

    public UserModel userModel;
    public AdsModel adsModel;
    public NativeAd nativeAd;
    public QuizRepository repository;
    public AlertDialog loadingDialog, resultDialog;
    public AdManager adHelper;
    public StringResModel stringResModel;
    public DelayedRunnable resultTask;
    public ConstraintLayout rootLayout;

    public Animation animation1, animation2;
    public ImageView langIcon, iconLarge, userIcon;
    public TextView pointView, nameView, resultText, watchAdButton, claimButton, resultMessage;
    public ProgressBar progressBar;

    public boolean rewardClaimed = false, adLoaded = false;
    public String nativeAdId;

    /**
     * The title, body and both button labels come from the localized strings. The positive button
     * uses DialogActionListener with code 26 and the negative button uses DismissClickListener
     * with code 20. Setting cancelable to false means back or an outside tap cannot close the
     * prompt.
     */
    public static void showRewardDialog(FindImageGameResultActivity activity) {
        DialogBuilder builder = new DialogBuilder(activity);
        String title = StringUtils.concat(new StringBuilder(), activity.stringResModel.freetitle, "");
        AlertDialogParams params = (AlertDialogParams) builder.params;
        params.title = title;
        params.message = StringUtils.concat(new StringBuilder(), activity.stringResModel.freebody, "");
        builder.setPositiveButton(StringUtils.concat(new StringBuilder(), activity.stringResModel.watchnow, ""), new DialogActionListener(activity, 26));
        builder.setNegativeButton(StringUtils.concat(new StringBuilder(), activity.stringResModel.exit, ""), new DismissClickListener(20));
        params.cancelable = false;
        builder.show();
    }

    /**
     * Back presses are swallowed and super is not called, so this screen stays open.
     */
    @Override
    public final void onBackPressed() {

    }

    @SuppressLint("SetTextI18n")
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_find_image_game_result);

        // The starting intent must carry extras, because "message" and "point" are read from them
        // below.
        Bundle intentData = getIntent().getExtras();

        // The repository is scoped to this activity; its resultData is observed further down.
        repository = (QuizRepository) new ViewModelProvider((ViewModelStoreOwner) this).get(QuizRepository.class);

        // The ad configuration supplies the reward ids used by AdManager and the native ad unit
        // id.
        AdsModel adModel = AdsRepository.load(this.getApplicationContext());
        adsModel = adModel;

        // Rebuilds the user from the "luckysharedata" preferences, the same keys the game screen
        // reads; missing keys give empty strings or 0.
        SharedPreferences prefs = this.getSharedPreferences("luckysharedata", 0);
        UserModel i = new UserModel();
        i.lmu_phone = prefs.getString("phone", "");
        i.password = prefs.getString("password", "");
        i.facebook_id = prefs.getString("facebook_id", "");
        i.lmu_id = prefs.getInt("lmu_id", 0);
        i.point = prefs.getInt("point", 0);
        i.point_expire_date = prefs.getString("point_expire_date", "");
        i.lmu_name = prefs.getString("lmu_name", "");
        userModel = i;

        StringResModel stringResModel = RewardRepository.getStrings(this.getApplicationContext());
        this.stringResModel = stringResModel;

        @SuppressLint("InflateParams") View loadingRoot = LayoutInflater.from(this).inflate(R.layout.loading_frame, null);
        AlertDialog loadingDialog = new DialogBuilder(this).create();
        loadingDialog.setView(loadingRoot);
        ImageLoaderFactory.styleDialog(loadingDialog, android.R.color.transparent, false);
        this.loadingDialog = loadingDialog;

        // Uses the google2 and facebook reward ids with code 9. Its reward callbacks are attached
        // after the views are set up.
        adHelper = new AdManager(
                this,
                adModel.reward.google2,
                adModel.reward.facebook,
                9
        );

        this.nativeAdId = adModel.nativeModel.google3;

        resultMessage = findViewById(R.id.resultMessage);
        langIcon = findViewById(R.id.langIcon);
        progressBar = findViewById(R.id.loadingProgress);
        rootLayout = findViewById(R.id.contentLayout);
        pointView = findViewById(R.id.pointView);
        nameView = findViewById(R.id.nameView);
        iconLarge = findViewById(R.id.iconLarge);
        userIcon = findViewById(R.id.userIcon);
        watchAdButton = findViewById(R.id.watchtext);
        claimButton = findViewById(R.id.claimButton);

        resultMessage.setText(intentData.getString("message") + "");
        pointView.setText(intentData.getString("point") + "");
        ImageLoaderFactory.setText(new StringBuilder(), userModel.lmu_name, "", nameView);
        animation1 = AnimationUtils.loadAnimation(this, R.anim.blink);
        animation2 = AnimationUtils.loadAnimation(this, R.anim.flip_to_right);

        // Loads the avatar from lmu_phone, with ic_face passed for both drawable arguments. noFade
        // shows the image without Picasso's fade-in, and applyCircle is applied before it goes
        // into userIcon.
        RequestCreator req = ImageLoaderFactory.loadImage(
                Picasso.get(),
                userModel.lmu_phone,
                R.drawable.ic_face,
                R.drawable.ic_face
        );
        req.noFade();
        ImageLoaderFactory.applyCircle(req);
        req.into(userIcon, null);

        // Setting the label is wrapped, so a failure leaves the button without this text instead
        // of stopping onCreate.
        try {
            watchAdButton.setText(stringResModel.freepointstr + "");
        }catch (Exception ignored){

        }

        watchAdButton.setOnClickListener(new ResultActivityClickListener(this, 0));
        // Only created here with code 12; it is not run in this class.
        resultTask = new DelayedRunnable((Object) this, 12);
        iconLarge.setOnClickListener(new ResultActivityClickListener(this, 1));

        repository.resultData.observe(this, new ResultObserver(this, 6));
        adHelper.rewardCallbacks = new ResultDialogCallback(this, 2);
        claimButton.setOnClickListener(new ResultActivityClickListener(this, 2));


        // The same inflated view is later handed to NativeAdCallback, so the native ad and the
        // result text share this dialog layout.
        @SuppressLint("InflateParams") View resultView = LayoutInflater.from(this).inflate(R.layout.result_dailog, null);
        AlertDialog resultDialog = new DialogBuilder(this).create();
        TextView resultText = resultView.findViewById(R.id.resultText);
        resultDialog.setView(resultView);
        resultDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        // The result dialog cannot be closed with back or an outside tap; its resultText click is
        // wired below.
        resultDialog.setCancelable(false);
        this.resultText = resultText;
        this.resultDialog = resultDialog;
        resultText.setOnClickListener(new ResultActivityClickListener(this, 3));

        // The screen starts with the spinner visible and iconLarge not clickable, set before the
        // native ad request is sent.
        progressBar.setVisibility(View.VISIBLE);
        iconLarge.setEnabled(false);

        // Video in the native ad starts with sound on.
        VideoOptions videoOptions = new VideoOptions.Builder().setStartMuted(false).build();
        com.google.android.gms.ads.AdLoader.Builder loaderBuilder = new com.google.android.gms.ads.AdLoader.Builder(this, nativeAdId);

        // The ad goes to NativeAdCallback with the result view and code 11, while load events go
        // to AdLoadAdapter with code 3.
        loaderBuilder.forNativeAd(new NativeAdCallback(this, resultView, 11, false));
        loaderBuilder.withAdListener(new AdLoadAdapter(this, 3));
        loaderBuilder.withNativeAdOptions(new NativeAdOptions.Builder().setVideoOptions(videoOptions).build());

        com.google.android.gms.ads.AdLoader nativeLoader = loaderBuilder.build();
        AdRequest.Builder adRequestBuilder = new AdRequest.Builder();
        // Starts the load with a default request that has no extra targeting.
        nativeLoader.loadAd(adRequestBuilder.build());



    }

    @Override
    public final void onResume() {
        super.onResume();
        // Starts the blink and flip animations every time the screen comes to the front.
        langIcon.startAnimation(animation1);
        watchAdButton.startAnimation(animation2);
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Clearing and cancelling here means onResume always restarts both animations from the
        // beginning.
        langIcon.clearAnimation();
        watchAdButton.clearAnimation();
        animation1.cancel();
        animation2.cancel();
    }
}
