/*
 * Runs the games hub screen: onCreate binds views, fills their text from the string model, reads
 * the cached user from shared preferences, attaches click handlers and LiveData observers, and
 * loads ads according to a JSON value from remote config. Most handler and callback objects are
 * built from this activity plus an integer that selects their behaviour, so one listener class
 * serves several controls. State that other classes may reach is kept in public fields: the user
 * model, both ad managers, pendingAction and rewardTimeSeconds. onResume reloads the user from
 * preferences and asks the point view model for the available daily reward. handleFreePackClick
 * stores openRewardActivity in pendingAction before it shows the interstitial.
 */
package com.tordalio.oothuu.ui.v20;

import com.tordalio.oothuu.R;

import adapters.AnnouncementAdapter;

import app.util2.AdLoader;
import app.callbacks.MultiHandler;

import ads.AdManager;

import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.VideoOptions;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.recyclerview.widget.RecyclerView;

import androidx.appcompat.app.AlertDialog;
import dialog.AlertDialogParams;
import androidx.appcompat.app.AppCompatActivity;
import app.base.ImageLoaderFactory;

import com.google.android.ads.nativetemplates.TemplateView;
import com.google.android.gms.ads.AdRequest;
import com.tordalio.oothuu.model.AdsModel;
import com.tordalio.oothuu.model.Announcement;
import com.tordalio.oothuu.model.StringResModel;
import com.tordalio.oothuu.model.UserModel;
import com.tordalio.oothuu.ui.V2.GetRewardNowActivity;

import configsettings.CacheConfig;

import network.ApiCallback;

import app.quiz.listeners.DismissClickListener;

import compat.DialogBuilder;

import libraryversion.DispatchHolder;

import app.util.holder.TaggedHolder;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.util.ArrayList;

import androidx.lifecycle.ViewModelProvider;

import listeners.AdFailedListener;
import listeners.GamesDataObserver;
import listeners.GamesMenuListener;
import listeners.GamesNavigationListener;
import listeners.LanguageDialogListener;
import listeners.PointedUserObserver;
import listeners.SimpleClickListener;

import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;

import org.json.JSONException;
import org.json.JSONObject;

import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.DatabaseReference;

import remoteconfig.RemoteConfig;

import app.ads.AdsRepository;
import app.data.RewardRepository;

import app.util.StringUtils;

import app.tracking.ClickTracker;

import app.tasks.PointViewModel;
import viewmodels.PointsCallback;
import app.tasks.QuizRepository;

public class GamesActivity extends AppCompatActivity {

    /**
     * Initial value for rewardTimeSeconds.
     */
    public static final int defaultZero = 0;
    public NativeAd adView;
    public QuizRepository rewardViewModel;
    public StringResModel stringRes;
    public AdsModel adsModel;
    public String languageCode;
    public boolean rewardEarned = false;

    /**
     * Sent as the timetoreward extra by openRewardActivity; no method of this class assigns it, so
     * within this class it stays 0.
     */
    public int rewardTimeSeconds = defaultZero;
    public UserModel userModel;
    /**
     * Editor for the "lucky" file, the same file languageCode is read from; nothing is written or
     * committed through it in this class.
     */
    public SharedPreferences.Editor prefsEditor;

    /**
     * Root of the live_event node; onCreate attaches a value listener to its init child.
     */
    public DatabaseReference liveEventConfig;
    public PointViewModel gameViewModel;

    public RemoteConfig remoteConfig;
    public TextView newQuizTitleView, newQuizDescView, firstWinnerName, userNameView,
            userPointsView, secondWinnerName, firstWinnerPoints, secondWinnerPoints, announceTitleView,
            presentTitleView, quizzTitleView, freePointsLabel, mainWishView, thirdWinnerName,
            thirdWinnerPoints, findImageView, findImageTitleView, awardDescView, awardTitleView,
            dailyRewardView, dailyRewardButtonText, greetingLabel, bannerTitleLabel, getNowLabel;
    public CardView centerAdCard, bottomAdCard;
    public ConstraintLayout layoutPresent, cardLayout;
    public Animation fadeInAnim, pulseAnim, slideAnim;
    public Button oldUserListButton, spinButton, pointsButton, dailyWinnersButton, announceButton, freePresentButton, quizButton;
    public ImageButton backButton;
    public TemplateView centerAdTemplate, bottomAdTemplate;
    public ImageView spinImage, mainImage, secondWinnerImage, thirdWinnerImage, freeImage1,
            freeImage2, freeImage3, freeImage4, gameImage1, gameImage2, gameImage3, firstWinnerImage, backgroundImage;
    public ProgressBar spinProgress, dailyBonusProgress, dailyProgress, dailyProgressBonus, oldUserView, bonus2Progress;

