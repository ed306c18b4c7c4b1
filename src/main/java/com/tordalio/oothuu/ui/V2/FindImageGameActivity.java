package com.tordalio.oothuu.ui.V2;

import C.x_2;

import viewmodel.FindImageViewModel;

import data.RewardRepository;

import Y7.B_2;

import android.animation.AnimatorInflater;
import android.animation.AnimatorSet;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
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
import androidx.lifecycle.a0_2;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.tordalio.oothuu.R;
import com.tordalio.oothuu.model.FindImageGameModel;
import com.tordalio.oothuu.model.FindImageGameResponseModel;
import com.tordalio.oothuu.model.FindImageLevelModel;
import com.tordalio.oothuu.model.StringResModel;
import com.tordalio.oothuu.model.UserModel;

import vibrate.VibrationHelper;

import h.D_2;
import h.e_2;
import h.g_2;

import l1.o_2;

import app.game.FindImageAdapter;

import app.ui.findimage.FindImageClickListener;
import app.ui.findimage.FindImageCountdownTimer;
import app.ui.findimage.FindImageResultObserver;
import app.ui.findimage.GamePointObserver;

import app.quiz.listeners.QuizAnimatorListener;

import app.dispatch.MultiCallback;

import app.util2.MultiHandler;

import network.ApiCallback;

import java.util.ArrayList;
import java.util.Collections;

/**
 * Pair-matching image game: fetches the levels, builds a shuffled grid for each level, and submits
 * the level reached once no levels remain.
 */
public class FindImageGameActivity extends g_2 {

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
    public e_2 loadingDialog;
    public FindImageViewModel viewModel;
    public ArrayList<FindImageGameModel> cardList, allCardList, selectedCardList;
    public ArrayList<FindImageLevelModel> levelList;
    public FindImageGameResponseModel responseModel;
    public FindImageAdapter adapter;
    public StringResModel stringResModel;
    public String language = "eng";

    public Animation animation;
    public ConstraintLayout mainView;

    public int screenWidth = 0, clickDelay = 0, selectLevel = 0, lifeCount = 5, pictureSelectedCount = 0, moveCount = 0;
    public static final int INITIAL_STATE = 0;
    public final String heartbreakAnimationFile = "heartbreak.json";
    public final String checkmarkAnimationFile = "checkmark.json";
    /**
     * Used only on API 26 and above; older devices get a single 50 ms pulse instead.
     */
    public final long[] MULTIPLE_VIBRATION_PATTERN = {0, 50, 100, 70};


    /**
     * Does nothing on devices without a vibrator.
     */
    public static void vibratePhone(FindImageGameActivity activity) {
        if (activity.vibrator.hasVibrator()) {
            if (Build.VERSION.SDK_INT >= 26) {
                activity.vibrator.vibrate(VibrationHelper.createWaveform(activity.MULTIPLE_VIBRATION_PATTERN));
            } else {
                activity.vibrator.vibrate(50L);
            }
        }
    }

    /**
     * An index at or past the end of levelList ends the game instead: the timer is cancelled and
     * the result is submitted.
     */
    public final void loadLevel(int level) {
        if (level < levelList.size()) {
            int index = 0;
            // Resets the per-level selection count before the new cards are built.
            pictureSelectedCount = 0;
            cardList.clear();
            int spanCount = levelList.get(level).span_count;
            // Cell size is the screen width divided by the span count, minus 30 px; e.g. 1080 / 4
            // - 30 = 240 with integer division. span_count must be at least 1.
            int itemSize = screenWidth / levelList.get(level).span_count - 30;
            // every image of the level is added twice so it can be matched as a pair
            for (; index < levelList.get(level).imagepair; index++) {
                // Takes the first imagepair entries of allCardList in order, so allCardList must
                // hold at least that many. Each copy is a new model, so the two halves of a pair
                // are separate objects.
                FindImageGameModel model = allCardList.get(index);
                cardList.add(new FindImageGameModel(model.user_id, model.url, model.name, model.isAlready, true));
                cardList.add(new FindImageGameModel(model.user_id, model.url, model.name, model.isAlready, true));
            }
            // Only "myan" selects the Myanmar level name; any other language uses level_name.
            if ("myan".equals(language)) {
                D_2.s(new StringBuilder(), levelList.get(level).level_name_myan, "", levelNameView);
            } else {
                D_2.s(new StringBuilder(), levelList.get(level).level_name, "", levelNameView);
            }
            // Shuffled only after both copies are added, so the halves of a pair land in random
            // cells.
            Collections.shuffle(cardList);
            GridLayoutManager manager = new GridLayoutManager(getApplicationContext(), spanCount);
            recyclerView.setLayoutManager(manager);
            // A new adapter is built for every level and replaces the previous one in both the
            // field and the RecyclerView.
            FindImageAdapter newAdapter = new FindImageAdapter();
            newAdapter.items = cardList;
            newAdapter.context = this;
            newAdapter.itemSize = itemSize;
            adapter = newAdapter;
            recyclerView.setAdapter(newAdapter);
            adapter.d();
            adapter.clickListener = new MultiCallback(this, 16);
        } else {
            // Any exception from cancel is swallowed so the result is still submitted.
            try {
                countDownTimer.cancel();
            } catch (Exception ignored) {

            }
            submitResult();
        }
    }

