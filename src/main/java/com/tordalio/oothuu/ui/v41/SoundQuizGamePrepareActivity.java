/*
 * Runs a timed multiple-choice quiz screen. Each question carries its choices as a JSON string and
 * an optional media URL, which is shown as an image or played as audio before a countdown starts.
 * onCreate must run first: it binds the views, builds the answers list that backs the adapter,
 * reads the remover count and the sound and vibration settings from shared preferences, and places
 * ads from a remote config JSON. It also registers the observers and click listeners that call
 * back into the activity. showQuestion resets the screen for one question, refills the shared
 * answers list, and then loads an image, loads audio through MediaPlayer or a storage download
 * URL, or starts the countdown at once when there is no media. The MediaPlayer and countdown kept
 * in fields are released or cancelled on a plain back press and in onDestroy.
 */
package com.tordalio.oothuu.ui.v41;

import com.tordalio.oothuu.R;

import app.util.holder.TaggedHolder;

import listeners.AdFailedListener;
import listeners.TaggedClickListener;

import compat.DialogBuilder;

import app.ui.listeners.SoundQuizClickListener;
import app.ui.listeners.ReportUploadListener;
import app.ui.listeners.SoundQuizControlListener;
import app.ui.listeners.SoundQuizObserver;
import app.ui.listeners.GamePreparedListener;
import app.ui.listeners.MediaCompletionListener;
import app.ui.listeners.QuizErrorListener;
import app.ui.listeners.AdLoadCallback;

import app.ads.AdsRepository;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.AdLoader.Builder;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;

import androidx.lifecycle.ViewModelProvider;

import app.util.StringUtils;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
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
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.ads.nativetemplates.TemplateView;
import com.tordalio.oothuu.model.AnswerModel;
import com.tordalio.oothuu.model.Question;
import com.tordalio.oothuu.model.StringResModel;
import com.tordalio.oothuu.model.UserModel;

import android.webkit.MimeTypeMap;

import app.callbacks.QuestionDialogHolder;

import app.base.ImageLoaderFactory;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import dialog.AlertDialogParams;

import android.os.VibrationEffect;

import app.tracking.ClickTracker;

import java.io.IOException;
import java.util.ArrayList;

import com.google.android.gms.ads.nativead.NativeAd;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd;

import com.google.android.gms.ads.rewarded.RewardItem;

import remoteconfig.RemoteConfig;

import configsettings.CacheConfig;

import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;

import app.game.GameAdapter;

import app.tasks.QuizRepository;

import app.image.CornerTransform;

import app.data.RewardRepository;

import nativead.NativeAdLoadListener;

import app.quiz.listeners.QuizAnimatorListener;
import app.quiz.listeners.DismissClickListener;
import app.quiz.listeners.DialogActionListener;
import app.quiz.listeners.DelayedRunnable;

import libraryversion.DispatchHolder;

/**
 * Sound quiz screen. Each question either plays audio or shows an image, then a countdown runs,
 * and ads are placed from remote config. As a OnUserEarnedRewardListener it refills removers to 3 when a
 * rewarded ad pays out.
 */