    public ArrayList<Announcement> announcementList;
    public RecyclerView announcementRecycler;
    public AnnouncementAdapter announcementAdapter;
    public FrameLayout bannerFrame;
    /**
     * Raw list that starts empty in onCreate.
     */
    public ArrayList topWinners;
    public AdManager rewardedLoader;
    public AdManager interstitialLoader;
    /**
     * Built in onCreate as a non-cancelable dialog with a transparent window; this class never
     * calls show on it.
     */
    public AlertDialog loadingDialog;

    public ConstraintLayout quizLayout,gameLayout,spinLayout;



    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Layout and view ids are raw resource integers, and the cast to each field's type is
        // implicit, so an id pointing at a view of another type throws ClassCastException on that
        // line.
        setContentView(2131492909);
        remoteConfig = RemoteConfig.getInstance();
        CacheConfig settingsBuilder = new CacheConfig();
        // The settings carry minimumFetchInterval of 1 and are applied before fetchAndActivate, so
        // that fetch runs under them.
        settingsBuilder.minimumFetchInterval = 1L;
        CacheConfig configSettings = new CacheConfig(settingsBuilder);
        remoteConfig.setConfigSettings(configSettings);
        remoteConfig.fetchAndActivate();

        liveEventConfig = FirebaseDatabase.getInstance().getReference("live_event");


        centerAdTemplate = findViewById(2131296469);
        // Both native templates start hidden, so if the ad JSON below fails to parse they stay
        // hidden.
        centerAdTemplate.setVisibility(View.GONE);

        centerAdCard = findViewById(2131297073);
        bottomAdTemplate = findViewById(2131296409);
        bottomAdTemplate.setVisibility(View.GONE);

        spinImage = findViewById(2131296703);
        mainImage = findViewById(2131296778);

        greetingLabel = findViewById(2131296840);
        bannerTitleLabel = findViewById(2131296838);

        bottomAdCard = findViewById(2131296261);

        cardLayout = findViewById(2131296272);
        newQuizTitleView = findViewById(2131296274);
        newQuizDescView = findViewById(2131296273);
        freeImage2 = findViewById(2131297153);
        freeImage3 = findViewById(2131297154);
        freeImage4 = findViewById(2131297155);
        gameImage1 = findViewById(2131297042);
        gameImage2 = findViewById(2131297043);
        gameImage3 = findViewById(2131297044);
        freeImage1 = findViewById(2131296957);
        oldUserListButton = findViewById(2131296670);

