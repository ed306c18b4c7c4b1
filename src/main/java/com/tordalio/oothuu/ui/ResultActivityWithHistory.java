/*
 * Shows a quiz result screen: it restores the signed-in user from the shared preferences file,
 * reads the five counts, level, reward value and question list from the launching intent, and
 * fills the header texts and a review list from them. Ads come from two AdManager instances built
 * in onCreate (rewarded and interstitial), and loadResultAd reads a remote-config JSON entry to
 * put a banner, adaptive banner or native ad into the bottom container. Audio for reviewed items
 * goes through one MediaPlayer that playAudio reuses, onPause releases while clearing the playing
 * row, and onDestroy releases. Click, timer, ad and data callbacks are separate listener objects
 * handed this activity.
 */
package com.tordalio.oothuu.ui;

import app.quiz.listeners.DelayedRunnable;
import app.quiz.listeners.DialogActionListener;
import app.quiz.listeners.DismissClickListener;
import app.quiz.listeners.MediaCompletionListener;

import listeners.AdFailedListener;

import ads.AdManager;

import compat.DialogBuilder;

import app.ui.listeners.ResultObserver;

import configsettings.CacheConfig;

import app.ads.AdsRepository;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import app.data.RewardRepository;

import nativead.GraphOrNativeAdCallback;

import com.google.android.gms.ads.AdLoader.Builder;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdSize;

import androidx.lifecycle.ViewModelProvider;

import android.content.Context;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Vibrator;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.ads.nativetemplates.TemplateView;
import com.google.android.gms.ads.AdRequest;
import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.StorageReference;
import com.tordalio.oothuu.R;
import com.tordalio.oothuu.model.AdsModel;
import com.tordalio.oothuu.model.Question;
import com.tordalio.oothuu.model.StringResModel;
import com.tordalio.oothuu.model.UserModel;

import app.base.ImageLoaderFactory;

import androidx.appcompat.app.AlertDialog;
import dialog.AlertDialogParams;
import androidx.appcompat.app.AppCompatActivity;

import java.io.IOException;
import java.util.ArrayList;

import com.google.android.gms.ads.nativead.NativeAd;

import fallbacks.DownloadFailureListener;

import org.json.JSONException;
import org.json.JSONObject;

import app.game.QuestionAdapter;

import app.callbacks.CallbackAdapter;

import remoteconfig.RemoteConfig;

import app.callbacks.MediaStartListener;
import app.callbacks.MediaErrorListener;
import app.callbacks.ResultDialogCallback;
import app.callbacks.ReviewCompleteListener;
import app.callbacks.HistoryClickListener;
import app.callbacks.HistoryShareClickListener;

import app.dispatch.MultiCallback;

import app.tasks.QuizRepository;

/**
 * Fields are public because the listener objects created in onCreate are given this instance
 * rather than inner-class access.
 */
public class ResultActivityWithHistory extends AppCompatActivity {
    // Constants
    public static final int DEFAULT_INDEX = 0;

    // Views
    public TextView levelText, nameText, coinsText, freePointsText,
            answer1Text, answer2Text, answer3Text, answer4Text, answer5Text, claimButton,rcountText;
    public ImageView avatarImage, leftButtonImage, topImage;
    public ProgressBar progressBar;
    public RecyclerView recyclerView;
    public ConstraintLayout rootLayout;

    public AlertDialog dialog;

    // Logic and data
    public AdManager interstitialAd, rewardedAd;
    public AdsModel ads;
    public UserModel user;
    public StringResModel strings;
    public QuizRepository viewModel;
    public Animation leftAnimation, rightAnimation;
    public ArrayList<Question> questions;
    public QuestionAdapter answersAdapter;
    /**
     * q1 to q5 come from the intent and are shown as plain numbers in answer1Text to answer5Text,
     * and rValue sets the delay of the timer started at the end of onCreate.
     */
    public int q1 = 0, q2 = 0, q3 = 0, q4 = 0, q5 = 0, counter = 0,rValue = 0;
    public String level;
    public boolean soundEnabled=true,  vibrationEnabled=true;
    // Resources
    public MediaPlayer mediaPlayer;
    public Vibrator vibrator;
    /**
     * Laid out in the Android vibration pattern form: a 0 ms start delay, then alternating on and
     * off durations in milliseconds, 960 ms in total.
     */
    public final long[] vibrationPattern = {0, 50, 200, 100, 100, 300, 100, 30, 50, 30};
    public boolean rewardClaimed = false;
    public boolean adLoaded = false;
    /**
     * Position in questions of the row whose audio is playing; onPause clears that row's isPlaying
     * flag and then moves the index to 5.
     */
    public int currentIndex = 4;