public class SoundQuizGamePrepareActivity extends AppCompatActivity implements OnUserEarnedRewardListener {
    /**
     * Zero used to initialise the counters and as the threshold in both message selectors, where a
     * counter takes effect only when it is strictly greater than this.
     */
    public static final int DEFAULT_VALUE;
    public TextView timerView;
    public ImageView adBadgeC;
    public RewardedInterstitialAd interstitialAd;
    public TextView nextLevelView;
    public MediaPlayer mediaPlayer;
    public TextView levelText;
    public TextView questionView;
    public TextView tapHintView;
    public ProgressBar progressBar;
    public Button playButton;
    public ProgressBar mediaLoadingBar;
    public Button removerButton;
    public ProgressBar loadingBar;
    public Button hiddenButton;
    public Animation readyAnim;
    public Button selectButton;
    public Animation fadeInAnim;
    public Animation messageAnim;
    public Animation pulseAnim;
    public Vibrator vibrator;
    public QuizRepository quizRepository;
    public AlertDialog alertDialog;
    public String removerMessage;
    public UserModel user;
    public String msgK;
    public ArrayList questions;
    public String msgL;
    public ArrayList answers;
    public String removerMessageB;
    public String removerMessageC;
    public String msgA;
    public int removerValue;
    public String msgB;
    public TextView levelView;
    public String msgC;
    public TextView messageView;
    public String msgD;
    public TextView scoreView;
    public String msgE;
    public TextView guessView;
    public String msgF;
    public TextView guessLabel;
    public String msgG;
    public TextView removersLabel;
    public String msgH;
    public TextView coinsViewA;
    public String msgI;
    public TextView coinsViewB;
    public String msgJ;
    public TextView freeRemoverButton;
    public String msgM;
    public TextView descView;
    public String msgN;
    public TextView freeRemoverDesc;
    public String extraMessage;
    public TextView loadingText;
    public String lastMessage;
    public LottieAnimationView animationView;
    public String bannerAdUnitId;
    public DatabaseReference errorReportRef;
    public Question currentQuestion;
    public StringResModel strings;
    public String language;
    public RemoteConfig remoteConfig;
    public int selectedIndex;
    public ConstraintLayout overlayLayout;
    public ConstraintLayout bannerLayoutA;
    public ConstraintLayout bannerLayoutB;
    public ImageView questionImage;
    public FrameLayout bannerFrame;
    public ImageView playerImage;
    public FrameLayout bannerFrameB;
    public ImageView headerImage;
    public NativeAd nativeAd;
    public ImageView hintImage4;
    public ImageView soundToggle;
    public ImageView hintImage5;
    public ImageView vibrationToggle;
    public ImageView hintImage6;
    public RecyclerView recycler;
    public ImageView hintImage2;
    public GameAdapter gameAdapter;
    public ImageView hintImage3;
    public com.google.firebase.storage.StorageReference storage;
    public TextView readyText;
    public ImageView helpImage;
    public TextView stageText;
    public ImageView adBadgeA;
    public TextView roundText;
    public ImageView adBadgeB;
    public int questionIndex;
    public boolean answerSelected;
    public int levelId;
    public DelayedRunnable countdownTimer;
    public int q1Score;
    public int q2Score;
    public int q3Score;
    /**
     * Removers the player holds. onCreate loads it from the "musicquizcount" key with a default of
     * 1, and onUserEarnedReward writes 3 to both the field and that key, so the two copies change
     * together.
     */
    public int removerCount;
    /**
     * Shown in levelView at startup. onUserEarnedReward compares against a literal 3 rather than
     * this field, so the two values have to agree.
     */
    public int maxRemovers;
    /**
     * Waveform timings in milliseconds for API 26 and above, alternating off and on and starting
     * with off: no delay, 30 on, 80 off, 30 on, about 140 ms in total.
     */
    public final long[] vibrationPattern;
    public String adUnitId;
    /**
     * Set back to 3 by showQuestion at the start of each question, while readyText shows "READY".
     */
    public int readyCount;
    /**
     * Final and set to true in the constructor, so in vibrate only the user setting and the
     * hardware check can block vibration.
     */
    public final boolean hasVibratorFlag;
    public boolean adReadyFlag;
    /**
     * Set back to false by every ad placement in onCreate that shows a badge.
     */
    public boolean adsHidden;
    /**
     * Loaded from preferences in onCreate. It stays true when the key is missing or cannot be read
     * as a boolean.
     */
    public boolean soundEnabled;
    public boolean vibrationEnabled;
    /**
     * The constructor default is replaced in onCreate by the "load_media_type" remote config
     * string, which showQuestion then reads for every audio question.
     */
    public String mediaSource;
    public int removerPoint;
    public int answerPoint;

    static {
        DEFAULT_VALUE = 0;
    }

    /**
     * Sets the start values: counters at zero, one remover until preferences are read, a cap of 3,
     * a ready count of 3, sound and vibration on, and storage as the media source.
     */
    public SoundQuizGamePrepareActivity() {
        super();
        SoundQuizGamePrepareActivity activity1 = this;
        activity1.questionIndex = DEFAULT_VALUE;
        activity1.answerSelected = false;
        activity1.levelId = DEFAULT_VALUE;
        activity1.countdownTimer = null;
        activity1.q1Score = DEFAULT_VALUE;
        activity1.q2Score = DEFAULT_VALUE;
        activity1.q3Score = DEFAULT_VALUE;
        // onCreate overwrites this with the stored count, whose default is also 1, so a missing
        // preference behaves the same as this value.
        activity1.removerCount = 1;
        activity1.maxRemovers = 3;
        this.vibrationPattern = new long[]{0, 30, 80, 30};
        activity1.adUnitId = "";
        activity1.readyCount = 3;
        this.hasVibratorFlag = true;
        activity1.adReadyFlag = false;
        activity1.adsHidden = false;
        activity1.soundEnabled = true;
        activity1.vibrationEnabled = true;
        activity1.mediaSource = "firebase";
        activity1.removerPoint = DEFAULT_VALUE;
        activity1.answerPoint = DEFAULT_VALUE;
    }

    // Picks the message from the first two counters.
    public static void selectRemoverMessage(SoundQuizGamePrepareActivity activity1) {
        // Only whether each counter is above zero matters, so a negative count reads the same as
        // zero. Both q2 and q1 give removerMessageB, q2 only gives removerMessageC, q1 only gives
        // msgA, and neither gives msgB.
        if (activity1.q2Score > DEFAULT_VALUE) {
            if (activity1.q1Score > DEFAULT_VALUE) {
                activity1.removerMessage = activity1.removerMessageB;
            } else {
                activity1.removerMessage = activity1.removerMessageC;
            }
        } else {
            if (activity1.q1Score > DEFAULT_VALUE) {
                activity1.removerMessage = activity1.msgA;
            } else {
                activity1.removerMessage = activity1.msgB;
            }
        }

        Log.d("BoyMessage", activity1.removerMessage);
    }