        bannerFrame = findViewById(2131296351);
        ConstraintLayout findImageLayout = findViewById(2131296616);
        findImageView = findViewById(2131296617);
        findImageTitleView = findViewById(2131297285);
        awardTitleView = findViewById(2131297334);
        awardDescView = findViewById(2131297332);
        dailyWinnersButton = findViewById(2131296660);
        oldUserView = findViewById(2131296841);
        ImageView decorImage1 = findViewById(2131296669);
        ImageView decorImage2 = findViewById(2131297127);
        ImageView decorImage3 = findViewById(2131296748);
        ImageView decorImage4 = findViewById(2131297130);
        ImageView decorImage5 = findViewById(2131297048);
        ImageView decorImage6 = findViewById(2131297163);
        ImageView decorImage7 = findViewById(2131297131);
        ImageView decorImage8 = findViewById(2131297129);
        ImageView decorImage9 = findViewById(2131296856);
        ImageView decorImage10 = findViewById(2131296640);
        ImageView decorImage11 = findViewById(2131297126);
        layoutPresent = findViewById(2131296836);
        fadeInAnim = AnimationUtils.loadAnimation(this, R.anim.anim_0038);
        pulseAnim = AnimationUtils.loadAnimation(this, R.anim.anim_0039);
        slideAnim = AnimationUtils.loadAnimation(this, R.anim.anim_0010);
        getNowLabel = findViewById(2131297247);
        firstWinnerImage = findViewById(2131296623);
        secondWinnerImage = findViewById(2131297117);
        thirdWinnerImage = findViewById(2131297322);
        spinButton = findViewById(2131296858);
        quizButton = findViewById(2131297058);
        dailyBonusProgress = findViewById(2131297156);
        spinProgress = findViewById(2131297046);
        bonus2Progress = findViewById(2131297165);
        dailyProgressBonus = findViewById(2131296859);
        dailyProgress = findViewById(2131296653);
        firstWinnerName = findViewById(2131296624);
        secondWinnerName = findViewById(2131297118);
        thirdWinnerName = findViewById(2131297323);
        firstWinnerPoints = findViewById(2131296622);
        secondWinnerPoints = findViewById(2131297116);
        thirdWinnerPoints = findViewById(2131297321);
        backgroundImage = findViewById(2131297122);
        announceTitleView = findViewById(2131297242);
        presentTitleView = findViewById(2131297243);
        quizzTitleView = findViewById(2131297233);
        announceButton = findViewById(2131297164);
        pointsButton = findViewById(2131296646);
        freePresentButton = findViewById(2131296652);
        mainWishView = findViewById(2131297410);
        userNameView = findViewById(2131297374);
        userPointsView = findViewById(2131297011);
        freePointsLabel = findViewById(2131296638);
        backButton = findViewById(2131296699);
        // A ViewModelProvider scoped to this activity returns the same instances after a
        // configuration change, so the observers registered below reattach to existing LiveData.
        rewardViewModel = (QuizRepository) new ViewModelProvider((ViewModelStoreOwner) this).get(QuizRepository.class);
        gameViewModel = (PointViewModel) new ViewModelProvider((ViewModelStoreOwner) this).get(PointViewModel.class);
        stringRes = RewardRepository.loadStrings(getApplicationContext());
        // Defaults to "eng" when no language was stored; onResume sends it with every daily reward
        // request.
        languageCode = getApplicationContext().getSharedPreferences("lucky", Context.MODE_PRIVATE).getString("lang", "eng");
        adsModel = AdsRepository.get(getApplicationContext());

        // Rewarded AdManager built with tag 9; the interstitial one below uses tag 8.
        rewardedLoader = new AdManager(this, adsModel.reward.google2, adsModel.reward.facebook, 9);

        topWinners = new ArrayList<>();
        announceTitleView.setText(stringRes.announce);
        presentTitleView.setText(stringRes.freepresentandgame);
        quizzTitleView.setText(stringRes.quizzgamestr);
        freePointsLabel.setText(stringRes.freepointstr);
        // Same id as dailyWinnersButton, so this text is set on that button (Button extends
        // TextView).
        TextView dailyPointWinnerText = findViewById(2131296660);
        dailyPointWinnerText.setText(stringRes.dailypointwinners);
        getNowLabel.setText(stringRes.getnow);
        TextView txtDailySpinTitle = findViewById(2131297235);
        txtDailySpinTitle.setText(stringRes.dailyspin);
        TextView txtGuessTitle = findViewById(2131297232);
        txtGuessTitle.setText(stringRes.guess);
        // The findimgtitle text goes into the view held in findImageView, not into
        // findImageTitleView.
        TextView findImageLabel = findImageView;
        ImageLoaderFactory.appendText(new StringBuilder(), stringRes.findimgtitle, "", findImageLabel);
        TextView awardDescText = findViewById(2131296385);
        ImageLoaderFactory.appendText(new StringBuilder(), stringRes.awdesctv, "", awardDescText);
        TextView awardTitleText = findViewById(2131296386);
        ImageLoaderFactory.appendText(new StringBuilder(), stringRes.awtitletv, "", awardTitleText);
        TextView newQuizTitle = newQuizTitleView;
        ImageLoaderFactory.appendText(new StringBuilder(), stringRes.newquiztitle, "", newQuizTitle);
        TextView newQuizDesc = newQuizDescView;
        ImageLoaderFactory.appendText(new StringBuilder(), stringRes.newquizdesc, "", newQuizDesc);
        TextView wishView = mainWishView;
        ImageLoaderFactory.appendText(new StringBuilder(), stringRes.mainwish, "", wishView);
        // Selecting the view lets a marquee ellipsize, if the layout sets one, scroll without
        // focus.
        mainWishView.setSelected(true);
        interstitialLoader = new AdManager(this, adsModel.inter.google, adsModel.inter.google2, 8);
        spinLayout=findViewById(2131297157);
        gameLayout=findViewById(2131296546);