    // Ads and themes
    public FrameLayout adContainer;
    public RemoteConfig remoteConfig;
    public StorageReference storage;
    /**
     * Overwritten in onCreate by the remote-config value "load_media_type".
     */
    public String mediaType = "firebase";
    public boolean adInFlight = false;
    public ImageView hideAdImage, closeAdImage;

    public NativeAd adView;
    /**
     * Replaced in onCreate by the integer parsed from the remote-config string "reviewcount".
     */
    public int reviewCount = 10;

    /**
     * Builds the free-points offer dialog from the loaded strings; the positive button hands the
     * activity to a DialogActionListener, the negative one only dismisses. Concatenating with ""
     * turns a null string into the text "null" instead of passing null to the builder.
     */
    public static void showFreeDialog(ResultActivityWithHistory history) {
        DialogBuilder builder = new DialogBuilder(history);
        String title = history.strings.freetitle + "";
        AlertDialogParams params = (AlertDialogParams) builder.params;
        params.title = title;
        params.message = history.strings.freebody + "";
        builder.setPositiveButton(history.strings.watchnow + "", new DialogActionListener(history, 19));
        builder.setNegativeButton(history.strings.exit + "", new DismissClickListener(15));
        // Not cancelable, so back presses and outside taps can't close it and one of the two
        // buttons must be chosen.
        params.cancelable = false;
        builder.show();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_result_history);
        // Initialize user
        Context applicationContext = getApplicationContext();
        UserModel model = new UserModel();
        // Same preferences file the other screens read; a missing key leaves an empty string or 0
        // in the model.
        SharedPreferences sharedPreferences = applicationContext.getSharedPreferences("luckysharedata", Context.MODE_PRIVATE);
        model.lmu_phone = sharedPreferences.getString("phone", "");
        model.password = sharedPreferences.getString("password", "");
        model.facebook_id = sharedPreferences.getString("facebook_id", "");
        model.lmu_id = sharedPreferences.getInt("lmu_id", 0);
        model.point = sharedPreferences.getInt("point", 0);
        model.point_expire_date = sharedPreferences.getString("point_expire_date", "");
        model.lmu_name = sharedPreferences.getString("lmu_name", "");
        user = model;
        // Get intent extras
        Bundle extras = getIntent().getExtras();
        // Initialize views and remote config
        closeAdImage = findViewById(R.id.hide_ad);
        hideAdImage = findViewById(R.id.hide_native_ad);
        hideAdImage.setVisibility(View.GONE);
        closeAdImage.setVisibility(View.GONE);
        adContainer = findViewById(R.id.admob_container);
        remoteConfig = RemoteConfig.getInstance();
        CacheConfig configBuilder = new CacheConfig();
        configBuilder.minimumFetchInterval = 1L;
        CacheConfig configSettings = new CacheConfig(configBuilder);
        // The settings are applied before fetch() so the fetch runs under the new minimum
        // interval.
        remoteConfig.setConfigSettings(configSettings);
        remoteConfig.fetch();
        mediaType = remoteConfig.getString("load_media_type");
        reviewCount = Integer.parseInt(remoteConfig.getString("reviewcount"));
        storage = FirebaseStorage.getInstance().getReference();
        coinsText = findViewById(R.id.user_coins);
        viewModel = new ViewModelProvider(this).get(QuizRepository.class);
        // Initialize dialog
        View dialogView = LayoutInflater.from(this).inflate(R.layout.custom_prograss_bar, null);
        AlertDialog d = new DialogBuilder(this).create();
        d.setView(dialogView);
        ImageLoaderFactory.styleDialog(d, android.R.color.transparent, false);
        dialog = d;

        recyclerView = findViewById(R.id.body_recycler);
        // Both flags default to true when the keys are absent; index 0 of the list holds vibration
        // and index 1 holds sound, which the two assignments below rely on.
        try {
            Context context = getApplicationContext();
            ArrayList<Boolean> data = new ArrayList<>();
            SharedPreferences sharedPref = context.getSharedPreferences("luckysharedata", Context.MODE_PRIVATE);
            data.add(sharedPref.getBoolean("vibrationbool", true));
            data.add(sharedPref.getBoolean("soundbool", true));
            soundEnabled = data.get(1);
            vibrationEnabled = data.get(0);

        } catch (Exception e) {
            // Keep the default sound and vibration settings
        }

        progressBar = findViewById(R.id.playing_progressbar);

        vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        // Initialize ads and strings
        ads = AdsRepository.load(getApplicationContext());
        strings = RewardRepository.load(getApplicationContext());
        // The rewarded manager uses the second Google reward id together with the Facebook id from
        // the ads model.
        rewardedAd = new AdManager(this, ads.reward.google2, ads.reward.facebook, 9);
        // Initialize root layout
        rootLayout = findViewById(R.id.root_view_layout);
        // Initialize animations
        leftAnimation = AnimationUtils.loadAnimation(this, R.anim.simple_left);
        rightAnimation = AnimationUtils.loadAnimation(this, R.anim.simple_right);
        // Initialize questions

