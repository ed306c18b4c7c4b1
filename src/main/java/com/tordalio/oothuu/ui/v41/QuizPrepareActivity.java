/*
 * Sets up and runs one quiz screen. onCreate reads stored user fields, settings and a per-game
 * count from SharedPreferences, and reads remote config to choose a media source and an ad
 * placement. It then binds views, wires click listeners, and attaches observers to the
 * QuizRepository ViewModel. showQuestion takes an index into questions, refills the shared choices
 * list from that question's JSON, then either starts the answer timer at once or hands media
 * loading to a server URL or a Firebase Storage reference, whose listeners take the next step. The
 * static helpers receive the activity and read or write its public fields, so any listener holding
 * the activity shares the same state. onDestroy releases the media player, cancels the timer and
 * destroys the native ad.
 */
package com.tordalio.oothuu.ui.v41;

import app.game.GameAdapter;

import app.util2.AdLoader;
import app.callbacks.DialogHost;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.Vibrator;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.ads.nativetemplates.TemplateView;
import com.google.android.gms.ads.AdRequest;
import com.tordalio.oothuu.R;
import com.tordalio.oothuu.model.AnswerModel;
import com.tordalio.oothuu.model.Question;
import com.tordalio.oothuu.model.StringResModel;
import com.tordalio.oothuu.model.UserModel;

import app.ads.AdsRepository;

import listeners.AdFailedListener;

import nativead.NativeAdLoadListener;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.quiz.listeners.DelayedRunnable;
import app.quiz.listeners.DialogActionListener;
import app.quiz.listeners.DismissClickListener;
import app.quiz.listeners.QuizAnimatorListener;

import app.ui.listeners.AdLoadCallback;
import app.ui.listeners.GamePreparedListener;
import app.ui.listeners.MediaCompletionListener;
import app.ui.listeners.QuizErrorListener;
import app.ui.listeners.QuizPrepareClickListener;
import app.ui.listeners.QuizPrepareControlClickListener;
import app.ui.listeners.QuizPrepareDataObserver;
import app.ui.listeners.QuizPrepareErrorListener;
import app.ui.listeners.QuizPrepareReportListener;
import app.ui.listeners.QuizPrepareUploadListener;

import app.data.RewardRepository;

import app.tracking.ClickTracker;

import app.image.CornerTransform;

import android.webkit.MimeTypeMap;

import android.os.VibrationEffect;

import app.tasks.QuizRepository;

import java.io.IOException;
import java.util.ArrayList;

public class QuizPrepareActivity extends androidx.appcompat.app.AppCompatActivity implements com.google.android.gms.ads.OnUserEarnedRewardListener {
    public static final int defaultValue = 0;

    public RecyclerView choicesList;
    public GameAdapter choicesAdapter;
    public TextView readyText;
    public TextView hintText;
    public TextView heartsText;
    public Vibrator vibrator;
    public Button skipButton;
    public Button playNowButton;
    public Button submitButton;
    public ConstraintLayout resultLayout;
    public ConstraintLayout questionLayout;
    public ImageView questionImage;
    public TextView questionText;
    public TextView selectAnswerText;
    public TextView timerText;
    public TextView scoreText;
    public TextView statusText;
    public TextView nextLevelText;
    public TextView hintCountText;
    public ProgressBar loadingBar;
    public ProgressBar adLoadingBar;
    public ProgressBar mediaLoadingBar;
    public com.google.firebase.storage.StorageReference storage;

    public QuizRepository viewModel;
    public Animation slideInAnimation;
    public Animation fadeInAnimation;
    public Animation fadeOutAnimation;