        LayoutInflater inflater = LayoutInflater.from(this);
        // Inflating with a null parent ignores layout params on the layout's root; the view is
        // then handed to the dialog through setView.
        View dialogView = inflater.inflate(2131493027, null);
        DialogBuilder builder = new DialogBuilder(this);
        AlertDialog dialog = builder.create();
        dialog.setView(dialogView);
        // The transparent window background leaves only the inflated layout's own background
        // visible.
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.setCancelable(false);
        loadingDialog = dialog;

        dailyRewardButtonText = findViewById(2131297344);
        userNameView = findViewById(2131297374);
        ConstraintLayout newLayout = findViewById(2131297341);

        dailyRewardView = findViewById(2131296545);


        new ArrayList<>();
        announcementList = new ArrayList<>();
        // Four placeholder rows with ids 0 to 3 and dotted text fill the recycler until its items
        // list changes.
        announcementList.add(new Announcement(0, "...", ".", "", "...", "...", ""));
        announcementList.add(new Announcement(1, "...", ".", "", "...", "...", ""));
        announcementList.add(new Announcement(2, "...", ".", "", "...", "...", ""));
        announcementList.add(new Announcement(3, "...", ".", "", "...", "...", ""));
        ConstraintLayout announceConstraint = findViewById(2131297343);
        announcementRecycler = findViewById(2131297010);
        ArrayList announcementList2 = announcementList;
        AnnouncementAdapter adapter = new AnnouncementAdapter(0);
        // The adapter holds the same list object as announcementList, so changing announcementList
        // changes the adapter's data, though the recycler only redraws after a notify call.
        adapter.items = announcementList2;
        announcementAdapter = adapter;
        announcementRecycler.setAdapter(adapter);
        userModel = new UserModel();
        // Missing keys fall back to "" or 0; an lmu_id of 0 is then what onResume sends with the
        // daily reward request.
        SharedPreferences sharedpreferences = getSharedPreferences("luckysharedata", Context.MODE_PRIVATE);
        userModel.lmu_phone = sharedpreferences.getString("phone", "");
        userModel.password = sharedpreferences.getString("password", "");
        userModel.facebook_id = sharedpreferences.getString("facebook_id", "");
        userModel.lmu_id = sharedpreferences.getInt("lmu_id", 0);
        userModel.point = (int) sharedpreferences.getInt("point", 0);
        userModel.point_expire_date = sharedpreferences.getString("point_expire_date", "");
        userModel.lmu_name = sharedpreferences.getString("lmu_name", "");

        userNameView.setText(userModel.lmu_name + "");
        // Concatenating with "" turns the int into a String; setText given a bare int would treat
        // it as a string resource id.
        userPointsView.setText(userModel.point + "");
        prefsEditor = getSharedPreferences("lucky", MODE_PRIVATE).edit();
        // Picasso loads from the string stored under phone; fit() waits until mainImage is
        // measured, and the same drawable serves as placeholder and error image.
        RequestCreator imageRequest2 = Picasso.get().load(userModel.lmu_phone);
        imageRequest2.placeholder(2131165472);
        imageRequest2.error(2131165472);
        imageRequest2.fit();
        ImageLoaderFactory.configureRequest(imageRequest2);
        imageRequest2.into(mainImage, null);

        oldUserListButton.setText(stringRes.olduserlist);

        oldUserListButton.setOnClickListener(new GamesNavigationListener(this, 0));

        // registers a listener on live_event/init
        ApiCallback apiCallback = new ApiCallback(this, 4);
        DatabaseReference initQuery = liveEventConfig.child("init");
        // A Firebase value listener fires once with the current data and again after every change
        // for as long as it stays registered.
        initQuery.addValueEventListener(apiCallback);

        // Assigned before any call to show, so the interstitial's callbacks reach this activity
        // from the first display.
        interstitialLoader.interstitialCallbacks = new DispatchHolder(this,2);

        backButton.setOnClickListener(new GamesMenuListener(this, 6));
        backgroundImage.setOnClickListener(new GamesMenuListener(this, 7));

        // Observers bound to this lifecycle only receive values while the activity is at least
        // started and are removed when it is destroyed.
        rewardViewModel.loadState.observe(this, new GamesDataObserver(this, 2));

        rewardedLoader.rewardCallbacks = new TaggedHolder(this, 4);

        layoutPresent.setOnClickListener(new GamesNavigationListener(this, 1));
        cardLayout.setOnClickListener(new GamesMenuListener(this, 8));
        spinButton.setOnClickListener(new GamesMenuListener(this, 9));