        questions = new ArrayList<>();
        rcountText = findViewById(R.id.rcount_tv);
        topImage = findViewById(R.id.top_image);
        leftButtonImage = findViewById(R.id.left_button_image);
        avatarImage = findViewById(R.id.user_avatar);
        nameText = findViewById(R.id.user_name);
        levelText = findViewById(R.id.textview_level);
        freePointsText = findViewById(R.id.point_tv);
        answer2Text = findViewById(R.id.answer2);
        answer3Text = findViewById(R.id.answer3);
        answer4Text = findViewById(R.id.answer4);
        answer5Text = findViewById(R.id.answer5);
        answer1Text = findViewById(R.id.answer1);
        claimButton = findViewById(R.id.claim_tv);


        // Get intent data
        q1 = extras.getInt("q1");
        q2 = extras.getInt("q2");
        q3 = extras.getInt("q3");
        q4 = extras.getInt("q4");
        q5 = extras.getInt("q5");
        level = extras.getString("level");
        rValue = extras.getInt("rvalue");
        // This replaces the empty list made above, and the adapter gets this same reference next,
        // so later changes to an item's isPlaying flag are seen by the adapter.
        questions = extras.getParcelableArrayList("list");
        rcountText.setText(extras.getInt("rcount")+"");

        QuestionAdapter adapter = new QuestionAdapter(1);
        adapter.mDataset = questions;
        adapter.context = getApplicationContext();
        answersAdapter = adapter;
        recyclerView.setAdapter(adapter);
        // Initialize interstitial ad
        interstitialAd = new AdManager(this, ads.inter.google3, ads.inter.google4, 8);

       // Initialize avatar
        RequestCreator creator = ImageLoaderFactory.loadImage(Picasso.get(),user.lmu_phone, 2131165472, 2131165472);
        // fit() makes Picasso resize the image to the avatar view's measured bounds.
        creator.fit();
        ImageLoaderFactory.prepareRequest(creator);
        creator.into(avatarImage, null);
        // Initialize user data
        nameText.setText(user.lmu_name + "");
        // Show level
        claimButton.setText(level);
        // Initialize answers
        answer1Text.setText(q1 + "");
        answer2Text.setText(q2 + "");
        answer3Text.setText(q3 + "");
        answer4Text.setText(q4 + "");
        answer5Text.setText(q5 + "");
        // Initialize free points
        try {
            freePointsText.setText(strings.freepointstr + "");
        } catch (Exception e) {
            // Leave the free points text unchanged
        }
        // Initialize timer
        long millis = rValue * 10;
        new DelayedRunnable(this,millis,10).start();
        // Set up answers adapter
        answersAdapter.callback = new ReviewCompleteListener(this);
        // Observe live result
        viewModel.liveResult.observe(this, new ResultObserver(this,5));
        // Set up interstitial ad
        interstitialAd.interstitialCallbacks = new MultiCallback(this,15);

       // Set up rewarded ad
        rewardedAd.rewardCallbacks = new ResultDialogCallback(this,1);
       // Load interstitial ad
        interstitialAd.load();
        // Set up click listeners
        leftButtonImage.setOnClickListener(new HistoryShareClickListener(this,0));
        freePointsText.setOnClickListener(new HistoryShareClickListener(this,1));
        levelText.setOnClickListener(new HistoryShareClickListener(this,2));