    /**
     * This same list object is assigned to choicesAdapter.mDataset in onCreate, so showQuestion
     * clears and refills it in place; replacing the field with a new list would leave the adapter
     * showing the old one.
     */
    public ArrayList choices;
    /**
     * Starts empty in onCreate. showQuestion casts each element it reads to Question, so the list
     * must hold only Question objects, and the index passed must be in range.
     */
    public ArrayList questions;
    public Question currentQuestion;
    public StringResModel strings;
    public UserModel user;
    public int questionCount = 0;
    public int score;
    public int heartCount;
    public String language;
    public ImageView heartIconOne;
    public ImageView heartIconTwo;
    public ImageView heartIconThree;
    public ImageView hintIconOne;
    public ImageView hintIconTwo;
    public ImageView hintIconThree;
    public boolean answered = false;
    public int questionsAnswered = 0;
    /**
     * Null until startAnswerTimer runs; onDestroy checks for null before cancelling, so an
     * activity closed before any question started skips the cancel.
     */
    public DelayedRunnable answerTimer = null;
    /**
     * Used on API 26 and later as a waveform of alternating off and on durations in milliseconds:
     * 0 off, 30 on, 80 off, 30 on, giving two short pulses played once.
     */
    public final long[] vibratePattern = new long[]{0, 30, 80, 30};
    /**
     * Final and true, so of the three conditions in vibrate() it never blocks vibration;
     * vibrationOn and the hardware check decide.
     */
    public final boolean canVibrate = true;
    /**
     * Shown in heartsText during onCreate, so the screen starts by displaying 3.
     */
    public int maxRemovers = 3;
    /**
     * These three scores are read only by updateResultMessage and updateFinalMessage, and only
     * whether each is above zero matters there.
     */
    public int q1Score = 0;
    public int q2Score = 0;
    public int q3Score = 0;
    public Button getRemoverButton;
    public TextView quizDescText;
    public TextView quizTitleText;
    public TextView removerCountText;
    public TextView quizCountText;
    /**
     * Read from preferences with a default of 1 when the key is absent. A value of exactly 1
     * triggers the rewarded interstitial load in onCreate, and onUserEarnedReward raises it to 3.
     */
    public int quizCount = 1;
    public String interstitialId = "";
    public com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd interstitialAd;
    /**
     * Reset to 3 each time showQuestion runs.
     */
    public int countdown = 3;
    public int correctCount = 0;
    public int wrongCount = 0;
    public ImageView bottomAdIcon;
    public ImageView topAdIcon;
    public ImageView nativeAdIcon;
    public FrameLayout topAdContainer,bottomAdContainer;
    public String adUnitId;

    /**
     * Candidates for logMessage; the two static pickers select one according to which of q1Score,
     * q2Score and q3Score are positive.
     */
    public String removerWrongMessage,
            removerOnlyMessage,
            wrongOnlyMessage,
            noStreakMessage,
            hintRemoverWrongMessage,
            hintRemoverMessage,
            hintWrongMessage,
            hintOnlyMessage,
            finalRemoverWrongMessage,
            finalRemoverMessage,
            finalWrongMessage,
            finalNoStreakMessage;

