/*
 * Runs a pair-matching image game. onCreate reads the language and the stored user credentials
 * from shared preferences, looks up the views, and attaches observers to the view model's loading,
 * levels and result data. It then sets loading to true and requests the game from the API.
 * loadLevel builds a shuffled grid in which each image of the level appears twice, and gives it to
 * a new adapter sized from the screen width. Once the level index reaches the end of levelList,
 * loadLevel stops the countdown and calls submitResult, which sends the score once. The fields are
 * public, and each listener, observer and callback here is built with this activity and a numeric
 * code.
 */
package com.tordalio.oothuu.ui.V2;

import compat.DialogBuilder;

import viewmodel.FindImageViewModel;

import app.data.RewardRepository;

import androidx.lifecycle.ViewModelProvider;

import android.animation.AnimatorInflater;
import android.animation.AnimatorSet;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.tordalio.oothuu.R;
import com.tordalio.oothuu.model.FindImageGameModel;
import com.tordalio.oothuu.model.FindImageGameResponseModel;
import com.tordalio.oothuu.model.FindImageLevelModel;
import com.tordalio.oothuu.model.StringResModel;
import com.tordalio.oothuu.model.UserModel;

import app.base.ImageLoaderFactory;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import app.game.FindImageAdapter;

import app.ui.findimage.FindImageClickListener;
import app.ui.findimage.FindImageCountdownTimer;
import app.ui.findimage.FindImageResultObserver;
import app.ui.findimage.GamePointObserver;

import app.quiz.listeners.QuizAnimatorListener;

import app.dispatch.MultiCallback;

import app.callbacks.MultiHandler;

import network.ApiCallback;

import java.util.ArrayList;
import java.util.Collections;

public class FindImageGameActivity extends AppCompatActivity {

    /**
     * Can be null, since nothing in this class creates it; submitResult and onDestroy check for
     * null before cancelling.
     */
    public FindImageCountdownTimer countDownTimer;

    public TextView
            hintView,
            progressTextView,
            counterView,
            subtitleView,
            levelNameView;

    public ImageView firstImage, secondImage, thirdImage, fourthImage;
    public ProgressBar progressBar;

    public RecyclerView recyclerView;
    public Vibrator vibrator;
    public LottieAnimationView lottieView;

    public UserModel userModel;
    public AlertDialog loadingDialog;
    public FindImageViewModel viewModel;
    /**
     * cards is the grid being played, with two entries per image; imagePairs is the source list,
     * with one entry per image.
     */
    public ArrayList<FindImageGameModel> cards, imagePairs;
    public ArrayList<Integer> selectedItems;
    public ArrayList<FindImageLevelModel> levelList;
    public FindImageGameResponseModel response;
    public FindImageAdapter adapter;
    public StringResModel strings;
    public String language = "eng";

    public Animation wrongAnimation;
    public ConstraintLayout mainView;

    /**
     * screenWidth is filled in onCreate and divided by loadLevel; currentLevel is the value
     * submitResult sends as the score.
     */
    public int screenWidth = 0, clickCount = 0, currentLevel = 0, lives = 5, selectionCount = 0, moves = 0;
    // Set by the first submitResult, so a game stores its score once.
    public boolean resultSubmitted = false;
    public static final int INITIAL_STATE = 0;
    public final String heartbreakAnimationFile = "heartbreak.json";
    public final String checkmarkAnimationFile = "checkmark.json";
    /**
     * Uses the standard waveform form of off/on durations in milliseconds: wait 0, vibrate 50,
     * pause 100, vibrate 70.
     */
    public final long[] MULTIPLE_VIBRATION_PATTERN = {0, 50, 100, 70};


    /**
     * On API 26 and later the waveform plays once, because repeat is -1. Older devices get a
     * single 50 ms pulse. Nothing happens on devices without a vibrator.
     */
    public static void vibrate(FindImageGameActivity activity) {
        if (activity.vibrator.hasVibrator()) {
            if (Build.VERSION.SDK_INT >= 26) {
                activity.vibrator.vibrate(VibrationEffect.createWaveform(activity.MULTIPLE_VIBRATION_PATTERN, -1));
            } else {
                activity.vibrator.vibrate(50L);
            }
        }
    }