    // Picks the message from all three counters.
    public static void selectFullRemoverMessage(SoundQuizGamePrepareActivity activity1) {
        // q3Score splits first, then q2, then q1, covering all eight combinations. All three give
        // msgC; q3 and q2 give msgD; q3 and q1 give msgE; q3 only gives msgF. q2 and q1 give msgG;
        // q2 only gives msgH; q1 only gives msgI; none gives msgJ.
        if (activity1.q3Score > DEFAULT_VALUE) {
            if (activity1.q2Score > DEFAULT_VALUE) {
                if (activity1.q1Score > DEFAULT_VALUE) {
                    activity1.removerMessage = activity1.msgC;
                } else {
                    activity1.removerMessage = activity1.msgD;
                }
            } else {
                if (activity1.q1Score > DEFAULT_VALUE) {
                    activity1.removerMessage = activity1.msgE;
                } else {
                    activity1.removerMessage = activity1.msgF;
                }
            }
        } else {
            if (activity1.q2Score > DEFAULT_VALUE) {
                if (activity1.q1Score > DEFAULT_VALUE) {
                    activity1.removerMessage = activity1.msgG;
                } else {
                    activity1.removerMessage = activity1.msgH;
                }
            } else {
                if (activity1.q1Score > DEFAULT_VALUE) {
                    activity1.removerMessage = activity1.msgI;
                } else {
                    activity1.removerMessage = activity1.msgJ;
                }
            }
        }

        Log.d("BoyMessage", activity1.removerMessage);
    }

    /**
     * Static, so callers pass the activity. The index must be valid for questions, because get
     * throws IndexOutOfBoundsException otherwise. The method resets the per-question UI, parses
     * the choices, then picks a media path from the question URL.
     */
    public static void showQuestion(SoundQuizGamePrepareActivity activity1, int i) {
        activity1.readyCount = 3;
        activity1.readyText.setText("READY");
        View v = activity1.readyText;
        v.setVisibility(0);
        activity1.questionView.startAnimation(activity1.fadeInAnim);
        // The visibility codes 0, 4 and 8 are VISIBLE, INVISIBLE and GONE. The overlay keeps its
        // layout space while the next-level and tap hints collapse.
        activity1.overlayLayout.setVisibility(4);
        // The removers label is disabled here, and nothing in this method turns it back on.
        activity1.removersLabel.setEnabled(false);
        activity1.nextLevelView.setVisibility(8);
        activity1.tapHintView.setVisibility(8);
        // Shown while media loads. The empty-URL branch below and startCountdown both hide it
        // again.
        activity1.mediaLoadingBar.setVisibility(0);
        activity1.currentQuestion = (Question) activity1.questions.get(i);
        TextView questionText = activity1.questionView;
        ImageLoaderFactory.setText(new StringBuilder(), activity1.currentQuestion.question, "", questionText);
        // Clears and refills in place the same list instance that was passed to GameAdapter in
        // onCreate. notifyDataSetChanged below then tells the adapter its contents changed.
        activity1.answers.clear();
        try {
            // Each element needs "answer" and "correct". For example,
            // [{"answer":"Cat","correct":false},{"answer":"Dog","correct":true}] yields two
            // AnswerModel entries in that order. If an element lacks a key or the string is not a
            // JSON array, the exception stops the loop, the stack trace is printed, and any
            // answers parsed before it remain.
            JSONArray array1 = new JSONArray(activity1.currentQuestion.choice_array);
            int index = 0;
            while (index < array1.length()) {
                JSONObject item = array1.getJSONObject(index);
                AnswerModel answerModel = new AnswerModel();
                answerModel.answer = item.getString("answer");
                answerModel.correct = item.getBoolean("correct");
                activity1.answers.add(answerModel);
                index++;
            }
        } catch (JSONException exception1) {
            exception1.printStackTrace();
        }
        // Runs even after a parse failure, so the list shows whatever was added, possibly nothing.
        activity1.gameAdapter.notifyDataSetChanged();

        // An empty URL marks a text-only question. The image view and loading bar are hidden, the
        // countdown starts immediately, and the method returns before the extension check.
        if (activity1.currentQuestion.url.equals("")) {
            activity1.questionImage.setVisibility(8);
            activity1.mediaLoadingBar.setVisibility(8);
            activity1.startCountdown();
            return;
        }
        // Audio questions are played, anything else is shown as an image.
        if (!MimeTypeMap.getFileExtensionFromUrl(activity1.currentQuestion.url).equals("mp3") && !MimeTypeMap.getFileExtensionFromUrl(activity1.currentQuestion.url).equals("m4a")) {
            // Any URL whose extension is not exactly mp3 or m4a lands here, for example photo.png.
            // The match is case-sensitive, so clip.MP3 also comes here.
            activity1.loadQuestionImage(activity1.currentQuestion);
        } else {
            activity1.questionImage.setVisibility(8);
            // Only an exact "firebase" resolves firestorageref through storage. "server", an empty
            // string and any other value all play currentQuestion.url directly.
            if (activity1.mediaSource.equals("server")) {
                activity1.loadNormalMedia(activity1.currentQuestion.url);
            } else {
                if (activity1.mediaSource.equals("firebase")) {
                    activity1.loadStorageMedia(activity1.currentQuestion.firestorageref);
                } else {
                    activity1.loadNormalMedia(activity1.currentQuestion.url);
                }
            }
        }
    }

    /**
     * Shows s in messageView and replays messageAnim. The view starts GONE in onCreate, so the
     * first call is what makes it visible.
     */
    public static void showMessage(SoundQuizGamePrepareActivity activity1, String s) {
        activity1.messageView.setVisibility(0);
        activity1.messageView.setText(s);
        activity1.messageView.startAnimation(activity1.messageAnim);
    }