    public String logMessage;
    /**
     * adShown is set to false in every ad-format branch that loads a banner or native ad in
     * onCreate.
     */
    public boolean loadingFailed =false, adShown=false;
    public androidx.appcompat.app.AlertDialog dialog;
    public remoteconfig.RemoteConfig remoteConfig;
    /**
     * The field default is replaced by the remote config value in onCreate. showQuestion treats
     * "server" as a URL load, "firebase" as a Storage reference load, and any other value like
     * "server".
     */
    public String loadMediaType="firebase";
    public LottieAnimationView lottieView;
    public com.google.android.gms.ads.nativead.NativeAd nativeAd;
    public TextView tapToGetText,removersText,getRemoverText,rewardHintText,skipText;
    /**
     * Both default to true and keep that value if reading the settings in onCreate throws.
     */
    public boolean soundOn=true,vibrationOn=true;
    public ImageView soundToggle,vibrationToggle,headerImage;
    public com.google.firebase.database.DatabaseReference errorReporter;
    public ConstraintLayout nativeAdLayout;
    public TextView feedbackText;
    /**
     * Created in onCreate, reset and reused by playFromUrl for each clip, and released and set to
     * null in onDestroy.
     */
    public MediaPlayer mediaPlayer;
    public String hintsMessage;
    public String removersMessage;
    public String skipsMessage;
    public String timeoutMessage;
    public String correctMessage;
    public String wrongMessage;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
                setContentView(R.layout.activity_quiz_prepare);
                
               
                // Notification Permission Request
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU) {
                    if (androidx.core.content.ContextCompat.checkSelfPermission(this.getApplicationContext(), android.Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {
                        requestPermissions(new String[]{android.Manifest.permission.POST_NOTIFICATIONS}, 101);
                    }
                }
                
                // Root reference of the default Firebase Storage bucket; loadImageFromStorage and
                // playFromStorage resolve question paths as children of it.
                storage = com.google.firebase.storage.FirebaseStorage.getInstance().getReference();

                // The count is read before the ad check below because that check depends on it.
                quizCount = getApplicationContext().getSharedPreferences("gtssharedataremovercount", 0).getInt("quizcount", 1);



                interstitialId =  AdsRepository.load(getApplicationContext()).inter.googlequizrmer;
            adLoadingBar = findViewById(R.id.ad_loading_bar);
            readyText = findViewById(R.id.ready_text);
            readyText.setVisibility(View.GONE);
            adLoadingBar.setVisibility(View.GONE);
            vibrationToggle = findViewById(R.id.vibration_toggle);
            soundToggle = findViewById(R.id.sound_toggle);
            topAdContainer = findViewById(R.id.top_ad_container);
            bottomAdContainer = findViewById(R.id.bottom_ad_container);
            bottomAdIcon = findViewById(R.id.bottom_ad_icon);
            topAdIcon = findViewById(R.id.top_ad_icon);
            nativeAdIcon = findViewById(R.id.native_ad_icon);
            bottomAdIcon.setVisibility(View.GONE);
            topAdIcon.setVisibility(View.GONE);
            nativeAdIcon.setVisibility(View.GONE);
        // Only a stored count of 1 preloads the rewarded interstitial. The loading bar is made
        // visible here, and the load result goes to AdLoadCallback, which is given this activity
        // and index 0.
        if(quizCount==1) {
            adLoadingBar.setVisibility(View.VISIBLE);
            com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd.load(this, interstitialId, new AdRequest.Builder().build(), new AdLoadCallback(this,0));

        }
            remoteConfig = remoteconfig.RemoteConfig.getInstance();


            configsettings.CacheConfig settingsBuilder = new configsettings.CacheConfig();
            settingsBuilder.minimumFetchInterval = 1L;
            configsettings.CacheConfig configSettings = new configsettings.CacheConfig(settingsBuilder);

            remoteConfig.setConfigSettings(configSettings);
            // The values read just below come from this same instance after this call is made.
            remoteConfig.fetchAndActivate();
            // The returned string replaces the field default; see the routing in showQuestion.
            loadMediaType = remoteConfig.getString("quiz_load_media_type");



            // The setting must be a JSON object with the keys isShow, ad_format, ad_unit_id and
            // ad_size. Malformed JSON or any missing key throws JSONException, and then no ad
            // setup runs at all.
            String jsonAds = remoteConfig.getString("quiz_aty_ad");


            try {
                JSONObject jsonObject = new JSONObject(jsonAds);

                boolean isShow = jsonObject.getBoolean("isShow");
                String adFormat = jsonObject.getString("ad_format");
                String unitId = jsonObject.getString("ad_unit_id");
                String adSize = jsonObject.getString("ad_size");


                // adUnitId is stored only when isShow is true; otherwise it stays null.
                if(isShow){
                    adUnitId = unitId;
                    // Each banner or native format loads into its container and shows an ad icon
                    // over the matching spot. "bottom_native" loads nothing, and any unrecognised
                    // format falls through to a plain banner in the top container with no icon
                    // shown.
                    switch (adFormat){
                        case "top_banner":
                            // The size string maps as follows: "banner" gives BANNER, "l_banner"
                            // gives LARGE_BANNER, and anything else passes null to AdLoader.
                            new AdLoader(10).loadAnimatedBanner(this, topAdContainer,  adSize.equals("banner") ? com.google.android.gms.ads.AdSize.BANNER : adSize.equals("l_banner") ? com.google.android.gms.ads.AdSize.LARGE_BANNER : null, unitId, R.anim.slide_from_top);
                            topAdIcon.setImageDrawable(getApplicationContext().getDrawable(R.drawable.ic_ad));
                            adShown = false;
                            topAdIcon.setVisibility(View.VISIBLE);
                            break;
                        case "top_adaptive_banner":
                            new AdLoader(10).loadTopAdaptiveBanner(this,topAdContainer,unitId);
                            topAdIcon.setImageDrawable(getApplicationContext().getDrawable(R.drawable.ic_ad));
                            adShown = false;
                            topAdIcon.setVisibility(View.VISIBLE);
                            break;
                        case "top_native":
                            // The my_template view is passed where loadNativeAd expects a
                            // TemplateView, so the layout must declare it as one.
                            loadNativeAd(findViewById(R.id.my_template),unitId);
                            nativeAdIcon.setImageDrawable(getApplicationContext().getDrawable(R.drawable.ic_ad));
                            adShown = false;
                            nativeAdIcon.setVisibility(View.VISIBLE);
                            break;
                        case "bottom_banner":
                            new AdLoader(10).loadAnimatedBanner(this, bottomAdContainer,  adSize.equals("banner") ? com.google.android.gms.ads.AdSize.BANNER : adSize.equals("l_banner") ? com.google.android.gms.ads.AdSize.LARGE_BANNER : null, unitId,R.anim.slide_from_right);
                            bottomAdIcon.setImageDrawable(getApplicationContext().getDrawable(R.drawable.ic_ad));
                            adShown = false;
                            bottomAdIcon.setVisibility(View.VISIBLE);
                            break;
                        case "bottom_adaptive_banner":
                            new AdLoader(10).loadBottomAdaptiveBanner(this, bottomAdContainer, unitId);
                            bottomAdIcon.setImageDrawable(getApplicationContext().getDrawable(R.drawable.ic_ad));
                            adShown = false;
                            bottomAdIcon.setVisibility(View.VISIBLE);
                            break;
                        case "bottom_native":
                            break;
                        default:
                            new AdLoader(10).loadBanner(this, topAdContainer,  adSize.equals("banner") ? com.google.android.gms.ads.AdSize.BANNER : adSize.equals("l_banner") ? com.google.android.gms.ads.AdSize.LARGE_BANNER : null, unitId);
                            break;

                    }


                }



            } catch (JSONException e) {
                // No ad is shown when the setting can't be read
            }



            // Reference to the "error_report" node of the default Firebase Realtime Database.
            errorReporter = com.google.firebase.database.FirebaseDatabase.getInstance().getReference("error_report");




            feedbackText = findViewById(R.id.feedback_text);
            skipButton = findViewById(R.id.skip_button);
            feedbackText.setVisibility(View.GONE);

            choicesList = findViewById(R.id.choices_list);

            // Initialize ViewModel
            viewModel = new androidx.lifecycle.ViewModelProvider(this).get(QuizRepository.class);

            // Create and configure custom dialog

            View bottomSheetView =  LayoutInflater.from(this).inflate(R.layout.bottom_sheet_quiz, null);

            // The dialog is built once with the bottom_sheet_quiz view and kept in a field for
            // reuse, so it is not rebuilt on each use.
            dialog =  ((new compat.DialogBuilder(this)).create());
            dialog.setView(bottomSheetView);
            app.base.ImageLoaderFactory.styleDialog(dialog, android.R.color.transparent, false);
            // Initialize user data
            user = new UserModel();
            // Each user field falls back to an empty string or 0 when its key is missing.
            SharedPreferences sharedPreferences = getApplicationContext().getSharedPreferences("luckysharedata", 0);
            user.lmu_phone = sharedPreferences.getString("phone", "");
            user.password = sharedPreferences.getString("password", "");
            user.facebook_id = sharedPreferences.getString("facebook_id", "");
            user.lmu_id = (int) sharedPreferences.getInt("lmu_id", 0);
            user.point = (int) sharedPreferences.getInt("point", 0);
            user.point_expire_date = sharedPreferences.getString("point_expire_date", "");
            user.lmu_name = sharedPreferences.getString("lmu_name", "");
            
            strings =  RewardRepository.load(getApplicationContext());
            SharedPreferences sharedPreferences2 = getApplicationContext().getSharedPreferences("lucky", 0);
            // The language defaults to "eng" when no "lang" key is stored.
            language = sharedPreferences2.getString("lang", "eng");
            questions = new ArrayList<>();
            choices = new ArrayList<>();

            // Initialize UI components

            ImageView backImage = findViewById(R.id.back_image);
            quizTitleText = findViewById(R.id.quiztitle_textview);
            removerCountText = findViewById(R.id.gts_lucky_point);
            quizCountText = findViewById(R.id.gts_lucky_point_two);
            removersText = findViewById(R.id.remover_text);
            getRemoverText = findViewById(R.id.getremover_text);
            skipText = findViewById(R.id.skip_text);


            // "vibrator" is the value of Context.VIBRATOR_SERVICE.
            vibrator = (Vibrator) getSystemService("vibrator");
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            submitButton = findViewById(R.id.submitbtn);
            heartsText = findViewById(R.id.hearts_text);
            playNowButton = findViewById(R.id.playnowbtn);
            nativeAdLayout = findViewById(R.id.gemini_ad_layout);
            questionLayout = findViewById(R.id.question_layout);
            selectAnswerText = findViewById(R.id.select_the_answer_textview);
            hintCountText = findViewById(R.id.hint_count_textview2);
            headerImage = findViewById(R.id.chahat_gra);
            lottieView = findViewById(R.id.lottieAnimation);
            
            // The adapter holds the choices list by reference; see the choices field.
            choicesAdapter = new GameAdapter(0);
            choicesAdapter.mDataset = choices;
            choicesList.setAdapter(choicesAdapter);

            questionImage = findViewById(R.id.question_image);
            hintText = findViewById(R.id.hint_text_view);
            questionText = findViewById(R.id.question_title_textview);
            scoreText = findViewById(R.id.score_text);
            statusText = findViewById(R.id.status_text);
            timerText = findViewById(R.id.timer_text);
            loadingBar = findViewById(R.id.loading_bar);
            mediaLoadingBar = findViewById(R.id.media_loading_bar);
            nextLevelText = (TextView) findViewById(R.id.next_level_text);


            heartIconOne = findViewById(R.id.heart_icon1);
            heartIconTwo = findViewById(R.id.heart_icon2);
            heartIconThree = findViewById(R.id.heart_icon3);
            hintIconOne = findViewById(R.id.hint_icon1);
            hintIconTwo = findViewById(R.id.hint_icon2);
            hintIconThree = findViewById(R.id.hint_icon3);
            // INVISIBLE rather than GONE keeps the icons' layout space reserved while hidden.
            hintIconOne.setVisibility(View.INVISIBLE);
            hintIconTwo.setVisibility(View.INVISIBLE);
            hintIconThree.setVisibility(View.INVISIBLE);
            heartIconOne.setVisibility(View.INVISIBLE);
            heartIconTwo.setVisibility(View.INVISIBLE);
            heartIconThree.setVisibility(View.INVISIBLE);


            quizDescText = findViewById(R.id.gts_quiz_desc_text);
            getRemoverButton = findViewById(R.id.getremover_btn);
            tapToGetText = findViewById(R.id.taptoget_text);
            rewardHintText = findViewById(R.id.reward_hint_text);

            // Concatenating with "" always produces a String, so a null field shows as the word
            // null instead of throwing.
            quizDescText.setText(strings.quiz_desc + "");
            getRemoverButton.setText("" + strings.removers);
            tapToGetText.setText(strings.tap_to_get_free_remover + "");
            playNowButton.setText("" + strings.tap_to_play);
            removersText.setText(strings.removers + "");
            heartsText.setText(maxRemovers + "");
            tapToGetText.setVisibility(View.GONE);
            getRemoverText.setVisibility(View.GONE);
            nextLevelText.setText(strings.nextlevel + "");
            selectAnswerText.setText(strings.selectanswer + "");
            quizTitleText.setText(strings.quizzgamestr + "");
            // Both counters start out showing quizCount; onUserEarnedReward keeps them in step.
            removerCountText.setText(quizCount + "");
            quizCountText.setText(String.valueOf(quizCount));


            // Load header image
            com.squareup.picasso.RequestCreator request = com.squareup.picasso.Picasso.get().load(user.lmu_phone);
            // On a failed load pic_swpie7 is shown. fit() sizes the image to the view's measured
            // bounds, so the request waits until layout has happened.
            request.error(R.drawable.pic_swpie7);
            request.fit();
            app.base.ImageLoaderFactory.applyCircle(request);
            request.into(headerImage,null);


            slideInAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_up_anim);
            fadeInAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fade_in_anim);
            fadeOutAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fade_out_anim);

            resultLayout = (ConstraintLayout)findViewById(R.id.result_view);
            // Kept INVISIBLE until a result is shown; showQuestion hides it again for each new
            // question.
            resultLayout.setVisibility(View.INVISIBLE);



            //init settings
            try {

                // Index 0 holds vibration and index 1 holds sound, each defaulting to true. Any
                // exception keeps the field defaults.
                ArrayList arrayList = new ArrayList<>();


                SharedPreferences settings = getApplicationContext().getSharedPreferences("luckysharedata", 0);
                arrayList.add(Boolean.valueOf(settings.getBoolean("vibrationbool", true)));
                arrayList.add(Boolean.valueOf(settings.getBoolean("soundbool", true)));
                soundOn  = (boolean) arrayList.get(1);
                vibrationOn = (boolean) arrayList.get(0);
            } catch (Exception unused) {
            }
            // The toggle icons reflect the loaded settings before their click listeners are
            // attached.
            if (soundOn) {
                soundToggle.setImageDrawable(getApplicationContext().getDrawable(R.drawable.ic_volume_high));
            } else {
                soundToggle.setImageDrawable(getApplicationContext().getDrawable(R.drawable.ic_volume_mute));
            }
            if (vibrationOn) {
                vibrationToggle.setImageDrawable(getApplicationContext().getDrawable(R.drawable.ic_vibration_on));
            } else {
                vibrationToggle.setImageDrawable(getApplicationContext().getDrawable(R.drawable.ic_vibration_off));
            }




            soundToggle.setOnClickListener(new QuizPrepareClickListener(this, 0));

            vibrationToggle.setOnClickListener(new QuizPrepareClickListener(this, 1));

            skipText.setOnClickListener(new QuizPrepareControlClickListener(this, 0));

            lottieView.addAnimatorListener(new QuizAnimatorListener(this,1));


            // Hidden at first but already given its listener, so it works as soon as other code
            // makes it visible.
            skipButton.setVisibility(View.GONE);
            skipButton.setOnClickListener(new QuizPrepareClickListener(this, 2));

            getRemoverText.setOnClickListener(new QuizPrepareClickListener(this, 3));

            removersText.setOnClickListener(new QuizPrepareClickListener(this, 4));

            playNowButton.setOnClickListener(new QuizPrepareControlClickListener(this, 1));

            nextLevelText.setOnClickListener(new QuizPrepareControlClickListener(this, 2));

            //submit the answer
            submitButton.setOnClickListener(new QuizPrepareControlClickListener(this, 3));

            //banner ads callback
            bottomAdIcon.setOnClickListener(new QuizPrepareControlClickListener(this, 4));

            topAdIcon.setOnClickListener(new QuizPrepareControlClickListener(this, 5));

            nativeAdIcon.setOnClickListener(new QuizPrepareControlClickListener(this, 6));



            viewModel.loading.observe(this, new QuizPrepareDataObserver(this, 0));

            viewModel.storePointResponse.observe(this, new QuizPrepareDataObserver(this, 1));

            // The same QuizPrepareErrorListener class also serves as the failure listener in
            // playFromStorage.
            choicesAdapter.callback = new QuizPrepareErrorListener(this);

            viewModel.isLoading.observe(this, new QuizPrepareDataObserver(this, 2));

            viewModel.playGameResponse.observe(this, new QuizPrepareDataObserver(this, 3));


    }

    /**
     * Static entry that shows question number i: it resets countdown to 3 and the READY text,
     * hides the result and next-level views, disables removersText, and shows the media loading
     * bar before building the choices.
     */
    public static void showQuestion(QuizPrepareActivity activity, int i) {
        activity.countdown = 3;
        activity.readyText.setText("READY");
        activity.questionText.startAnimation(activity.fadeInAnimation);
        activity.readyText.setVisibility(View.VISIBLE);
        activity.resultLayout.setVisibility(View.INVISIBLE);
        activity.removersText.setEnabled(false);
        activity.nextLevelText.setVisibility(View.GONE);
        activity.skipText.setVisibility(View.GONE);
        activity.mediaLoadingBar.setVisibility(View.VISIBLE);
        // get throws IndexOutOfBoundsException when i is outside questions.
        activity.currentQuestion = (Question)activity.questions.get(i);
        activity.questionText.setText("" + activity.currentQuestion.question + "");

        // The list is cleared in place because the adapter holds the same list object.
        activity.choices.clear();
        // Each element must have "answer" and "correct". A JSONException stops the loop but keeps
        // what was added before it; for example, if the third of four elements lacks "correct",
        // two choices are shown.
        try {
            JSONArray jSONArray = new JSONArray(activity.currentQuestion.choice_array);
            for (int i2 = 0; i2 < jSONArray.length(); i2++) {
                JSONObject jSONObject = jSONArray.getJSONObject(i2);
                AnswerModel choice = new AnswerModel();
                choice.answer = jSONObject.getString("answer");
                choice.correct = jSONObject.getBoolean("correct");
                activity.choices.add(choice);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // A single notify after the whole refill redraws the list once.
        activity.choicesAdapter.notifyDataSetChanged();
        // url must be non-null because equals is called on it. An empty url means no media, so the
        // loading bar is hidden and the answer timer starts at once.
        if (activity.currentQuestion.url.equals("")) {
            activity.questionImage.setVisibility(View.GONE);
            activity.mediaLoadingBar.setVisibility(View.GONE);
            activity.startAnswerTimer();
        }else{
            // The extension decides between audio and image. A URL ending in clip.m4a?token=1
            // gives m4a, because the query is dropped. The check is case-sensitive, so an
            // extension written as MP3 takes the image path.
            if(MimeTypeMap.getFileExtensionFromUrl(activity.currentQuestion.url).equals("mp3")
                    || MimeTypeMap.getFileExtensionFromUrl(activity.currentQuestion.url).equals("m4a")) {
                activity.questionImage.setVisibility(View.GONE);
                // For audio, "server" plays the url, "firebase" plays the Storage reference, and
                // any other value plays the url.
                if(activity.loadMediaType.equals("server")){
                    activity.playFromUrl(activity.currentQuestion.url);
                }else if(activity.loadMediaType.equals("firebase")){
                    activity.playFromStorage(activity.currentQuestion.firestorageref);
                }else{
                    activity.playFromUrl(activity.currentQuestion.url);
                }
            }else{
                // For images the same three-way routing applies, using the image loaders instead
                // of the player.
                if(activity.loadMediaType.equals("server")){
                    activity.loadImageFromServer(activity.currentQuestion.url);
                }else if(activity.loadMediaType.equals("firebase")){
                    activity.loadImageFromStorage(activity.currentQuestion.firestorageref);
                }else{
                    activity.loadImageFromServer(activity.currentQuestion.url);
                }
            }
        }
    }

    // Picks the message from the scores of the first two questions.
    public static void updateResultMessage(QuizPrepareActivity activity) {
        // q2Score is checked first. For example, q2Score 1 and q1Score 0 gives
        // removerOnlyMessage; both at 0 gives noStreakMessage.
        if (activity.q2Score > 0) {
            if (activity.q1Score > 0) {
                activity.logMessage = activity.removerWrongMessage;
            } else {
                activity.logMessage = activity.removerOnlyMessage;
            }
        } else if (activity.q1Score > 0) {
            activity.logMessage = activity.wrongOnlyMessage;
        } else {
            activity.logMessage = activity.noStreakMessage;
        }
        // logMessage keeps the selected text after logging, so other code can read it from the
        // activity.
        Log.d("BoyMessage", activity.logMessage);
    }

    // Picks the message from the scores of the first three questions.
    public static void updateFinalMessage(QuizPrepareActivity activity) {
        // q3Score takes precedence over q2Score, which takes precedence over q1Score.
        // The eight combinations map to eight messages. For example, q3 1, q2 0 and q1 1
        // gives hintWrongMessage.
        if (activity.q3Score > 0) {
            if (activity.q2Score > 0) {
                if (activity.q1Score > 0) {
                    activity.logMessage = activity.hintRemoverWrongMessage;
                } else {
                    activity.logMessage = activity.hintRemoverMessage;
                }
            } else if (activity.q1Score > 0) {
                activity.logMessage = activity.hintWrongMessage;
            } else {
                activity.logMessage = activity.hintOnlyMessage;
            }
        } else if (activity.q2Score > 0) {
            if (activity.q1Score > 0) {
                activity.logMessage = activity.finalRemoverWrongMessage;
            } else {
                activity.logMessage = activity.finalRemoverMessage;
            }
        } else if (activity.q1Score > 0) {
            activity.logMessage = activity.finalWrongMessage;
        } else {
            activity.logMessage = activity.finalNoStreakMessage;
        }
        Log.d("BoyMessage", activity.logMessage);
    }

    /**
     * Sets the text, makes it visible and fades it in; this method does not hide it again.
     */
    public static void showFeedback(QuizPrepareActivity activity, String message){

        activity.feedbackText.setText(message);
        activity.feedbackText.setVisibility(View.VISIBLE);
        activity.feedbackText.startAnimation(activity.fadeInAnimation);

    }

    /**
     * url must be non-null, because it is logged with toString before the load. Corners are
     * rounded with radius 20 and the placeholder drawable shows if the load fails.
     */
    public final void loadImageFromServer(String url){
        Log.d("firestore", "Load from server: " + url.toString());
        questionImage.setVisibility(View.VISIBLE);
        com.squareup.picasso.RequestCreator request = com.squareup.picasso.Picasso.get().load(url);
        request.error(R.drawable.placeholder);
        request.transform(new CornerTransform(20));
        // DialogHost receives Picasso's success or error callback together with this activity and
        // the url.
        request.into( questionImage, new DialogHost(3,this ,url));
    }

    /**
     * Shows the loading bar, then asks Storage for a download URL of the child path. Success goes
     * to QuizPrepareReportListener and failure to QuizPrepareUploadListener.
     */
    public final void loadImageFromStorage(String ref){

        mediaLoadingBar.setVisibility(View.VISIBLE);
        storage.child(ref).getDownloadUrl().addOnSuccessListener(new QuizPrepareReportListener(this)).addOnFailureListener(new QuizPrepareUploadListener(this));

    }
    /**
     * Reuses one MediaPlayer. reset() returns an existing player to its idle state so
     * setDataSource may be called again, and a null field gets a fresh player. An IOException
     * releases the player and sends MEDIA_ERROR_UNKNOWN with MEDIA_ERROR_IO to a
     * QuizErrorListener, so a synchronous failure reaches the same handler as an asynchronous
     * error.
     */
    public final void playFromUrl(String url) {
        mediaLoadingBar.setVisibility(View.VISIBLE);
        MediaPlayer mediaPlayer = this.mediaPlayer;
        if (mediaPlayer == null) {
            this.mediaPlayer = new MediaPlayer();
        } else {
            mediaPlayer.reset();
        }
        try {
            this.mediaPlayer.setDataSource(url);
            this.mediaPlayer.prepareAsync();
            this.mediaPlayer.setOnPreparedListener(new GamePreparedListener(this,0));
            this.mediaPlayer.setOnCompletionListener(new MediaCompletionListener(0));
            this.mediaPlayer.setOnErrorListener(new QuizErrorListener(this,0));
        } catch (IOException e) {
            this.mediaPlayer.release();
            new QuizErrorListener(this, 0).onError(this.mediaPlayer, MediaPlayer.MEDIA_ERROR_UNKNOWN, MediaPlayer.MEDIA_ERROR_IO);
        }
    }

    /**
     * Like loadImageFromStorage but for audio. Here QuizPrepareUploadListener receives the
     * download URL on success, and QuizPrepareErrorListener handles failure.
     */
    public final void playFromStorage(String fileDirext){
        Log.d("LoadMediaType", "LoadMedia: From Storage");
        mediaLoadingBar.setVisibility(View.VISIBLE);
        storage.child(fileDirext).getDownloadUrl().addOnSuccessListener(new QuizPrepareUploadListener(this)).addOnFailureListener(new QuizPrepareErrorListener(this));



    }
    /**
     * Builds a Google Mobile Ads loader for adUnitId. NativeAdLoadListener receives the loaded ad
     * along with the template view and a slide-from-top animation, and AdFailedListener is given
     * the template view for load failures.
     */
    public final void loadNativeAd(TemplateView templateView, String adUnitId) {
        Animation animSlideUp = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_from_top);
        com.google.android.gms.ads.AdLoader.Builder adLoaderBuilder = new com.google.android.gms.ads.AdLoader.Builder(this, adUnitId);
        adLoaderBuilder.forNativeAd(new NativeAdLoadListener(this, templateView, animSlideUp, 4));
        adLoaderBuilder.withAdListener(new AdFailedListener(templateView, 2));
        com.google.android.gms.ads.AdLoader adLoader = adLoaderBuilder.build();

        // Builds the ad request and starts loading the native ad
        adLoader.loadAd(new AdRequest.Builder().build());
    }

    @SuppressLint("MissingPermission")
    public final void startAnswerTimer() {

        vibrate();

            answerTimer = new DelayedRunnable(this);
            answerTimer.start();

    }

    /**
     * A ClickTracker is constructed only when soundOn is true, and the instance is not kept.
     */
    public final void initAnalytics() {

        if (soundOn) {

            new ClickTracker(getApplicationContext());

        }
    }

    @Override
    public final void onBackPressed() {
        // While playNowButton is disabled, pressing back does not leave directly. A dialog titled
        // strings.canlosepoint offers strings.exit, handled by DialogActionListener with index 4,
        // and strings.playnow, which dismisses. When the button is enabled, the default back
        // behaviour runs.
        if (!playNowButton.isEnabled()) {
            compat.DialogBuilder builder = new compat.DialogBuilder(this);
            
            dialog.AlertDialogParams parameter = ((dialog.AlertDialogParams) builder.params);
            parameter.title = strings.canlosepoint;
            parameter.iconId = R.drawable.alaramic;
            builder.setPositiveButton(strings.exit, new DialogActionListener(this,4));
            builder.setNegativeButton(strings.playnow, new DismissClickListener(4));
            builder.show();
        } else {
            super.onBackPressed();
        }
    }

    @SuppressLint("MissingPermission")
    public final void vibrate() {
        // All three conditions must hold. API 26 and later play vibratePattern once, because -1
        // means no repeat; older versions get a single 30 ms pulse.
        if (vibrationOn && canVibrate && vibrator.hasVibrator()) {
            if (Build.VERSION.SDK_INT >= 26) {
                vibrator.vibrate(VibrationEffect.createWaveform(vibratePattern, -1));
            } else {
                vibrator.vibrate(30);
            }
        }
    }

    @Override
    public final void onUserEarnedReward(com.google.android.gms.ads.rewarded.RewardItem item) {
        // Both reward prompts are hidden on every reward, whichever branch follows.
        tapToGetText.setVisibility(View.GONE);
        getRemoverText.setVisibility(View.GONE);
        // Below 3 the count is raised straight to 3; for example a stored 1 becomes 3 in
        // preferences, both counters show 3, and getRemoverText is disabled. At 3 or more nothing
        // is stored, and only a toast is shown.
        if (quizCount < 3) {
            SharedPreferences.Editor editor = getApplicationContext()
                    .getSharedPreferences("gtssharedataremovercount", 0).edit();
            // Only this game's count is set, the other keys in the file stay. commit()
            // writes synchronously before the UI is updated.
            editor.putInt("quizcount", 3);
            editor.commit();
            quizCount = 3;
            quizCountText.setText("" + quizCount);
            removerCountText.setText("" + quizCount);
            if (quizCount == 3) {
                getRemoverText.setEnabled(false);
            } else {
                getRemoverText.setEnabled(true);
            }
        } else {
            getRemoverText.setEnabled(false);
            Toast.makeText(this, "Only 3 Removers", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public final void onDestroy() {
        // The player is released and set to null before super.onDestroy so its native resources
        // are freed and the field no longer points at a released player.
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        if (answerTimer != null) {
            answerTimer.cancel();
        }

        // The native ad is destroyed only if one was set on the field.
        if(nativeAd!=null){
            nativeAd.destroy();
        }
        super.onDestroy();
    }
}
