/*
 * Shows a reward screen. onCreate reads the user from shared preferences, the ad and string models
 * from their repositories, and the reward time and daily-reward text from the launching intent. It
 * then wires listeners and LiveData observers and asks the RewardViewModel for rewards through
 * requestReward. Remote config supplies a JSON entry that loadAdConfig turns into an adaptive
 * banner, a fixed banner or a native ad, each with its own close icon. showRewardAcceptDialog asks
 * the user to watch a rewarded ad, and showRewardDialog shows a win or lose result that offers
 * sharing only on a win.
 */
package com.tordalio.oothuu.ui.V2;

import com.tordalio.oothuu.R;

import app.quiz.listeners.DialogActionListener;
import app.quiz.listeners.DismissClickListener;
import app.quiz.listeners.ClickListener;

import ads.AdManager;

import compat.DialogBuilder;

import app.ui.listeners.PaginationScrollListener;
import app.ui.listeners.MultiActionClickListener;

import configsettings.CacheConfig;

import app.ads.AdsRepository;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import app.data.RewardRepository;

import nativead.GraphOrNativeAdCallback;

import app.util.StringUtils;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieDrawable;
import com.google.android.ads.nativetemplates.TemplateView;
import com.google.android.gms.ads.AdRequest;
import com.tordalio.oothuu.model.AdsModel;
import com.tordalio.oothuu.model.RewardedModel;
import com.tordalio.oothuu.model.StringResModel;
import com.tordalio.oothuu.model.UserModel;

import app.util.ClickHandler;

import app.util2.AdLoader;

import androidx.appcompat.app.AlertDialog;
import dialog.AlertDialogParams;
import androidx.appcompat.app.AppCompatActivity;
import app.base.ImageLoaderFactory;

import java.util.ArrayList;

import com.google.android.gms.ads.nativead.NativeAd;

import org.json.JSONException;
import org.json.JSONObject;

import app.game.RewardAdapter;

import remoteconfig.RemoteConfig;

import rewards.RewardViewModel;

import listeners.AdFailedListener;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdLoader.Builder;
import app.callbacks.CallbackAdapter;
import app.dispatch.MultiCallback;
import app.ui.findimage.GetRewardObserver;
import app.ui.findimage.RewardCheckedChangeListener;
import app.ui.findimage.RewardDialogClickListener;
import app.tracking.ClickTracker;
import app.image.CircleTransform;