    /**
     * Sends the stored credentials, language, game id and selectLevel. responseModel and its value
     * must already be set before this is called.
     */
    public final void submitResult() {
        FindImageViewModel model = viewModel;
        UserModel user = userModel;
        int level = selectLevel;
        String lang = language;
        int gameId = responseModel.value.find_image_game_id;
        model.loading.j(Boolean.TRUE);
        model.apiService.submitFindImageResult(user.lmu_id, user.password, lang, gameId, level).enqueue(new MultiHandler(9, model, this));
    }

    public final void playAnimation(String file) {
        lottieView.setVisibility(View.VISIBLE);
        lottieView.setAnimation(file);
        LottieAnimationView view = lottieView;
        o_2 drawable = view.f;
        // restart from the beginning when an animation is still running
        if (drawable.c.z) {
            drawable.e.clear();
            drawable.c.cancel();
            view.e();
            lottieView.f();
        } else {
            view.f();
        }
    }

    /**
     * The null check covers a timer that was never created.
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
     * Left empty without calling super, so the back button cannot leave the game.
     */
    @Override
    public final void onBackPressed() {

    }

    @SuppressLint("SetTextI18n")
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_find_image_game);

        viewModel = (FindImageViewModel) new B_2((a0_2) this).t(FindImageViewModel.class);
        cardList = new ArrayList<>();
        allCardList = new ArrayList<>();
        selectedCardList = new ArrayList<>();
        levelList = new ArrayList<>();

        // Language is read from the "lucky" preferences and defaults to "eng".
        SharedPreferences languagePref = getSharedPreferences("lucky", 0);
        language = languagePref.getString("lang", "eng");

        StringResModel stringResModel = RewardRepository.getStrings(this);
        this.stringResModel = stringResModel;

        @SuppressLint("InflateParams") View loadingRoot = LayoutInflater.from(this).inflate(R.layout.loading_frame, null);
        x_2 loadingBuilder = new x_2(this);
        e_2 loadingDialog = loadingBuilder.c();
        loadingDialog.i(loadingRoot);
        D_2.p(loadingDialog, android.R.color.transparent, false);
        this.loadingDialog = loadingDialog;

        // User data lives in a different preferences file from the language. Missing values become
        // empty strings or 0.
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

        animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.shake_animation);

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

        // Screen width in pixels must be set before the level request below, since loadLevel
        // divides it into cells.
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        screenWidth = displayMetrics.widthPixels;

        D_2.s(new StringBuilder(), stringResModel.showhint, "", hintView);
        AnimatorSet showSet = (AnimatorSet) AnimatorInflater.loadAnimator(this, R.animator.fade_in);
        AnimatorSet disableSet = (AnimatorSet) AnimatorInflater.loadAnimator(this, R.animator.fade_out);
        viewModel.loading.d(this, new GamePointObserver(this, 0));
        fourthImage.setOnClickListener(new FindImageClickListener(this, 0));
        viewModel.levels.d(this, new GamePointObserver(this, 1));
        lottieView.a(new QuizAnimatorListener(this, 5));
        viewModel.result.d(this, new FindImageResultObserver(this));
        mainView.setOnClickListener(new FindImageClickListener(this, 1));

        // Queued last, after the views, screen width and observers above are in place.
        viewModel.loading.j(Boolean.TRUE);
        viewModel.apiService.getFindImageLevels(userModel.lmu_id, userModel.password, language).enqueue(new ApiCallback(viewModel, 11));
    }
}