    /**
     * Makes the image view visible, then loads question.url through Picasso, passing the same
     * drawable id for both drawable arguments and applying a CornerTransform of 15. The
     * QuestionDialogHolder given to into is notified when the load succeeds or fails; this method
     * does not start the countdown itself.
     */
    public final void loadQuestionImage(Question question) {
        this.questionImage.setVisibility(0);
        RequestCreator imageRequest = ImageLoaderFactory.loadImage(Picasso.get(), question.url, 2131165547, 2131165547);
        imageRequest.transform(new CornerTransform(15));
        imageRequest.into(this.questionImage, new QuestionDialogHolder(this, question, 4, false));
    }

    /**
     * Reuses one MediaPlayer across questions. The first call creates it, and later calls reset it
     * to the idle state, which setDataSource requires before a new source can be set.
     */
    public final void loadNormalMedia(String mediaUrl) {
        Log.d("LoadMediaType", "LoadMedia: Normal");
        this.mediaLoadingBar.setVisibility(0);
        if (this.mediaPlayer == null) {
            this.mediaPlayer = new MediaPlayer();
        } else {
            this.mediaPlayer.reset();
        }
        try {
            this.mediaPlayer.setDataSource(mediaUrl);
            // prepareAsync returns at once. Readiness is reported to GamePreparedListener and
            // failures to QuizErrorListener, both built with this activity and tag 1.
            this.mediaPlayer.prepareAsync();
            this.mediaPlayer.setOnPreparedListener(new GamePreparedListener(this, 1));
            this.mediaPlayer.setOnCompletionListener(new MediaCompletionListener(1));
            this.mediaPlayer.setOnErrorListener(new QuizErrorListener(this, 1));
        } catch (IOException ioException) {
            this.mediaPlayer.release();
            new QuizErrorListener(this, 1).onError(this.mediaPlayer, MediaPlayer.MEDIA_ERROR_UNKNOWN, MediaPlayer.MEDIA_ERROR_IO);
        }
    }

    /**
     * Resolves mediaPath against the storage root set in onCreate into a download URL. The result
     * goes to ReportUploadListener and a failure to TaggedHolder with tag 7, both given this
     * activity. Nothing is played until that lookup finishes, and the loading bar stays visible
     * meanwhile.
     */
    public final void loadStorageMedia(String mediaPath) {
        Log.d("LoadMediaType", "LoadMedia: From Storage");
        this.mediaLoadingBar.setVisibility(0);
        this.storage.child(mediaPath).getDownloadUrl().addOnSuccessListener(new ReportUploadListener(this)).addOnFailureListener(new TaggedHolder(this, 7));
    }