public class GetRewardNowActivity extends AppCompatActivity
{
    /**
     * Raw list handed by reference to the adapter in onCreate, so items added here are the
     * adapter's items too. Its size is sent as the second argument of every reward request.
     */
    public ArrayList items;
    public RewardAdapter adapter;
    public RecyclerView recyclerView;
    public TextView getNowText;
    public CheckBox autoCheckBox;
    public ImageView bannerCloseIcon;
    public ImageView nativeCloseIcon;
    public UserModel user;
    public AdsModel ads;
    public StringResModel strings;
    public String language;
    /**
     * Loading dialog built in onCreate from its own layout with a transparent background. It is
     * created there but not shown.
     */
    public AlertDialog dialog;
    public RewardViewModel viewModel;
    public TextView timeText;
    /**
     * Set from the intent extra "timetoreward". Bundle.getInt gives 0 when that key is absent.
     */
    public int rewardTime = 0 ;
    public TextView dailyRewardText;
    public FrameLayout adContainer;
    public RemoteConfig remoteConfig;
    public boolean rewardEarned = false;
    public AdManager adManager;
    public NativeAd nativeAd;
    public boolean adShowing = false;
    public boolean dialogShown = false;
    public static final int DEFAULT_COUNT = 0;
    public int rewardCount ;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2131492910);
        bannerCloseIcon = findViewById(2131296353);
        // Both close icons start hidden. loadAdConfig makes one visible only when it starts
        // loading an ad in the matching format.
        bannerCloseIcon.setVisibility(View.GONE);
        nativeCloseIcon = findViewById(2131296930);
        nativeCloseIcon.setVisibility(View.GONE);
        adContainer = findViewById(2131296352);
        // Remote config
        remoteConfig = RemoteConfig.getInstance();
        // A CacheConfig with minimumFetchInterval 1 is copied into a second CacheConfig, and that
        // copy is what remote config receives.
        CacheConfig configBuilder = new CacheConfig();
        configBuilder.minimumFetchInterval = 1L;
        CacheConfig configSettings = new CacheConfig(configBuilder);
        remoteConfig.setConfigSettings(configSettings);
        remoteConfig.fetch();
        //LoadAds
        loadAdConfig();
        viewModel = new ViewModelProvider(this).get(RewardViewModel.class);
        items = new ArrayList<>();
        SharedPreferences pref = getApplicationContext().getSharedPreferences("lucky", 0); // 0 - for private mode
        language = pref.getString("lang", "eng");
        strings = RewardRepository.get(getApplicationContext());
        ads = AdsRepository.get(getApplicationContext());
        RewardedModel reward = ads.reward;
        // adManager is built from the rewarded ad ids in ads.reward, so AdsRepository must be read
        // before this line.
        adManager = new AdManager(this, reward.google, reward.facebook, 9);
        // The user is rebuilt from the "luckysharedata" preferences on every create. Missing keys
        // give empty strings or 0, and those values go straight into the reward request.
        UserModel model = new UserModel();
        SharedPreferences sharedPreferences = getSharedPreferences("luckysharedata", 0);
        model.lmu_phone = sharedPreferences.getString("phone", "");
        model.password = sharedPreferences.getString("password", "");
        model.facebook_id = sharedPreferences.getString("facebook_id", "");
        model.lmu_id = sharedPreferences.getInt("lmu_id", 0);
        model.point = sharedPreferences.getInt("point", 0);
        model.point_expire_date = sharedPreferences.getString("point_expire_date", "");
        model.lmu_name = sharedPreferences.getString("lmu_name", "");
        user = model;
        recyclerView = findViewById(2131297074);
        autoCheckBox = findViewById(2131297417);
        getNowText = findViewById(2131297330);
        timeText = findViewById(2131296384);
        dailyRewardText = findViewById(2131297346);
        getNowText.setText(""+strings.getnow);
        String google2 = ads.banner.google2;
        RewardAdapter rewardAdapter = new RewardAdapter();
        rewardAdapter.items = items;
        rewardAdapter.context = this;
        rewardAdapter.button_type = strings.clicktolucky;
        adapter = rewardAdapter;
        recyclerView.setAdapter(adapter);
        // With a null parent, the layout's root layout params are ignored. The inflated view
        // becomes the loading dialog's content.
        View dialogView = LayoutInflater.from(this).inflate(2131493027, null);
        DialogBuilder dialogBuilder = new DialogBuilder(this);
        AlertDialog loadingDialog = dialogBuilder.create();
        loadingDialog.setView(dialogView);
        ImageLoaderFactory.styleDialog(loadingDialog, android.R.color.transparent, false);
        dialog = loadingDialog;

        Bundle bundle = getIntent().getExtras();
        // getExtras() is dereferenced directly, so the launching intent must carry extras.
        rewardTime = bundle.getInt("timetoreward");
        ImageLoaderFactory.setTimeText(new StringBuilder(), rewardTime, "", timeText);
        dailyRewardText.setText(""+bundle.getString("dailyreward"));
        nativeCloseIcon.setOnClickListener(new ClickHandler(this, 9));
        bannerCloseIcon.setOnClickListener(new ClickListener(this, 26));
        autoCheckBox.setOnCheckedChangeListener(new RewardCheckedChangeListener(this));
        adManager.rewardCallbacks = new CallbackAdapter(this, 16);
        recyclerView.addOnScrollListener(new PaginationScrollListener(this, 5));
        // Observers are registered before requestReward runs. One observer class is created with
        // indices 0 to 3, one per LiveData.
        viewModel.rewardLiveData.observe(this, new GetRewardObserver(this, 0));
        viewModel.claimResponse.observe(this, new GetRewardObserver(this, 1));
        viewModel.loading.observe(this, new GetRewardObserver(this, 2));
        viewModel.loadingData.observe(this, new GetRewardObserver(this, 3));
        adapter.owner = new MultiCallback(this, 17);
        // On this first call items is still empty, so the count passed is 0.
        requestReward();
    }

    /**
     * The dialog is not cancelable, so it closes only through its watch button or its exit button.
     */
    public static void showRewardAcceptDialog(GetRewardNowActivity at){
        DialogBuilder dialog = new DialogBuilder(at);
        String title = StringUtils.concat(new StringBuilder(), at.strings.ruacceptv2, "");
        AlertDialogParams params = dialog.params;
        params.title = title;
        params.iconId = 2131165640;
        params.message = StringUtils.concat(new StringBuilder(), at.strings.needtowatchv2, "");
        dialog.setPositiveButton(StringUtils.concat(new StringBuilder(), at.strings.watchnowv2, ""), new DialogActionListener(at, 27));
        dialog.setNegativeButton(StringUtils.concat(new StringBuilder(), at.strings.exit, ""), new DismissClickListener(21));
        params.cancelable = false;
        dialog.show();
    }

    /**
     * After a rewarded ad that gave no reward, the claim is offered again.
     */
    public static void onRewardMissed(GetRewardNowActivity at) {
        showRewardAcceptDialog(at);
    }

    /**
     * Delegates to onBackPressed, so it behaves like the system back button.
     */
    public  void BackClick(View view){
        ClickTracker clickTracker = new ClickTracker(getApplicationContext());
        onBackPressed();
    }

    /**
     * A win picks the confetti animation and shows the share button, and a loss plays the wink
     * animation with share hidden. Both animations loop forever, because the repeat count is set
     * before either branch runs.
     */
    public void showRewardDialog(String title, String description, boolean win) {
        LayoutInflater inflater = LayoutInflater.from(this);
        View myLayout = inflater.inflate(2131493130, null);
        DialogBuilder dialogBuilder = new DialogBuilder(this);
        TextView titleText = myLayout.findViewById(2131296364);
        TextView facebookTV = myLayout.findViewById(2131297228);
        facebookTV.setText(strings.sharetofacebook);
        ImageView facebookIcon = myLayout.findViewById(2131296713);
        ImageView closeIcon =myLayout.findViewById(2131296494);
        TextView name = myLayout.findViewById(2131297227);
        TextView descriptionText = myLayout.findViewById(2131296363);
        Button share = myLayout.findViewById(2131296492);
        LottieAnimationView celebration = myLayout.findViewById(2131296845);
        celebration.setRepeatCount(LottieDrawable.INFINITE);
        if(win) {
            share.setVisibility(View.VISIBLE);
            celebration.setAnimation("confetti.json");
        } else {
            celebration.setAnimation("emoji_wink.json");
            share.setVisibility(View.GONE);
        }
        celebration.playAnimation();
        titleText.setText("" + title);
        // An empty description leaves the text view as the layout defines it.
        if(!description.equals("")) {
            descriptionText.setText(description + "");
        }
        AlertDialog adDialog = dialogBuilder.create();
        adDialog.setView(myLayout);
        adDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        // Because the dialog is not cancelable, back presses and outside taps don't close it.
        // closeIcon's listener receives adDialog.
        adDialog.setCancelable(false);
        adDialog.show();
        // The avatar is requested after show(). It is loaded from user.lmu_phone, then fitted,
        // center-cropped and cut to a circle.
        RequestCreator request = ImageLoaderFactory.load(Picasso.get(), user.lmu_phone, 2131165472, 2131165472);
        request.fit();
        request.centerCrop();
        request.transform(new CircleTransform());
        request.into(facebookIcon, null);
        name.setText(""+user.lmu_name);
        share.setOnClickListener(new RewardDialogClickListener(this, adDialog, win));
        facebookTV.setOnClickListener(new MultiActionClickListener(7, this, myLayout));
        closeIcon.setOnClickListener(new MultiActionClickListener(8, this, adDialog));
    }

    /**
     * Reads the "get_reward_activity_ad" JSON from remote config. All four keys are read before
     * isShow is checked, so any missing key throws a JSONException. That exception is caught and
     * leaves the screen with no ad.
     */
    public void loadAdConfig(){
        adShowing = false;
        String saved = remoteConfig.getString("get_reward_activity_ad");
        try {
            JSONObject jsonObject = new JSONObject(saved);
            boolean show = jsonObject.getBoolean("isShow");
            String adFormat = jsonObject.getString("ad_format");
            String adId = jsonObject.getString("ad_unit_id");
            String adSize = jsonObject.getString("ad_size");
            if (show) {
                // Java matches case labels regardless of their order, so "bottom_native" still
                // reaches its own branch even though default is listed before it. Any other
                // format, including an unknown one, takes the fixed banner path.
                switch (adFormat) {
                    case "bottom_adaptive_banner":
                        new AdLoader(10).loadAdaptiveBanner(this, adContainer, adId);
                        bannerCloseIcon.setImageDrawable(getApplicationContext().getDrawable(2131165477));
                        adShowing = false;
                        bannerCloseIcon.setVisibility(View.VISIBLE);
                        break;
                    case "bottom_banner":
                    default:
                        // Unknown formats fall back to a plain banner
                        AdSize size = null;
                        // Example: ad_size "l_banner" gives AdSize.LARGE_BANNER and "banner" gives
                        // AdSize.BANNER. Any other value leaves size null when it reaches
                        // loadBanner.
                        if (adSize.equals("banner")) {
                            size = AdSize.BANNER;
                        } else if (adSize.equals("l_banner")) {
                            size = AdSize.LARGE_BANNER;
                        }
                        new AdLoader(10).loadBanner(this, adContainer, size, adId, R.anim.anim_0010);
                        bannerCloseIcon.setImageDrawable(getApplicationContext().getDrawable(2131165477));
                        adShowing = false;
                        bannerCloseIcon.setVisibility(View.VISIBLE);
                        break;
                    case "bottom_native":
                        // The native template view is found by id here, and its close icon is
                        // nativeCloseIcon rather than bannerCloseIcon.
                        loadNativeAd(findViewById(2131296409), adId);
                        nativeCloseIcon.setImageDrawable(getApplicationContext().getDrawable(2131165477));
                        adShowing = false;

                        nativeCloseIcon.setVisibility(View.VISIBLE);
                        break;
                }

            }
        } catch (JSONException e) {
            // Invalid ad config: no ad is shown
        }

    }

    /**
     * Builds a Google Mobile Ads loader for one native ad. The success callback gets the template
     * view and the loaded animation, while the failure listener gets only the template view.
     * Loading starts at once with a default AdRequest.
     */
    public void loadNativeAd(TemplateView nativeAdView, String nativeAdUnitId) {
        Animation animation = AnimationUtils.loadAnimation(this.getApplicationContext(), R.anim.anim_000c);
        Builder builder = new Builder(this, nativeAdUnitId);
        builder.forNativeAd(new GraphOrNativeAdCallback(this, nativeAdView, animation, 28));
        builder.withAdListener(new AdFailedListener(nativeAdView, 9));
        com.google.android.gms.ads.AdLoader adLoader = builder.build();
        adLoader.loadAd(new AdRequest.Builder().build());
    }

    /**
     * The first argument is 1 when autoCheckBox is ticked and 0 otherwise. The second is
     * items.size(), so after 10 loaded items the next request passes 10.
     */
    public void requestReward(){
        if(autoCheckBox.isChecked()){
            viewModel.submitReward(1,items.size(),user.lmu_phone,user.password);
        }
        else{
            viewModel.submitReward(0,items.size(),user.lmu_phone,user.password);
        }
    }


    @Override
    public void onDestroy() {
        // Releases the native ad held in nativeAd, if there is one, before the activity is torn
        // down.
        if (nativeAd != null) {
            nativeAd.destroy();
        }
        super.onDestroy();
    }

}