        centerAdCard.setOnClickListener(new GamesNavigationListener(this, 2));

        freePointsLabel.setOnClickListener(new GamesMenuListener(this, 10));

        freePresentButton.setOnClickListener(new GamesMenuListener(this, 0));
        pointsButton.setOnClickListener(new GamesMenuListener(this, 1));
        announceButton.setOnClickListener(new GamesMenuListener(this, 2));
        // Built without a reference to this activity, unlike the GamesMenuListener and
        // GamesNavigationListener handlers.
        gameLayout.setOnClickListener(new SimpleClickListener(0));
        spinLayout.setOnClickListener(new SimpleClickListener(1));

        ImageView dailyRewardImage = findViewById(2131296702);
        quizLayout=findViewById(2131296651);

        dailyWinnersButton.setOnClickListener(new GamesMenuListener(this, 3));
        quizButton.setOnClickListener(new GamesMenuListener(this, 4));
        quizLayout.setOnClickListener(new SimpleClickListener(2));

        mainImage.setOnClickListener(new GamesMenuListener(this, 5));

        // Kind 0 observes the boolean that onResume sets to TRUE, kind 1 the user data, and the
        // PointedUserObserver the error stream.
        gameViewModel.pointsLiveData.observe(this,new GamesDataObserver(this,0));
        gameViewModel.userLiveData.observe(this,new GamesDataObserver(this,1));
        gameViewModel.errorLiveData.observe(this,new PointedUserObserver(0));

