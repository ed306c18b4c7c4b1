/*
 * Runs a picture-guessing quiz screen. onCreate binds the views and reads the stored user,
 * language and sound/vibration flags from shared preferences. It then registers click listeners
 * and LiveData observers on a QuizViewModel, and those helper objects call back into this
 * activity's public fields and methods to drive the game. Remote config decides how quiz media is
 * loaded and which ad, if any, appears; loadAdConfig parses that ad setting from JSON. The
 * questions and answers lists are owned here, changed in place, and shown by two GameAdapters.
 * loadQuiz resets the selection and loads the question image, and onDestroy stops the timer and
 * frees the native ad.
 */
package com.tordalio.oothuu.ui;

import app.quiz.listeners.DismissClickListener;
import app.quiz.listeners.DialogActionListener;

import app.tasks.QuizViewModel;

import app.callbacks.QuizClickListener;
import app.callbacks.QuizCountDownTimer;
import app.callbacks.QuizFailureListener;
import app.callbacks.QuizIndexObserver;
import app.callbacks.QuizLongClickListener;
import app.callbacks.QuizNavListener;
import app.callbacks.QuizStatusObserver;
import app.callbacks.QuizSuccessListener;
import app.callbacks.WhatIsThisQuizObserver;

import app.callbacks.CallbackAdapter;

import app.game.GameAdapter;

import app.util2.AdLoader;

import listeners.AdFailedListener;

import ads.AdManager;

import compat.DialogBuilder;

import app.image.CornerTransform;

import setup.SetupHelper;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import com.google.android.gms.ads.AdSize;

import app.data.RewardRepository;

import androidx.lifecycle.ViewModelProvider;

import app.util.StringUtils;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Vibrator;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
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
import com.tordalio.oothuu.model.Responses.WhatQuizResponseModel;
import com.tordalio.oothuu.model.StringResModel;
import com.tordalio.oothuu.model.UserModel;
import com.tordalio.oothuu.model.WhatIsThisAnswerModel;
import com.tordalio.oothuu.model.WhatIsThisModel;

import android.os.VibrationEffect;

import androidx.appcompat.app.AlertDialog;
import dialog.AlertDialogParams;
import androidx.appcompat.app.AppCompatActivity;
import app.base.ImageLoaderFactory;

import configsettings.CacheConfig;

import java.util.ArrayList;

import app.effects.MessageToast;

import com.google.android.gms.ads.nativead.NativeAd;

import imagecallbacks.HintImageCallback;

import org.json.JSONException;
import org.json.JSONObject;

import app.targets.DialogTarget;

import remoteconfig.RemoteConfig;

/**
 * Most state is public because the separate listener and observer classes read and change it
 * directly, for example selectedIndex, typedAnswer and the two counters.
 */
public class WhatIsThisQuizActivity extends AppCompatActivity {

  /**
   * Start index for the scans over the questions list in selectFirstUnready.
   */
  public static final int INITIAL_INDEX = 0;