    /**
     * Builds a native ad request for the given unit. NativeAdLoadListener receives the loaded ad
     * together with the template and a fade-in animation, and AdFailedListener receives load
     * failures for the same template. In this class it is called only from the top_native
     * placement in onCreate.
     */
    public final void loadNativeAd(TemplateView templateView, String adUnitId) {
        Animation fadeIn = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_000d);
        com.google.android.gms.ads.AdLoader.Builder adFuture = new com.google.android.gms.ads.AdLoader.Builder(this, adUnitId);
        adFuture.forNativeAd(new NativeAdLoadListener(this, templateView, fadeIn, 6));
        adFuture.withAdListener(new AdFailedListener(templateView, 3));
        AdLoader adLoader = adFuture.build();
        adLoader.loadAd(new AdRequest.Builder().build());
    }

    /**
     * Hides the media loading bar, gives one vibration, and starts a fresh DelayedRunnable. That
     * runnable is stored in countdownTimer, which is the reference that onBackPressed and
     * onDestroy cancel.
     */
    public final void startCountdown() {
        this.mediaLoadingBar.setVisibility(8);
        this.vibrate();
        this.countdownTimer = new DelayedRunnable(this);
        this.countdownTimer.start();
    }

    /**
     * Constructs a ClickTracker with the application context only when sound is on. The object is
     * not kept, so any effect has to come from its constructor.
     */
    public final void playClickSound() {
        if (this.soundEnabled) {
            new ClickTracker(this.getApplicationContext());
        }
    }

    public final void vibrate() {
        // All three conditions must hold: the user's vibration setting, the flag fixed at true,
        // and hardware that reports it can vibrate.
        if (this.vibrationEnabled && this.hasVibratorFlag && this.vibrator.hasVibrator()) {
            // VibrationEffect needs API 26. A repeat index of -1 plays the pattern once, and older
            // versions get a single 30 ms pulse instead.
            if (Build.VERSION.SDK_INT >= 26) {
                this.vibrator.vibrate(VibrationEffect.createWaveform(this.vibrationPattern, -1));
            } else {
                this.vibrator.vibrate(30);
            }
        }
    }

    /**
     * A disabled play button is treated as a round in progress, so back asks for confirmation.
     * Exit goes to DialogActionListener with tag 7 and play-now goes to DismissClickListener with
     * tag 6. That branch returns without releasing anything. Otherwise the player, timer and
     * native ad are released before the default back handling runs.
     */
    @Override
    public final void onBackPressed() {
        if (!this.playButton.isEnabled()) {
            DialogBuilder dialogBuilder = new DialogBuilder(this);
            ((AlertDialogParams) dialogBuilder.params).message = StringUtils.join(new StringBuilder(), this.strings.canlosepoint, "");
            ((AlertDialogParams) dialogBuilder.params).iconId = 2131165510;
            dialogBuilder.setPositiveButton(StringUtils.join(new StringBuilder(), this.strings.exit, ""), new DialogActionListener(this, 7));
            dialogBuilder.setNegativeButton(StringUtils.join(new StringBuilder(), this.strings.playnow, ""), new DismissClickListener(6));
            dialogBuilder.show();
            return;
        }
        if (this.mediaPlayer != null) {
            this.mediaPlayer.release();
            // Nulling the field makes the check in onDestroy skip a second release of the same
            // player.
            this.mediaPlayer = null;
        }
        if (this.countdownTimer != null) {
            this.countdownTimer.cancel();
        }
        if (this.nativeAd != null) {
            this.nativeAd.destroy();
        }
        super.onBackPressed();
    }

    /**
     * Releases the player and cancels the countdown when the activity is destroyed, which also
     * covers exits that never reach onBackPressed.
     */
    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (this.mediaPlayer != null) {
            this.mediaPlayer.release();
            this.mediaPlayer = null;
        }
        if (this.countdownTimer != null) {
            this.countdownTimer.cancel();
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        this.setContentView(2131492933);
        // Inflates a separate layout with no parent and puts it into an AlertDialog kept in
        // alertDialog. The dialog is created and styled with a transparent background here but is
        // not shown.
        View inflate = LayoutInflater.from(this).inflate(2131493027, null);
        DialogBuilder dialogBuilder = new DialogBuilder(this);
        AlertDialog dialog = dialogBuilder.create();
        this.alertDialog = dialog;
        this.alertDialog.setView(inflate);
        ImageLoaderFactory.styleDialog(this.alertDialog, android.R.color.transparent, false);
        // Storage root reference. loadStorageMedia resolves each question's relative path from it.
        this.storage = com.google.firebase.storage.FirebaseStorage.getInstance().getReference();

        // Reads the stored removers from the same file and key that onUserEarnedReward writes,
        // giving 1 when nothing has been stored yet.
        this.removerCount = this.getApplicationContext().getSharedPreferences("gtssharedataremovercount", 0).getInt("musicquizcount", 1);
        this.adUnitId = AdsRepository.get(this.getApplicationContext()).inter.googlesoundrmer;
        this.loadingBar = (ProgressBar) this.findViewById(2131297020);
        this.loadingBar.setVisibility(8);
        this.bannerFrame = (FrameLayout) this.findViewById(2131296343);
        this.bannerFrameB = (FrameLayout) this.findViewById(2131296406);
        this.adBadgeA = (ImageView) this.findViewById(2131296407);
        this.adBadgeB = (ImageView) this.findViewById(2131297337);
        this.adBadgeC = (ImageView) this.findViewById(2131297338);
        // All three badges start GONE. Only the ad placement block below makes one of them
        // visible.
        this.adBadgeA.setVisibility(8);
        this.adBadgeB.setVisibility(8);
        this.adBadgeC.setVisibility(8);
        // Preloads a rewarded interstitial only when exactly one remover is stored, so a stored 3
        // or 0 skips it. The loading bar is shown, and AdLoadCallback, built with this activity,
        // handles the load result.
        if (this.removerCount == 1) {
            this.loadingBar.setVisibility(0);
            String adId = this.adUnitId;
            RewardedInterstitialAd.load(this, adId, new AdRequest.Builder().build(), new AdLoadCallback(this, 1));
        }
        this.remoteConfig = RemoteConfig.getInstance();
        CacheConfig build = new CacheConfig();
        // A minimum fetch interval of 1 allows a fetch on almost every start. The settings are
        // copied through CacheConfig's constructor before being applied.
        build.minimumFetchInterval = 1;
        CacheConfig configSettings2 = new CacheConfig(build);
        this.remoteConfig.setConfigSettings(configSettings2);
        this.remoteConfig.fetchAndActivate();
        // Replaces the constructor default of "firebase" with whatever the config currently holds
        // for this key.
        this.mediaSource = this.remoteConfig.getString("load_media_type");
        boolean isAd = false;
        String AdFormat = null;
        String adPositionId = null;
        String adSize = null;
        String commonAdConfigJson = this.remoteConfig.getString("song_quiz_aty_ad");
        JSONObject bodyAd = null;
        try {
            // Ad placement comes from the remote config JSON.
            bodyAd = new JSONObject(commonAdConfigJson);
            // Reads isShow, ad_format, ad_unit_id and ad_size in that order before isShow is
            // tested. Malformed JSON or any missing key throws into the empty catch, and no ad or
            // badge is placed.
            isAd = bodyAd.getBoolean("isShow");
            AdFormat = bodyAd.getString("ad_format");
            adPositionId = bodyAd.getString("ad_unit_id");
            adSize = bodyAd.getString("ad_size");
            if (isAd) {
                this.bannerAdUnitId = adPositionId;
                AdSize szAd = null;
                // Only "banner" and "l_banner" map to a size. Any other value leaves szAd null,
                // and only the animated-banner and default calls take szAd.
                if (adSize.equals("banner")) {
                    szAd = AdSize.BANNER;
                } else if (adSize.equals("l_banner")) {
                    szAd = AdSize.LARGE_BANNER;
                }
                // Stays at -1 for an unknown format and falls to the default case. For example,
                // "top_native" becomes 2, which fills the native template and shows adBadgeC.
                int intAdFormat = -1;
                switch (AdFormat) {
                    case "top_banner":
                        intAdFormat = 0;
                        break;
                    case "top_adaptive_banner":
                        intAdFormat = 1;
                        break;
                    case "top_native":
                        intAdFormat = 2;
                        break;
                    case "bottom_banner":
                        intAdFormat = 3;
                        break;
                    case "bottom_adaptive_banner":
                        intAdFormat = 4;
                        break;
                    case "bottom_native":
                        intAdFormat = 5;
                        break;
                    default: {
                    }
                }
                // Top placements fill bannerFrame and show adBadgeB. top_native fills the
                // TemplateView and shows adBadgeC. Bottom placements fill bannerFrameB and show
                // adBadgeA. Every case that shows a badge also resets adsHidden to false.
                switch (intAdFormat) {
                    case 0: {
                        new app.util2.AdLoader(10).loadAnimatedBanner(this, this.bannerFrame, szAd, adPositionId, R.anim.anim_000d);
                        ImageView adBadgeImage2 = this.adBadgeB;
                        Drawable ad_white2 = this.getApplicationContext().getDrawable(2131165477);
                        adBadgeImage2.setImageDrawable(ad_white2);
                        this.adsHidden = false;
                        ImageView adBadgeImage1 = this.adBadgeB;
                        adBadgeImage1.setVisibility(0);
                        break;
                    }
                    case 1:
                        new app.util2.AdLoader(10).loadTopAdaptiveBanner(this, this.bannerFrame, adPositionId);
                        this.adBadgeB.setImageDrawable(this.getApplicationContext().getDrawable(2131165477));
                        this.adsHidden = false;
                        this.adBadgeB.setVisibility(0);
                        break;

                    case 2: {
                        TemplateView native_ad_view = (TemplateView) this.findViewById(2131297339);
                        loadNativeAd(native_ad_view, adPositionId);
                        this.adBadgeC.setImageDrawable(this.getApplicationContext().getDrawable(2131165477));
                        this.adsHidden = false;
                        this.adBadgeC.setVisibility(0);
                        break;
                    }

                    case 3: {
                        new app.util2.AdLoader(10).loadAnimatedBanner(this, this.bannerFrameB, szAd, adPositionId, R.anim.anim_0010);
                        this.adBadgeA.setImageDrawable(this.getApplicationContext().getDrawable(2131165477));
                        this.adsHidden = false;
                        this.adBadgeA.setVisibility(0);
                        break;
                    }

                    case 4: {
                        new app.util2.AdLoader(10).loadBottomAdaptiveBanner(this, this.bannerFrameB, adPositionId);
                        this.adBadgeA.setImageDrawable(this.getApplicationContext().getDrawable(2131165477));
                        this.adsHidden = false;
                        this.adBadgeA.setVisibility(0);
                        break;
                    }

                    case 5:
                        break;

                    // Any unrecognised format loads a plain banner into the top frame using szAd
                    // and shows no badge.
                    default:
                        new app.util2.AdLoader(10).loadBanner(this, this.bannerFrame, szAd, adPositionId);
                        break;
                }
            }
        } catch (JSONException e) {
        }

        // Database reference under "error_report", kept in errorReportRef.
        this.errorReportRef = FirebaseDatabase.getInstance().getReference("error_report");


        this.messageView = (TextView) this.findViewById(2131296416);
        this.hiddenButton = (Button) this.findViewById(2131297066);
        // messageView starts GONE, and showMessage makes it visible.
        this.messageView.setVisibility(8);


        this.recycler = (RecyclerView) this.findViewById(2131296372);
        // A ViewModelProvider scoped to this activity returns the same QuizRepository across
        // configuration changes.
        this.quizRepository = (QuizRepository) new ViewModelProvider((ViewModelStoreOwner) this).get(QuizRepository.class);
        Context context = this.getApplicationContext();
        this.user = new UserModel();
        // Missing user keys become empty strings or 0.
        SharedPreferences sp = context.getSharedPreferences("luckysharedata", 0);
        this.user.lmu_phone = sp.getString("phone", "");
        this.user.password = sp.getString("password", "");
        this.user.facebook_id = sp.getString("facebook_id", "");
        this.user.lmu_id = sp.getInt("lmu_id", 0);
        this.user.point = sp.getInt("point", 0);
        this.user.point_expire_date = sp.getString("point_expire_date", "");
        this.user.lmu_name = sp.getString("lmu_name", "");
        this.strings = RewardRepository.getStrings(this.getApplicationContext());
        SharedPreferences sharedPreferences3 = this.getApplicationContext().getSharedPreferences("lucky", 0);
        // Falls back to "eng" when no language is stored.
        this.language = sharedPreferences3.getString("lang", "eng");
        // Both lists must exist before GameAdapter is built from answers further down.
        this.questions = new ArrayList();
        this.answers = new ArrayList();
        this.vibrationToggle = (ImageView) this.findViewById(2131297381);
        this.soundToggle = (ImageView) this.findViewById(2131296645);
        this.levelView = (TextView) this.findViewById(2131297365);
        this.selectButton = (Button) this.findViewById(2131297364);
        this.readyText = (TextView) this.findViewById(2131296537);
        this.readyText.setVisibility(8);
        this.coinsViewA = (TextView) this.findViewById(2131297065);
        this.coinsViewB = (TextView) this.findViewById(2131297301);
        this.removersLabel = (TextView) this.findViewById(2131297136);
        this.freeRemoverButton = (TextView) this.findViewById(2131296426);
        this.hintImage4 = (ImageView) this.findViewById(2131297029);
        this.hintImage5 = (ImageView) this.findViewById(2131297031);
        this.hintImage6 = (ImageView) this.findViewById(2131297033);
        this.hintImage2 = (ImageView) this.findViewById(2131297028);
        this.hintImage3 = (ImageView) this.findViewById(2131297030);
        this.helpImage = (ImageView) this.findViewById(2131297032);
        // All six hint images start INVISIBLE, so they keep their layout space.
        this.hintImage2.setVisibility(4);
        this.hintImage3.setVisibility(4);
        this.helpImage.setVisibility(4);
        this.hintImage4.setVisibility(4);
        this.hintImage5.setVisibility(4);
        this.hintImage6.setVisibility(4);
        this.vibrator = (Vibrator) this.getSystemService("vibrator");
        this.guessLabel = (TextView) this.findViewById(2131297299);
        this.playButton = (Button) this.findViewById(2131296424);
        this.bannerLayoutA = (ConstraintLayout) this.findViewById(2131296397);
        this.bannerLayoutB = (ConstraintLayout) this.findViewById(2131296360);
        this.headerImage = (ImageView) this.findViewById(2131296487);
        this.guessView = (TextView) this.findViewById(2131297267);
        this.scoreView = (TextView) this.findViewById(2131297265);
        this.playerImage = (ImageView) this.findViewById(2131296719);
        this.animationView = (LottieAnimationView) this.findViewById(2131296846);
        // The adapter is built on the answers list that showQuestion clears and refills in place.
        this.gameAdapter = new GameAdapter(this.answers);
        this.recycler.setAdapter(this.gameAdapter);
        this.questionImage = (ImageView) this.findViewById(2131297039);
        this.levelText = this.findViewById(2131296819);
        this.questionView = (TextView) findViewById(2131297041);
        this.stageText = (TextView) this.findViewById(2131297035);
        this.timerView = (TextView) this.findViewById(2131297036);
        this.roundText = (TextView) this.findViewById(2131297034);
        this.progressBar = (ProgressBar) this.findViewById(2131297022);
        this.mediaLoadingBar = (ProgressBar) this.findViewById(2131297023);
        this.nextLevelView = (TextView) this.findViewById(2131296951);
        this.tapHintView = (TextView) this.findViewById(2131297143);
        this.descView = (TextView) this.findViewById(2131297297);
        this.removerButton = (Button) this.findViewById(2131296425);
        this.freeRemoverDesc = (TextView) this.findViewById(2131297303);
        this.loadingText = this.findViewById(2131297300);
        ImageLoaderFactory.setText(new StringBuilder(), strings.sound_desc, "", descView);
        removerButton.setText("" + strings.removers);
        ImageLoaderFactory.setText(new StringBuilder(), strings.tap_to_get_free_remover, "", freeRemoverDesc);
        playButton.setText("" + strings.tap_to_play);
        ImageLoaderFactory.setText(new StringBuilder(), strings.removers, "", this.removersLabel);
        // levelView shows maxRemovers, which is 3 at this point, while both coin views show the
        // loaded removerCount.
        ImageLoaderFactory.setNumber(new StringBuilder(), maxRemovers, "", this.levelView);
        ImageLoaderFactory.setText(new StringBuilder(), strings.guess, "", this.guessLabel);
        ImageLoaderFactory.setText(new StringBuilder(), strings.nextlevel, "", this.nextLevelView);
        ImageLoaderFactory.setText(new StringBuilder(), strings.selectanswer, "", this.guessView);
        ImageLoaderFactory.setNumber(new StringBuilder(), removerCount, "", this.coinsViewA);
        ImageLoaderFactory.setNumber(new StringBuilder(), removerCount, "", this.coinsViewB);
        this.freeRemoverButton.setVisibility(8);
        this.freeRemoverDesc.setVisibility(8);
        // Loads from user.lmu_phone into playerImage, passing the same drawable id for both
        // drawable arguments. fit sizes the image to the view, and no callback is attached.
        RequestCreator requestCreator = ImageLoaderFactory.loadImage(Picasso.get(), user.lmu_phone, 2131165472, 2131165472);
        requestCreator.fit();
        ImageLoaderFactory.configure(requestCreator);

        requestCreator.into(this.playerImage, null);
        this.readyAnim = AnimationUtils.loadAnimation(this.getApplicationContext(), R.anim.anim_000f);
        // fadeInAnim and messageAnim come from the same resource but are separate instances, so
        // questionView and messageView each run their own copy.
        this.fadeInAnim = AnimationUtils.loadAnimation(this.getApplicationContext(), R.anim.anim_000e);
        this.messageAnim = AnimationUtils.loadAnimation(this.getApplicationContext(), R.anim.anim_000e);
        this.pulseAnim = AnimationUtils.loadAnimation(this.getApplicationContext(), R.anim.anim_003e);
        this.overlayLayout = (ConstraintLayout) this.findViewById(2131296521);
        this.overlayLayout.setVisibility(4);
        this.animationView.addAnimatorListener(new QuizAnimatorListener(this, 2));
        this.hiddenButton.setVisibility(8);
        this.hiddenButton.setOnClickListener(new SoundQuizClickListener(this, 0));
        this.headerImage.setOnClickListener(new TaggedClickListener(3));
        // Both settings default to true. Index 0 holds vibration and index 1 holds sound, matching
        // the order of the adds. If a key holds a non-boolean, getBoolean throws
        // ClassCastException and the empty catch keeps both true.
        boolean soundOn = true;
        boolean vibOn = true;
        try {
            Context context2 = this.getApplicationContext();
            ArrayList list = new ArrayList<>();
            SharedPreferences sharedPreferences2 = context2.getSharedPreferences("luckysharedata", 0);
            list.add(sharedPreferences2.getBoolean("vibrationbool", true));
            list.add(sharedPreferences2.getBoolean("soundbool", true));
            soundOn = ((Boolean) list.get(1)).booleanValue();
            vibOn = ((Boolean) list.get(0)).booleanValue();
        } catch (Exception e2) {
        }
        this.soundEnabled = soundOn;
        this.vibrationEnabled = vibOn;
        // The toggle icons show the loaded state before any click handler is attached.
        if (soundOn) {
            this.soundToggle.setImageDrawable(this.getApplicationContext().getDrawable(2131165327));
        } else {
            this.soundToggle.setImageDrawable(this.getApplicationContext().getDrawable(2131165326));
        }
        if (this.vibrationEnabled) {
            this.vibrationToggle.setImageDrawable(this.getApplicationContext().getDrawable(2131165323));
        } else {
            this.vibrationToggle.setImageDrawable(this.getApplicationContext().getDrawable(2131165324));
        }
        this.soundToggle.setOnClickListener(new SoundQuizClickListener(this, 1));
        this.vibrationToggle.setOnClickListener(new SoundQuizClickListener(this, 2));

        // Each listener class receives this activity and an integer tag that selects its
        // behaviour; the play button uses tag 0 of SoundQuizControlListener.
        this.selectButton.setOnClickListener(new SoundQuizControlListener(this, 1));
        this.tapHintView.setOnClickListener(new SoundQuizControlListener(this, 2));
        this.freeRemoverButton.setOnClickListener(new SoundQuizClickListener(this, 3));
        this.removersLabel.setOnClickListener(new SoundQuizClickListener(this, 4));
        this.nextLevelView.setOnClickListener(new SoundQuizControlListener(this, 3));
        this.adBadgeA.setOnClickListener(new SoundQuizControlListener(this, 4));
        this.adBadgeB.setOnClickListener(new SoundQuizControlListener(this, 5));
        this.adBadgeC.setOnClickListener(new SoundQuizControlListener(this, 6));
        this.playButton.setOnClickListener(new SoundQuizControlListener(this, 0));
        // Four observers are registered on the repository's data with this activity as owner. The
        // adapter's callback is assigned after the first observer and before the other three.
        this.quizRepository.questionData.observe(this, new SoundQuizObserver(this, 0));
        this.gameAdapter.callback = new DispatchHolder(this, 7);
        this.quizRepository.scoreData.observe(this, new SoundQuizObserver(this, 1));
        this.quizRepository.messageData.observe(this, new SoundQuizObserver(this, 2));
        this.quizRepository.statusData.observe(this, new SoundQuizObserver(this, 3));
    }

    @Override
    public final void onUserEarnedReward(RewardItem rewardItem) {
        // The free-remover button and its description are hidden first, whatever the current
        // count.
        this.freeRemoverDesc.setVisibility(8);
        this.freeRemoverButton.setVisibility(8);

        // Below 3, the stored value and the field both become 3 and both counters are redrawn, so
        // a count of 1 becomes 3. At 3 or more nothing is stored, the button is disabled and a
        // short toast appears instead.
        if (this.removerCount < 3) {
            SharedPreferences.Editor editor = this.getApplicationContext().getSharedPreferences("gtssharedataremovercount", 0).edit();
            // Only this game's count is written, the other keys in the file stay. commit
            // writes synchronously, so the new value is stored before the counters are redrawn.
            editor.putInt("musicquizcount", 3);
            editor.commit();
            this.removerCount = 3;
            ImageLoaderFactory.setNumber(new StringBuilder(), removerCount, "", this.coinsViewB);
            ImageLoaderFactory.setNumber(new StringBuilder(), removerCount, "", this.coinsViewA);
            if (this.removerCount == 3) {
                this.freeRemoverButton.setEnabled(false);
            } else {
                this.freeRemoverButton.setEnabled(true);
            }
        } else {
            freeRemoverButton.setEnabled(false);
            Toast.makeText(this, "Only 3 Removers", Toast.LENGTH_SHORT).show();
        }
    }

}