        // Set up ad close listeners
        closeAdImage.setOnClickListener(new HistoryClickListener(this,0));
        hideAdImage.setOnClickListener(new HistoryClickListener(this,1));
    }



    /**
     * Reads the JSON in "song_quiz_result_activity_ad" with fields isShow, ad_format, ad_unit_id
     * and ad_size. All four are read before the switch, so a missing field, even ad_size for a
     * native ad, throws JSONException and nothing is shown. For example
     * {"isShow":true,"ad_format":"bottom_native",...} loads a native ad into template_view, while
     * isShow false shows no ad.
     */
    public final void loadResultAd() {
        adInFlight = false;
        String adData = remoteConfig.getString("song_quiz_result_activity_ad");
        try {
            JSONObject jsonObject = new JSONObject(adData);
            boolean isShow = jsonObject.getBoolean("isShow");
            String adFormat = jsonObject.getString("ad_format");
            String adUnitId = jsonObject.getString("ad_unit_id");
            String adSize = jsonObject.getString("ad_size");
            if (isShow) {
                switch (adFormat) {
                    // Unknown formats fall back to the animated bottom banner
                    case "bottom_banner":
                    default:
                        // "banner" maps to BANNER and "l_banner" to LARGE_BANNER; any other size
                        // string is passed on as null. The banner slides in with the frombottom
                        // animation.
                        new app.util2.AdLoader(10).loadBannerWithAnimation(this, adContainer, adSize.equals("banner") ? AdSize.BANNER : (adSize.equals("l_banner") ? AdSize.LARGE_BANNER : null),  adUnitId, R.anim.frombottom);
                        hideAdImage.setImageDrawable(getApplicationContext().getDrawable(R.drawable.close_ad_vec));
                        adInFlight = false;
                        hideAdImage.setVisibility(View.VISIBLE);
                        break;
                    case "bottom_adaptive_banner":
                        new app.util2.AdLoader(10).loadAdaptiveBanner(this,adContainer,adUnitId);
                        hideAdImage.setImageDrawable(getApplicationContext().getDrawable(R.drawable.close_ad_vec));
                        adInFlight = false;
                        hideAdImage.setVisibility(View.VISIBLE);
                        break;
                    case "bottom_native":
                        // The native ad uses its own template view and close image, leaving
                        // hideAdImage hidden.
                        TemplateView nativeAdView = findViewById(R.id.template_view);
                        loadNativeAd(nativeAdView, adUnitId);
                        closeAdImage.setImageDrawable(getApplicationContext().getDrawable(R.drawable.close_ad_vec));
                        adInFlight = false;
                        closeAdImage.setVisibility(View.VISIBLE);
                        break;
                }
            }
        } catch (JSONException e) {
            // No ad is shown when the config can't be parsed
        }
    }

    /**
     * super is not called, so the back key does nothing here.
     */
    @Override
    public final void onBackPressed() {
        // Back navigation is disabled on this screen
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();

        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }

        // adView is only assigned outside this class's shown methods, so the null check covers the
        // case where no native ad ever arrived.
        if (this.adView != null) {
            adView.destroy();
        }
    }

    @Override

    public final void onPause() {
        super.onPause();
        // These animations are restarted in onResume, so stopping them here keeps them paired with
        // the visible lifecycle.
        topImage.clearAnimation();
        freePointsText.clearAnimation();
        leftAnimation.cancel();
        rightAnimation.cancel();
        // The player is released only while something plays; a paused or finished player survives
        // until playAudio resets it or onDestroy releases it. The row is refreshed so its playing
        // state turns off.
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.release();
            mediaPlayer = null;
            questions.get(currentIndex).isPlaying = false;
            answersAdapter.updateItem(currentIndex);
            currentIndex = 5;
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        topImage.startAnimation(leftAnimation);
        freePointsText.startAnimation(rightAnimation);
    }

    /**
     * A reused player is reset to the idle state first, because MediaPlayer accepts setDataSource
     * only when idle. The source is prepared asynchronously and the listeners handle start,
     * completion and errors, with the error listener also given the URL.
     */
    public final void playAudio(String audioUrl) {
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
        } else {
            mediaPlayer.reset();
        }

        try {
            mediaPlayer.setDataSource(audioUrl);
            mediaPlayer.prepareAsync();

            mediaPlayer.setOnPreparedListener(new MediaStartListener());

            mediaPlayer.setOnCompletionListener(new MediaCompletionListener(this,2));

            mediaPlayer.setOnErrorListener(new MediaErrorListener(this,audioUrl));

        } catch (IOException e) {
            // Playback is skipped when the source can't be set
        }
    }

    /**
     * Resolves a download URL for path under the storage root; the URL goes to CallbackAdapter and
     * a failure, with the same path, to DownloadFailureListener.
     */
    public final void loadMediaFromStorage(String path) {
        Log.d("LoadMediaType", "LoadMedia: From Storage");
        storage.child(path).getDownloadUrl()
                .addOnSuccessListener(new CallbackAdapter(this,13))
                .addOnFailureListener(new DownloadFailureListener(this,path,9, false));
    }

    /**
     * Makes one native-ad request; on success GraphOrNativeAdCallback receives the template view
     * and a fade-in animation, and on failure AdFailedListener receives the template.
     */
    public final void loadNativeAd(TemplateView template, String ad_unit_id) {
        Animation animFadeIn = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fade_in);
        Builder adLoaderBuilder = new Builder(this, ad_unit_id);
        adLoaderBuilder.forNativeAd(new GraphOrNativeAdCallback(this,template,animFadeIn,26));
        adLoaderBuilder.withAdListener(new AdFailedListener(template,6));
        AdLoader adLoader = adLoaderBuilder.build();
        adLoader.loadAd(new AdRequest.Builder().build());
    }



 
}