  public ConstraintLayout levelCompleteLayout;
  public ConstraintLayout playLayout;
  public ProgressBar levelProgress;
  public Button playButton;
  public AlertDialog loadingDialog;
  public StorageReference storage;
  /**
   * Position of the question item currently marked selected; set by selectFirstUnready to the
   * first item that is not ready.
   */
  public int selectedIndex = 0;
  public RecyclerView questionRecycler;
  public StringResModel strings;
  /**
   * Default media source, replaced in loadAdConfig by the remote config value
   * "whatquiz_load_media_type".
   */
  public String loadMediaType = "firebase";
  /**
   * Built by selectFirstUnready as the concatenation of every question item's name, in list order,
   * and shown in answerText.
   */
  public String typedAnswer = "";
  public RecyclerView answerRecycler;
  public TextView answerText;
  public ArrayList<WhatIsThisModel> questions;
  public ArrayList<WhatIsThisAnswerModel> answers;
  public ArrayList selectedAnswers;
  public GameAdapter questionAdapter;
  public WhatQuizResponseModel quizResponse;
  public UserModel userModel;
  public ConstraintLayout resultLayout;
    public ImageView closeAdImage;
    public FrameLayout adContainer;
  public TextView scoreText;
  public TextView nextLevelText;
  public ImageView questionImage;
  public TextView hintText;
  public TextView levelLabelText;
  public ProgressBar loadingProgress;
  public String language;
  /**
   * Hint and show-one-word counters both start at 1 and are reset to 1 in onCreate; loadQuiz
   * writes their current values into the matching text views.
   */
  public int hintCount = 1;
  public int showOneWordCount = 1;
  public GameAdapter answerAdapter;
  public ImageView avatarImage;
  public TextView titleText;
  public TextView showOneWordCountText;
  public String hintDescription = "";
  public String showOneWordText = "";
  public TextView descriptionText;
  public RemoteConfig remoteConfig;
  public ProgressBar hintProgress;
  public TextView skipText;
  public ProgressBar timerProgress;
  public TextView hintCountText;
  public AdManager interstitialAd;
  public TextView exitText;
  public TextView hiddenText;
  public Animation fadeAnimation;
  public ImageView hiddenImage;
  public Animation shakeAnimation;
  /**
   * Vibration waveform in milliseconds, alternating off and on: wait 0, vibrate 50, pause 100,
   * vibrate 70; used only on API 26 and later.
   */
  public final long[] vibrationPattern = {0L, 50L, 100L, 70L};
  public QuizCountDownTimer countDownTimer;
  /**
   * Cleared to false by every ad branch in loadAdConfig.
   */
  public boolean adShown = false;
  public ImageView skipAdImage;
  public boolean soundEnabled = true;
  public boolean vibrationEnabled = true;
  public ImageView soundToggleImage;
  public NativeAd bannerAdView;
  public ImageView vibrationToggleImage;
  public Vibrator vibrator;
  public QuizViewModel quizViewModel;

  /**
   * Counts answers whose is_selected flag is set and compares that count with the number of
   * questions. For example, with 5 questions and 3 selected answers, 3 < 5 returns true; once the
   * count reaches the question count it returns false. Both lists must be non-null.
   */
  public static boolean hasUnselectedAnswers(WhatIsThisQuizActivity activity) {
    int count = 0;
    for (int i = 0; i < activity.answers.size(); i++) {
      if (((WhatIsThisAnswerModel) activity.answers.get(i)).is_selected) count++;
    }
    return count < activity.questions.size();
  }

    /**
     * First clears is_selected on every question item while joining their names into typedAnswer.
     * It then selects the first item whose is_ready is false, records its position in
     * selectedIndex and scrolls to it. If every item is ready, nothing is selected and
     * selectedIndex keeps its old value.
     */
    public final void selectFirstUnready() {
        typedAnswer = "";

        for (int i = INITIAL_INDEX; i < questions.size(); i++) {
            ((WhatIsThisModel) questions.get(i)).is_selected = false;
            // Example: items named "C", "A", "T" give typedAnswer "CAT".
            String previous = typedAnswer;
            typedAnswer = previous + ((WhatIsThisModel) questions.get(i)).name;
        }
        answerText.setText(typedAnswer);
        // A full refresh is needed because every item's is_selected was just cleared.
        questionAdapter.notifyDataSetChanged();
        int index = INITIAL_INDEX;
        while (index < questions.size()) {

            if (!((WhatIsThisModel) questions.get(index)).is_ready) {
                ((WhatIsThisModel) questions.get(index)).is_selected = true;
                questionAdapter.notifyItemChanged(index);
                selectedIndex = index;

                questionRecycler.scrollToPosition(selectedIndex);
                break;
            }
            index++;
        }
    }