    /**
     * Requires levelList and imagePairs to be filled and screenWidth to be set. An index equal to
     * or past levelList.size() ends the game instead of loading a level.
     */
    public final void loadLevel(int level) {
        if (level < levelList.size()) {
            int index = 0;
            // Resets the per-level selection count and empties the grid before refilling it, so no
            // cards carry over from the previous level.
            selectionCount = 0;
            cards.clear();
            int spanCount = levelList.get(level).span_count;
            // Divides the width evenly by the column count, using integer division, then takes 30
            // off. For example, a width of 1080 with span_count 4 gives 270 - 30 = 240 pixels per
            // card.
            int itemSize = screenWidth / levelList.get(level).span_count - 30;
            // every image of the level is added twice so it can be matched as a pair
            for (; index < levelList.get(level).imagepair; index++) {
                // Takes the first imagepair entries of imagePairs in order, so imagePairs must
                // hold at least that many. Each copy is a new model, so the two halves of a pair
                // are separate objects.
                FindImageGameModel model = imagePairs.get(index);
                cards.add(new FindImageGameModel(model.user_id, model.url, model.name, model.isAlready, true));
                cards.add(new FindImageGameModel(model.user_id, model.url, model.name, model.isAlready, true));
            }
            // Only the exact value "myan" shows level_name_myan; every other language, including
            // the default "eng", shows level_name.
            if ("myan".equals(language)) {
                ImageLoaderFactory.setText(new StringBuilder(), levelList.get(level).level_name_myan, "", levelNameView);
            } else {
                ImageLoaderFactory.setText(new StringBuilder(), levelList.get(level).level_name, "", levelNameView);
            }
            // Shuffling happens after both copies are added, so the two halves of a pair land at
            // random positions rather than side by side.
            Collections.shuffle(cards);
            // A new layout manager and a new adapter are made for every level, so the column count
            // and card size follow that level. The adapter is given the cards list itself.
            GridLayoutManager manager = new GridLayoutManager(getApplicationContext(), spanCount);
            recyclerView.setLayoutManager(manager);
            FindImageAdapter newAdapter = new FindImageAdapter();
            newAdapter.mDataset = cards;
            newAdapter.context = this;
            newAdapter.imagewidth = itemSize;
            adapter = newAdapter;
            recyclerView.setAdapter(newAdapter);
            adapter.notifyDataSetChanged();
            // The callback is set after the adapter is attached to the RecyclerView.
            adapter.callback = new MultiCallback(this, 16);
        } else {
            // Cancel is wrapped so that any failure here, such as a timer that was never created,
            // still lets the score be sent.
            try {
                countDownTimer.cancel();
            } catch (Exception ignored) {

            }
            submitResult();
        }
    }

    /**
     * Sends the stored credentials, language, game id and the score in currentLevel. response and
     * its value must already be set before this is called. Only the first call sends; it also
     * stops the countdown.
     */
    public final void submitResult() {
        if (resultSubmitted) {
            return;
        }
        resultSubmitted = true;
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        // Copies the fields to locals, so the request is built from the values as they stand at
        // this moment.
        FindImageViewModel model = viewModel;
        UserModel user = userModel;
        int level = currentLevel;
        String lang = language;
        int gameId = response.value.find_image_game_id;
        // Sets loading to true before the request is queued; the loading observer registered in
        // onCreate gets this change.
        model.loading.setValue(Boolean.TRUE);
        // Sends the user id, password, language, game id and the reached level, in that order. The
        // reply goes to MultiHandler with code 9.
        model.apiService.storeFindImageGame(user.lmu_id, user.password, lang, gameId, level).enqueue(new MultiHandler(9, model, this));
    }

    /**
     * Makes the Lottie view visible, then loads the given file, such as heartbreakAnimationFile or
     * checkmarkAnimationFile.
     */
    public final void playAnimation(String file) {
        lottieView.setVisibility(View.VISIBLE);
        lottieView.setAnimation(file);
        LottieAnimationView view = lottieView;
        // restart from the beginning when an animation is still running
        if (view.isAnimating()) {
            view.cancelAnimation();
            lottieView.playAnimation();
        } else {
            view.playAnimation();
        }
    }