        try {
            // Expected shape, for example
            // {"isShowCenterNative":true,"isShowBottomNative":false,"isShowBottomBanner":true,"center_native_id":…,"bottom_native_id":…,"bottom_banner_id":…,"bottom_banner_size":"banner"},
            // which loads the center native ad, keeps the bottom template hidden and loads an
            // AdSize.BANNER banner.
            String gameconfig = remoteConfig.getString("game_activity_ad");
            JSONObject json = null;
            try {
                json = new JSONObject(gameconfig);
                // Extract values from the JSON object
                boolean isShowCenterNative = json.getBoolean("isShowCenterNative");
                boolean isShowBottomNative = json.getBoolean("isShowBottomNative");
                boolean isShowBottomBanner = json.getBoolean("isShowBottomBanner");
                String centerNativeId = json.getString("center_native_id");
                String bottomNativeId = json.getString("bottom_native_id");
                String bannerId = json.getString("bottom_banner_id");
                String bannerType = json.getString("bottom_banner_size");


                if (isShowCenterNative) {
                    loadNativeAd(centerAdTemplate, centerNativeId);

                } else {
                    centerAdTemplate.setVisibility(View.GONE);

                }
                if (isShowBottomNative) {

                    loadNativeAd(bottomAdTemplate, bottomNativeId);
                } else {
                    bottomAdTemplate.setVisibility(View.GONE);

                }
                if (isShowBottomBanner) {
                    AdSize adSize;
                    // The size comes from bottom_banner_size: "adaptive" goes to loadAdaptive,
                    // "banner" gives AdSize.BANNER, and any other value passes null as the size to
                    // loadBanner.
                    if (bannerType.equals("adaptive")) {
                        new AdLoader(10).loadAdaptive(this, bannerFrame, bannerId);
                    } else {

                        if (bannerType.equals("banner")) {
                            adSize = AdSize.BANNER;
                        } else {
                            adSize = null;

                        }
                        new AdLoader(10).loadBanner(this, bannerFrame, adSize, bannerId);
                    }
                } else {
                    // Clears any views already in the banner frame when the bottom banner is
                    // switched off.
                    bannerFrame.removeAllViews();
                }
            } catch (JSONException e) {
            }

        } catch (Exception e) {


        }


    }


    @Override
    public final void onDestroy() {
        // Releases whatever NativeAd was stored in adView; the field is null when none was stored.
        NativeAd ad = adView;
        if (ad != null) {
            ad.destroy();
        }

        super.onDestroy();
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Stops both animations while the screen is not in the foreground.
        pulseAnim.cancel();
        fadeInAnim.cancel();
    }

    @Override
    public final void onResume() {
        super.onResume();

        // Reading preferences again on every resume picks up point changes made on other screens;
        // only the points view is refreshed, and the name view keeps its text from onCreate.
        userModel = new UserModel();
        SharedPreferences pref = getSharedPreferences("luckysharedata", Context.MODE_PRIVATE);
        userModel.lmu_phone = pref.getString("phone", "");
        userModel.password = pref.getString("password", "");
        userModel.facebook_id = pref.getString("facebook_id", "");
        userModel.lmu_id = (int) pref.getInt("lmu_id", 0);
        userModel.point = (int) pref.getInt("point", 0);
        userModel.point_expire_date = pref.getString("point_expire_date", "");
        userModel.lmu_name = (String) pref.getString("lmu_name", "");
        ImageLoaderFactory.setNumber(new StringBuilder(), userModel.point, "", userPointsView);

        PointViewModel viewModel = gameViewModel;
        int lmuId = userModel.lmu_id;
        String lang = languageCode;
        // setValue on the main thread notifies active observers at once, so the kind 0
        // GamesDataObserver receives TRUE before the request is queued.
        viewModel.pointsLiveData.setValue(Boolean.TRUE);
        // enqueue runs the call off the main thread; the PointsCallback gets the view model and
        // mode 0 for handling the reply.
        viewModel.apiService.getAvailableDailyReward(lmuId, lang).enqueue(new PointsCallback(viewModel, 0));
        Log.d("GameActivity", "onResume: ");
    }

    /**
     * Static so that listeners holding only the activity can open it. It cannot be cancelled:
     * "watch now" goes through LanguageDialogListener mode 0, and "exit" only dismisses.
     */
    public static void showFreeRewardDialog(GamesActivity activity) {
        // Builds the dialog from the activity's string model, so stringRes must be loaded, which
        // onCreate does.
        DialogBuilder builder = new DialogBuilder(activity);
        AlertDialogParams params = (AlertDialogParams) builder.params;
        params.title = StringUtils.append(new StringBuilder(), activity.stringRes.freetitle, "");
        params.message = StringUtils.append(new StringBuilder(), activity.stringRes.freebody, "");
        builder.setPositiveButton(StringUtils.append(new StringBuilder(), activity.stringRes.watchnow, ""), new LanguageDialogListener(activity, 0));
        builder.setNegativeButton(StringUtils.append(new StringBuilder(), activity.stringRes.exit, ""), new DismissClickListener(1));
        // Not cancelable, so the back key and outside touches do not close the dialog.
        params.cancelable = false;
        builder.show();
    }

    /**
     * After a rewarded ad that gave no reward, the free-point offer is made again.
     */
    public static void continueAfterAd(GamesActivity activity) {
        showFreeRewardDialog(activity);
    }

    /**
     * What runs once the interstitial is over (DispatchHolder kind 2 calls proceed).
     */
    public interface PendingAction {
        void proceed();
    }

    public PendingAction pendingAction;

    /**
     * The free pack: shows the interstitial, then opens the reward screen.
     */
    public final void handleFreePackClick() {
        // Stored before show so the interstitial's completion callback finds the action to run.
        pendingAction = this::openRewardActivity;
        interstitialLoader.show();
    }

    public final void openRewardActivity() {

        // Only the constructor runs; no reference to the tracker is kept.
        new ClickTracker(getApplicationContext());
        Bundle dd = new Bundle();
        // The reward screen receives the countdown in seconds and the text currently shown in
        // dailyRewardView at click time.
        dd.putInt("timetoreward", rewardTimeSeconds);
        dd.putString("dailyreward", dailyRewardView.getText().toString());

        Intent intent = new Intent(this, GetRewardNowActivity.class);
        intent.putExtras(dd);
        startActivity(intent);

    }

    public final void loadNativeAd(TemplateView templateView, String adId) {

        // Video in the native ad starts with sound on.
        VideoOptions adOptions = new VideoOptions.Builder().setStartMuted(false).build();
        com.google.android.gms.ads.AdLoader.Builder builder = new com.google.android.gms.ads.AdLoader.Builder(this, adId);
        // The MultiHandler with kind 3 gets this activity and the target template, so the loaded
        // ad can be placed in the template it was requested for.
        builder.forNativeAd(new MultiHandler(3,this,templateView));
        // On failure the AdFailedListener, holding the same template, handles that slot.
        builder.withAdListener(new AdFailedListener(templateView,0));
        builder.withNativeAdOptions(new NativeAdOptions.Builder().setVideoOptions(adOptions).build());

        // Each call builds a new loader and requests one ad, so onCreate's two calls make separate
        // requests for the center and bottom templates.
        com.google.android.gms.ads.AdLoader loader = builder.build();
        loader.loadAd(new AdRequest.Builder().build());

    }
  }