  @Override
  public final void onBackPressed() {

        // A disabled play button means a round has been started, so leaving asks for confirmation
        // first; otherwise the normal back behaviour runs.
        if (!playButton.isEnabled()) {
            DialogBuilder builder = new DialogBuilder(this);
            StringResModel strings = this.strings;
            String canlosepoint = strings.canlosepoint;
            AlertDialogParams params = (AlertDialogParams) builder.params;
            params.message = canlosepoint;
            params.iconId = 2131165510;
            // The positive button exits through DialogActionListener; the negative button only
            // dismisses the dialog so play continues.
            builder.setPositiveButton(strings.exit,new DialogActionListener(this,23));
            builder.setNegativeButton(
                    this.strings.playnow, new DismissClickListener(17));
            builder.show();
        } else {
            super.onBackPressed();
        }



  }

  @Override
  public final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(2131492942);
    quizViewModel = (QuizViewModel) new ViewModelProvider(this).get(QuizViewModel.class);
    fadeAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fade_in);
    storage = FirebaseStorage.getInstance().getReference();

    remoteConfig = RemoteConfig.getInstance();
    CacheConfig defaults = new CacheConfig();
    // A minimum fetch interval of 1 lets fetchAndActivate fetch new values on almost every launch
    // instead of serving cached ones.
    defaults.minimumFetchInterval = 1L;
    CacheConfig configSettingss = new CacheConfig(defaults);
    remoteConfig.setConfigSettings(configSettingss);
    remoteConfig.fetchAndActivate();

      // The ad container and both ad icons must be looked up before loadAdConfig runs, because it
      // loads ads into adContainer and makes closeAdImage visible.
      this.adContainer = findViewById(R.id.surveyAdscontainer);

      // Find and configure skip ad image view
      skipAdImage = findViewById(R.id.skipIcon);
      // Both ad icons start hidden; loadAdConfig shows the close icon only for banner formats.
      skipAdImage.setVisibility(8);

      // Find and configure close ad image view
      closeAdImage = findViewById(R.id.closeState);
      closeAdImage.setVisibility(8);

      // Load advertisement configuration
      loadAdConfig();

      vibrationToggleImage = findViewById(2131297381);
    soundToggleImage = findViewById(2131296645);
    questionRecycler = findViewById(2131296477);
    answerRecycler = findViewById(2131296372);
    answerText = findViewById(2131296683);
    scoreText = findViewById(2131297265);
    nextLevelText = findViewById(2131296951);
    exitText = findViewById(2131297136);
    avatarImage = findViewById(2131296719);
    questionImage = findViewById(2131296776);
    hintText = findViewById(2131296425);
    skipText = findViewById(2131297137);
    loadingProgress = findViewById(2131297023);
    hintProgress = findViewById(2131296359);
    hintCountText = findViewById(2131297301);
    showOneWordCountText = findViewById(2131297303);
    hiddenText = findViewById(2131297305);
    timerProgress = findViewById(2131297022);
    playButton = findViewById(2131296424);
    levelProgress = findViewById(2131297020);
    playLayout = findViewById(2131296398);
    levelCompleteLayout = findViewById(2131297007);
    levelLabelText = findViewById(2131297300);
    titleText = findViewById(2131297299);
    descriptionText = findViewById(2131297297);
    vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
    quizResponse = new WhatQuizResponseModel();

    SetupHelper.init(getApplicationContext());
    strings = RewardRepository.getStrings(getApplicationContext());
    // Language code from the "lucky" preferences, defaulting to "eng" when unset.
    language =
        getApplicationContext()
            .getSharedPreferences("lucky", Context.MODE_PRIVATE)
            .getString("lang", "eng");
    // Read the stored user data
    Context applicationContext = getApplicationContext();
    // Rebuilds the user from the "luckysharedata" preferences; missing keys give empty strings and
    // zeros.
    UserModel user = new UserModel();
    SharedPreferences userPreferences =
        applicationContext.getSharedPreferences("luckysharedata", Context.MODE_PRIVATE);
    user.lmu_phone = userPreferences.getString("phone", "");
    user.password = userPreferences.getString("password", "");
    user.facebook_id = userPreferences.getString("facebook_id", "");
    user.lmu_id = userPreferences.getInt("lmu_id", 0);
    user.point = userPreferences.getInt("point", 0);
    user.point_expire_date = userPreferences.getString("point_expire_date", "");
    user.lmu_name = userPreferences.getString("lmu_name", "");
    userModel = user;
    View v = LayoutInflater.from(this).inflate(2131493027, null);
    AlertDialog dialog = new DialogBuilder(this).create();
    dialog.setView(v);
    ImageLoaderFactory.setDialogBackground(dialog, android.R.color.transparent, false);
    // Built here but not shown; it is kept so other code can show or dismiss it while loading.
    loadingDialog = dialog;
    hiddenImage = findViewById(2131297144);
    resultLayout = findViewById(2131296521);

    shakeAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.shake);
      ImageLoaderFactory.appendText(new StringBuilder(), strings.newquiztitle, "", titleText);
      ImageLoaderFactory.appendText(new StringBuilder(), strings.newquizdesc, "", descriptionText);
    // Tap-to-play button label
    playButton.setText("" + strings.tap_to_play);
      ImageLoaderFactory.appendText(new StringBuilder(), strings.exit, "", exitText);
      nextLevelText.setText("" + strings.nextlevel);
    RequestCreator request =
        ImageLoaderFactory.loadWithPlaceholder(
            Picasso.get(), userModel.lmu_phone, 2131165472, 2131165472);
    request.noFade();
    ImageLoaderFactory.applyCircle(request);
    request.into(avatarImage, null);

    questions = new ArrayList();
    answers = new ArrayList();
    selectedAnswers = new ArrayList();

    // The two adapters hold direct references to the questions and answers lists, so later
    // in-place changes to those lists appear after a notify call.
    questionAdapter = new GameAdapter(4);
    questionAdapter.mDataset = questions;

    questionRecycler.setAdapter(questionAdapter);

    answerAdapter = new GameAdapter(3);
    answerAdapter.mDataset = answers;
    answerRecycler.setAdapter(answerAdapter);

    // Clearing and notifying here gives both recyclers a known empty starting state before any
    // quiz data arrives.
    questions.clear();
    answers.clear();
    selectedAnswers.clear();

    questionRecycler.setAdapter(questionAdapter);
    questionAdapter.notifyDataSetChanged();

    answerRecycler.setAdapter(answerAdapter);
    answerAdapter.notifyDataSetChanged();

    resultLayout.setVisibility(View.VISIBLE);
    playLayout.setVisibility(View.VISIBLE);
    levelCompleteLayout.setVisibility(View.GONE);
    loadingProgress.setVisibility(View.GONE);
    levelProgress.setVisibility(View.GONE);
    answerText.setText("");
    hiddenText.setText("");
    nextLevelText.setVisibility(View.GONE);
    exitText.setVisibility(View.GONE);
      hiddenText.setVisibility(View.GONE);
    hintCount = 1;
    showOneWordCount = 1;

    // interstitialAd is null unless loadAdConfig parsed the JSON up to "inter_id", so callbacks
    // are attached only when the manager exists.
    if (interstitialAd != null) interstitialAd.interstitialCallbacks =
        new CallbackAdapter(
            this, 14);

    // Index 0 holds the vibration flag and index 1 the sound flag, both defaulting to true. If
    // reading fails, the exception is swallowed and the fields keep their initial true values.
    try {
      ArrayList temp = new ArrayList();
      SharedPreferences preferences =
          getApplicationContext().getSharedPreferences("luckysharedata", Context.MODE_PRIVATE);
      temp.add(preferences.getBoolean("vibrationbool", true));
      temp.add(preferences.getBoolean("soundbool", true));

      soundEnabled = (boolean) temp.get(1);
      vibrationEnabled = (boolean) temp.get(0);

    } catch (Exception e) {
    }
    // The toggle icons reflect the loaded flags; QuizClickListener modes 0 and 1 handle later
    // taps.
    if (soundEnabled) {
      soundToggleImage.setImageDrawable(getApplicationContext().getDrawable(2131165327));
    } else {
      soundToggleImage.setImageDrawable(getApplicationContext().getDrawable(2131165326));
    }
    if (vibrationEnabled) {
      vibrationToggleImage.setImageDrawable(getApplicationContext().getDrawable(2131165323));
    } else {
      vibrationToggleImage.setImageDrawable(getApplicationContext().getDrawable(2131165324));
    }
    soundToggleImage.setOnClickListener(
        new QuizClickListener(this, 0));
    vibrationToggleImage.setOnClickListener(
        new QuizClickListener(this, 1));
    hiddenImage.setVisibility(View.GONE);
    hiddenImage.setOnClickListener(
        new QuizClickListener(this, 2));

    // The adapters report item events through these listener objects, which call back into this
    // activity.
    answerAdapter.callback =
        new QuizFailureListener(this);

    questionAdapter.callback =
        new QuizSuccessListener(this);

    nextLevelText.setOnClickListener(
        new QuizNavListener(this, 0));

      skipAdImage.setOnClickListener(
        new QuizClickListener(this, 3));
      closeAdImage.setOnClickListener(
        new QuizClickListener(this, 4));

      answerText.setOnLongClickListener(
        new QuizLongClickListener(this));

    exitText.setOnClickListener(
        new QuizNavListener(this, 1));
    skipText.setOnClickListener(
        new QuizClickListener(this, 5));
    hintText.setOnClickListener(
        new QuizClickListener(this, 6));

    // The view model's loading, result and quiz-response LiveData are observed with this activity
    // as lifecycle owner, so updates stop when it is destroyed.
    quizViewModel.loading.observe(
        this, new QuizIndexObserver(this, 0));

    quizViewModel.isLoading.observe(
        this,  new QuizIndexObserver(this, 1));

    quizViewModel.result.observe(this, new WhatIsThisQuizObserver (this));

    quizViewModel.whatQuizResponse.observe(
        this, new QuizStatusObserver(this));

    playButton.setOnClickListener(
        new QuizClickListener(this, 7));
  // Done last so that a "click_play" launch extra triggers the play button only after all views,
  // listeners and observers are in place.
  Bundle extraData = getIntent().getExtras();
    if (extraData != null) {
      boolean isPlayClick = extraData.getBoolean("click_play");
      if (isPlayClick) {
        playButton.performClick();
      }
    }
  }

  @Override
  public final void onDestroy() {
    super.onDestroy();
    // The timer and native ad may never have been created, so each is released only when non-null.
    CountDownTimer timer = this.countDownTimer;
    if (timer != null) {
      timer.cancel();
    }
    NativeAd ad = this.bannerAdView;
    if (ad != null) {
      ad.destroy();
    }
  }

    /**
     * Reads the media type and a JSON ad setting from remote config. The JSON keys are read in
     * order (isShow, ad_format, ad_unit_id, ad_size, inter_id); any missing key or bad JSON
     * throws, is caught and ignored, and leaves no ad loaded. In that case interstitialAd also
     * stays null.
     */
    public final void loadAdConfig() {
        loadMediaType = remoteConfig.getString("whatquiz_load_media_type");

        String adConfigJson = remoteConfig.getString("what_quiz_activity_ad");
        try {
            JSONObject adConfig = new JSONObject(adConfigJson);
            boolean shouldShow = adConfig.getBoolean("isShow");
            String adFormat = adConfig.getString("ad_format");
            String adUnitId = adConfig.getString("ad_unit_id");
            String adSize = adConfig.getString("ad_size");

            String interstitialId = adConfig.getString("inter_id");
            // The interstitial manager is created whether or not isShow is true.
            this.interstitialAd = new AdManager(this, interstitialId, interstitialId, 8);
            if (shouldShow) {
                switch (adFormat) {
                    case "center_banner":
                        new AdLoader(10)
                                .loadAnimatedBanner(this, adContainer,
                                adSize.equals("banner") ? AdSize.BANNER : adSize.equals("l_banner") ? AdSize.LARGE_BANNER : null,
                                adUnitId, R.anim.fade_in);
                        adShown = false;
                        closeAdImage.setVisibility(View.VISIBLE);
                        break;
                    case "center_native":
                        // Native ads are built with the Google Mobile Ads loader: a successful
                        // load goes to DialogTarget with the template view, and a failure goes to
                        // AdFailedListener with the same view.
                        TemplateView templateView = findViewById(2131296469);
                        com.google.android.gms.ads.AdLoader.Builder builder = new com.google.android.gms.ads.AdLoader.Builder(this, adUnitId);
                        builder.forNativeAd(new DialogTarget(6, this, templateView));
                        builder.withAdListener(new AdFailedListener(templateView, 8));
                        com.google.android.gms.ads.AdLoader nativeLoader = builder.build();
                        AdRequest.Builder requestBuilder = new AdRequest.Builder();
                        nativeLoader.loadAd(requestBuilder.build());
                        adShown = false;
                        break;
                    // Any format other than the two named ones falls back to a plain, non-animated
                    // banner with the same size mapping.
                    default:
                        adShown = false;
                        closeAdImage.setVisibility(View.VISIBLE);
                        AdLoader adLoader = new AdLoader(10);
                        AdSize bannerSize = null;
                        if (adSize.equals("banner")) {
                            bannerSize = AdSize.BANNER;
                        } else if (adSize.equals("l_banner")) {
                            bannerSize = AdSize.LARGE_BANNER;
                        }
                        adLoader.loadBanner(this, adContainer, bannerSize, adUnitId);
                        break;
                }
            }
        } catch (JSONException ignored) {
        }
    }

  /**
   * Shows the loading spinner, then asks Firebase Storage for a download URL of the given path.
   * The result arrives asynchronously through the success or failure listener, which is expected
   * to hide the spinner.
   */
  public final void loadQuizImage(String imagePath) {

    loadingProgress.setVisibility(0);
    storage
        .child(imagePath)
        .getDownloadUrl()
        .addOnSuccessListener(
            new QuizSuccessListener(this))
        .addOnFailureListener(
            new QuizFailureListener(this));
  }
  /**
   * Does nothing when vibration is off or the device has no vibrator. API 26 and later play the
   * waveform once (repeat index -1); older versions fall back to one 50 ms pulse.
   */
  public final void vibrate() {
    if (vibrationEnabled && vibrator.hasVibrator()) {
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        vibrator.vibrate(VibrationEffect.createWaveform(vibrationPattern, -1));
      } else {
        vibrator.vibrate(50L);
      }
    }
  }
  /**
   * Only acts when sound is enabled; the resource id is passed straight to MessageToast.
   */
  public final void playSound(int resId) {
    if (soundEnabled) {
      new MessageToast(getApplicationContext(), resId);
    }
  }
  /**
   * Requires quizResponse.value.what_quiz to be populated first, because the hint and
   * show-one-word texts are copied from it. It resets the selection and refreshes both counter
   * labels. It then loads imagePath with Picasso, with 20-unit rounded corners, into
   * questionImage.
   */
  public final void loadQuiz(String imagePath) {
    selectFirstUnready();
    this.hintDescription = StringUtils.concat(new StringBuilder(), this.quizResponse.value.what_quiz.hint_desc, "");
    this.showOneWordText = StringUtils.concat(new StringBuilder(), this.quizResponse.value.what_quiz.show_one_word, "");
    TextView showOneWordCountText = this.showOneWordCountText;
    ImageLoaderFactory.appendCount(new StringBuilder(), this.showOneWordCount, "", showOneWordCountText);
    TextView hintCountText = this.hintCountText;
    ImageLoaderFactory.appendCount(new StringBuilder(), this.hintCount, "", hintCountText);
    this.loadingProgress.setVisibility(View.VISIBLE);
    try {
      RequestCreator imageRequest =
          Picasso.get()
              .load(imagePath);
      imageRequest.transform(new CornerTransform(20));
      // HintImageCallback receives the path and is left to handle the finished or failed load,
      // including the spinner turned on above; exceptions thrown while starting the request are
      // swallowed.
      imageRequest.into(this.questionImage, new HintImageCallback(this, imagePath, 10, false));
    } catch (Exception e) {
    }
  }
}