    /**
     * Stops the countdown so it does not keep running after the activity is gone; a failure while
     * cancelling is ignored.
     */
    @Override
    public final void onDestroy() {
        super.onDestroy();
        try {
            if(countDownTimer != null)
                countDownTimer.cancel();
        }catch (Exception ignored){

        }
    }

    /**
     * Back presses are swallowed. super is not called, so the game cannot be left with the back
     * button.
     */
    @Override
    public final void onBackPressed() {

    }

    @SuppressLint("SetTextI18n")
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_find_image_game);

        // The view model is scoped to this activity, and it holds the loading, levels and result
        // data observed below.
        viewModel = (FindImageViewModel) new ViewModelProvider((ViewModelStoreOwner) this).get(FindImageViewModel.class);
        cards = new ArrayList<>();
        imagePairs = new ArrayList<>();
        selectedItems = new ArrayList<>();
        levelList = new ArrayList<>();

        // The language comes from the "lucky" preferences and defaults to "eng". It picks the
        // level names and is sent with both API calls.
        SharedPreferences languagePref = getSharedPreferences("lucky", 0);
        language = languagePref.getString("lang", "eng");

        StringResModel stringResModel = RewardRepository.getStrings(this);
        this.strings = stringResModel;

        // Builds the loading dialog from the loading_frame layout with a transparent background.
        // The dialog is stored but not shown here.
        @SuppressLint("InflateParams") View loadingRoot = LayoutInflater.from(this).inflate(R.layout.loading_frame, null);
        DialogBuilder loadingBuilder = new DialogBuilder(this);
        AlertDialog loadingDialog = loadingBuilder.create();
        loadingDialog.setView(loadingRoot);
        ImageLoaderFactory.styleDialog(loadingDialog, android.R.color.transparent, false);
        this.loadingDialog = loadingDialog;

        // Rebuilds the user from the "luckysharedata" preferences; missing keys give empty strings
        // or 0.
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

        wrongAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.shake_animation);

        hintView = findViewById(R.id.hintView);
        lottieView = findViewById(R.id.lottieView);
        fourthImage = findViewById(R.id.fourthImage);
        secondImage = findViewById(R.id.secondImage);
        thirdImage = findViewById(R.id.thirdImage);
        firstImage = findViewById(R.id.firstImage);
        progressBar = findViewById(R.id.progressBar);
        counterView = findViewById(R.id.counterView);
        progressTextView = findViewById(R.id.progressText);
        subtitleView = findViewById(R.id.subtitleView);
        levelNameView = findViewById(R.id.levelNameView);
        mainView = findViewById(R.id.mainView);

        recyclerView = findViewById(R.id.recyclerView);
        vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);

        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        // Width in raw pixels, which loadLevel divides among the columns.
        screenWidth = displayMetrics.widthPixels;

        ImageLoaderFactory.setText(new StringBuilder(), stringResModel.showhint, "", hintView);
        AnimatorSet showSet = (AnimatorSet) AnimatorInflater.loadAnimator(this, R.animator.fade_in);
        AnimatorSet disableSet = (AnimatorSet) AnimatorInflater.loadAnimator(this, R.animator.fade_out);
        // The observers and listeners are registered before loading is set and the request is sent
        // at the end of this method.
        viewModel.loading.observe(this, new GamePointObserver(this, 0));
        fourthImage.setOnClickListener(new FindImageClickListener(this, 0));
        viewModel.levels.observe(this, new GamePointObserver(this, 1));
        lottieView.addAnimatorListener(new QuizAnimatorListener(this, 5));
        viewModel.result.observe(this, new FindImageResultObserver(this));
        mainView.setOnClickListener(new FindImageClickListener(this, 1));

        viewModel.loading.setValue(Boolean.TRUE);
        // Asks the API for the game using the stored id, password and language. The reply is
        // handed to ApiCallback with the view model and code 11.
        viewModel.apiService.playFindImageGame(userModel.lmu_id, userModel.password, language).enqueue(new ApiCallback(viewModel, 11));
    }
}
