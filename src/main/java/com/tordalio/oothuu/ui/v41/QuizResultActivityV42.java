/*
 * Shows a quiz result screen. onCreate restores the user from the "luckysharedata" preferences and
 * reads the level, reward value and count from the launching intent. It then sets up views,
 * animations, two AdManager instances and listener objects that each receive this activity.
 * onResume and onPause start and stop the decorative animations. loadAdFromConfig picks a banner
 * or native ad from a remote config JSON entry, showExitDialog builds a non-cancelable prompt from
 * the loaded strings, and onDestroy releases a stored native ad.
 */
package com.tordalio.oothuu.ui.v41;

import com.tordalio.oothuu.R;

import network.ApiCallback;

import app.quiz.listeners.DialogActionListener;
import app.quiz.listeners.DelayedRunnable;
import app.quiz.listeners.DismissClickListener;

import ads.AdManager;

import compat.DialogBuilder;

import listeners.AdFailedListener;
import app.ui.listeners.AdToggleClickListener;
import app.ui.listeners.QuizResultClickListener;
import app.ui.listeners.ResultObserver;

import configsettings.CacheConfig;

import app.ads.AdsRepository;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import com.google.android.gms.ads.AdLoader.Builder;
import com.google.android.gms.ads.AdSize;

import app.data.RewardRepository;

import androidx.lifecycle.ViewModelProvider;

import app.util.StringUtils;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import nativead.NativeAdLoadListener;

import com.google.android.ads.nativetemplates.TemplateView;
import com.google.android.gms.ads.AdRequest;
import com.tordalio.oothuu.model.AdsModel;
import com.tordalio.oothuu.model.StringResModel;
import com.tordalio.oothuu.model.UserModel;

import app.tasks.QuizRepository;

import app.util.holder.TaggedHolder;

import app.util2.AdLoader;

import app.base.ImageLoaderFactory;

import dialog.AlertDialogParams;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;

import com.google.android.gms.ads.nativead.NativeAd;

import org.json.JSONException;
import org.json.JSONObject;

import remoteconfig.RemoteConfig;

public class QuizResultActivityV42  extends AppCompatActivity {

    public ConstraintLayout layoutRoot;
    public ProgressBar progressBar;
    public Vibrator vibrator;
    public TextView tvName,tvPoints,tvCount,tvTitle,tvWatchNow,tvLevel;
    public ImageView ivAvatar,ivStar,ivSpark,ivCoin,ivAdHide,ivAdClose;
    public Animation animScaleIn, animRotate, animSlideUp, animBounce, animPulse;
    public boolean isAdShown = false;
    public int clickCount = 0;
    public String level;
    public int rewardValue=0;
    public UserModel user;
    public QuizRepository quizRepository;
    public AlertDialog dialog;
    public StringResModel stringRes;
    public RemoteConfig remoteConfig;
    public FrameLayout adContainer;
    public NativeAd bannerAd;
    public final long[] vibrationPattern = {0, 50, 200, 100, 100, 300, 100, 30, 50, 30};
    public boolean isAdFailed = false;
    public boolean isAdLoading = false;
    public AdManager rewardedAd;
    public AdManager interstitialAd;
    public AdsModel adsModel;
    /**
     * Both default to true and keep that value when the preference read in onCreate fails.
     */
    public boolean soundOn=true,vibrationOn=true;
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quiz_result_v31);
        Context context = getApplicationContext();
        UserModel userModel = new UserModel();
        // Mode 0 is Context.MODE_PRIVATE; missing keys fall back to empty strings and 0, so a user
        // who never signed in gets lmu_id 0 and point 0.
        SharedPreferences sharedPreferences =
                context.getSharedPreferences("luckysharedata", 0);
        userModel.lmu_phone = sharedPreferences.getString("phone", "");
        userModel.password = sharedPreferences.getString("password", "");
        userModel.facebook_id = sharedPreferences.getString("facebook_id", "");
        userModel.lmu_id = sharedPreferences.getInt("lmu_id", 0);
        userModel.point = sharedPreferences.getInt("point", 0);
        userModel.point_expire_date = sharedPreferences.getString("point_expire_date", "");
        userModel.lmu_name = sharedPreferences.getString("lmu_name", "");
        UserModel userModel2 = userModel;
        user = userModel2;
        Bundle extras = getIntent().getExtras();

        remoteConfig = RemoteConfig.getInstance();
        CacheConfig cacheConfig = new CacheConfig();
        // The interval is set before fetch() so the new setting governs this fetch; the fetched
        // values are read later in loadAdFromConfig.
        cacheConfig.minimumFetchInterval = 1L;
        remoteConfig.setConfigSettings(new CacheConfig(cacheConfig));
        remoteConfig.fetch();
        tvName = findViewById(R.id.lmu_name_tv);
        ivAdClose = findViewById(R.id.ad_close_iv);
        adContainer = findViewById(R.id.container);
        // The close arrow starts hidden and is made visible only by the two top banner cases of
        // loadAdFromConfig.
        ivAdClose.setVisibility(View.GONE);
        // Index 0 holds the vibration flag and index 1 the sound flag, matching the order of the
        // two add calls; any exception leaves both fields at their default of true.
        try {
            ArrayList appsetings = new ArrayList<>();
            Context context2 = getApplicationContext();
            SharedPreferences sharedPreferences2 =
                    context2.getSharedPreferences("luckysharedata", 0);
            appsetings.add(sharedPreferences2.getBoolean("vibrationbool", true));
            appsetings.add(sharedPreferences2.getBoolean("soundbool", true));

            soundOn = (boolean) appsetings.get(1);
            vibrationOn = (boolean) appsetings.get(0);
        }catch (Exception e){}
        // Obtained through ViewModelProvider scoped to this activity, so the same QuizRepository
        // instance is returned across configuration changes for as long as the activity's scope
        // lives.
        quizRepository = new ViewModelProvider(this).get(QuizRepository.class);
        LayoutInflater inflater = LayoutInflater.from(this);
        // The loading dialog is built once here with a transparent background and kept in the
        // dialog field; a null root means the inflated layout gets no parent layout params.
        View dialogView = inflater.inflate(R.layout.dialog_admob_loading, null);
        AlertDialog lmuRevDialogv31 = new DialogBuilder(this).create();
        lmuRevDialogv31.setView(dialogView);

        ImageLoaderFactory.setupDialog(lmuRevDialogv31, android.R.color.transparent, false);
        dialog = lmuRevDialogv31;
        adsModel= AdsRepository.getAds(getApplicationContext());
        stringRes= RewardRepository.getStringRes(getApplicationContext());
        rewardedAd = new AdManager(this, adsModel.reward.google2,adsModel.reward.facebook,9);

        ImageView ivTrophy = findViewById(R.id.trophy_iv);
        layoutRoot = findViewById(R.id.layout_root);
        progressBar = findViewById(R.id.progress_bar);
        ivCoin = findViewById(R.id.coin_iv);
        ivAvatar = findViewById(R.id.avatar_iv);
        tvTitle = findViewById(R.id.title_text_tv);
        tvWatchNow = findViewById(R.id.watch_now_tv);
        tvPoints = findViewById(R.id.quiz_points_tv);
        ivStar = findViewById(R.id.star_iv);
        ivSpark = findViewById(R.id.spark_iv);
        tvCount = findViewById(R.id.ad_count_tv);
        tvLevel = findViewById(R.id.level_ttv);
        ivAdHide = findViewById(R.id.ad_hide_iv);
        ivAdHide.setVisibility(View.GONE);
        animScaleIn = AnimationUtils.loadAnimation(this, R.anim.scale_in);
        animRotate = AnimationUtils.loadAnimation(this, R.anim.rotate_spin);
        animSlideUp = AnimationUtils.loadAnimation(this, R.anim.slide_up);
        animBounce = AnimationUtils.loadAnimation(this, R.anim.bounce_in);
        animPulse = AnimationUtils.loadAnimation(this, R.anim.pulse_glow);
        vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
        extras.getInt("q1");
        extras.getInt("q2");
        extras.getInt("q3");
        extras.getInt("q4");
        extras.getInt("q5");
        // extras is used without a null check, so the launching intent must supply a bundle;
        // rcount is turned into text for tvCount, e.g. 3 becomes "3".
        String level = extras.getString("level");
        this.level=level;
        rewardValue = extras.getInt("rvalue");
        String count= String.valueOf(extras.getInt("rcount"));
        tvCount.setText(count);


        interstitialAd=new AdManager(this,adsModel.inter.google3,adsModel.inter.google4,8);


        // fit() scales the image to ivAvatar's size, and Picasso defers the load until that view
        // has been measured.
        RequestCreator request= ImageLoaderFactory.load(Picasso.get(), user.lmu_phone, R.drawable.avatar_loading_v4, R.drawable.avatar_loading_v4);
        request.fit();
        ImageLoaderFactory.enqueue(request);
        request.into(ivAvatar,null);
        ImageLoaderFactory.appendText(new StringBuilder(),user.lmu_name,"",tvTitle);
        tvLevel.setText(level);
        // Concatenation turns a null freepointstr into the text "null"; the catch covers failures
        // such as stringRes itself being null, which leaves tvPoints unchanged.
        try{
            tvPoints.setText(""+stringRes.freepointstr);
        }catch (Exception e){

        }
        // rewardValue is scaled by 10 before being passed, e.g. an rvalue of 5 gives 50.
        new DelayedRunnable(this,rewardValue*10, 2).start();

        // The observer is bound to this activity's lifecycle, so it only receives updates while
        // the activity is at least started and is removed when it is destroyed.
        quizRepository.data.observe(this,new ResultObserver(this, 0));




        // Both callback holders are assigned before interstitialAd.load() so they are already in
        // place when loading begins; the rewarded ad is not loaded here.
        interstitialAd.interstitialCallbacks=new TaggedHolder(this, 5);
        rewardedAd.rewardCallbacks=new ApiCallback(this,6);
        interstitialAd.load();


        // Coin, points and watch-now taps share one listener class told apart by the index 0, 1 or
        // 2; the two ad toggles likewise use indices 0 and 1.
        ivCoin.setOnClickListener(new QuizResultClickListener(this, 0));
        tvPoints.setOnClickListener(new QuizResultClickListener(this, 1));
        tvWatchNow.setOnClickListener(new QuizResultClickListener(this, 2));
        ivAdHide.setOnClickListener(new AdToggleClickListener(this, 0));
        ivAdClose.setOnClickListener(new AdToggleClickListener(this, 1));


    }
    // Builds a native ad loader for the template and requests an ad
    public final void loadNativeAd(TemplateView template,String adKey) {
        // The template and the slide-in animation go to the success listener, and the same
        // template goes to the failure listener, so either outcome can act on that view.
        Animation anim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_in_top);
        Builder builder = new Builder(this, adKey);

        builder.forNativeAd(new NativeAdLoadListener(this,template,anim,5));
        builder.withAdListener(new AdFailedListener(template, 5));
        com.google.android.gms.ads.AdLoader adLoader = builder.build();
        // A default AdRequest with no extra settings starts the load; the outcome arrives
        // asynchronously through the two listeners.
        adLoader.loadAd(new AdRequest.Builder().build());
    }
    /**
     * Static and given the activity explicitly; it reads context.stringRes, so it must only be
     * called after onCreate has loaded the strings.
     */
    public static void showExitDialog(QuizResultActivityV42 context) {
        DialogBuilder dialogBuilder = new DialogBuilder(context);
        String title = StringUtils.append(new StringBuilder(), context.stringRes.freetitle, "");
        AlertDialogParams params = (AlertDialogParams) dialogBuilder.params;
        params.title = title;
        params.message = StringUtils.append(new StringBuilder(), context.stringRes.freebody, "");
        dialogBuilder.setPositiveButton(StringUtils.append(new StringBuilder(), context.stringRes.watchnow, ""), new DialogActionListener(context, 5));
        dialogBuilder.setNegativeButton(StringUtils.append(new StringBuilder(), context.stringRes.exit, ""), new DismissClickListener(5));
        // With cancelable false, back presses and taps outside do not dismiss the dialog; only its
        // two buttons close it.
        params.cancelable = false;
        dialogBuilder.show();
    }
    @Override
    public final void onBackPressed() {


    }
    @Override
    public final void onResume() {
        super.onResume();
        // Animations restart on every resume, pairing with the clearing and cancelling in onPause.
        ivStar.startAnimation(animBounce);
        tvPoints.startAnimation(animPulse);
        tvWatchNow.startAnimation(animSlideUp);
        ivSpark.startAnimation(animRotate);
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Stop running animations
        tvPoints.clearAnimation();
        tvWatchNow.clearAnimation();
        ivSpark.clearAnimation();
        // Cancelling each Animation object as well as clearing the views stops all five
        // animations, including animBounce and animScaleIn.
        animScaleIn.cancel();
        animRotate.cancel();
        animPulse.cancel();
        animBounce.cancel();
        animSlideUp.cancel();
    }
    // Reads the ad placement from remote config and loads the configured format
    public final void loadAdFromConfig() {
        // All four keys are read before isShow is checked, so an entry missing any of them throws
        // and loads nothing. For example,
        // {"isShow":true,"ad_format":"top_banner","ad_unit_id":"u","ad_size":"l_banner"} reaches
        // the top_banner case with AdSize.LARGE_BANNER.
        String json = remoteConfig.getString("quiz_result_activity_ad");

        try {
            JSONObject obj = new JSONObject(json);

            boolean isShow = obj.getBoolean("isShow");
            String adFormat = obj.getString("ad_format");
            String adUnitId = obj.getString("ad_unit_id");
            String adSize = obj.getString("ad_size");
            if (!isShow) return;
            switch (adFormat) {

                // Both top banner cases show ivAdClose with the arrow icon and clear isAdLoading
                // right after starting the load, without waiting for its result.
                case "top_adaptive_banner":
                    new AdLoader(10).loadAdaptiveBanner(this, adContainer, adUnitId);
                    ivAdClose.setImageDrawable(getApplicationContext().getDrawable(R.drawable.arrow_right_circle_solid_v4));
                    isAdLoading = false;
                    ivAdClose.setVisibility(View.VISIBLE);
                    break;

                case "top_banner":
                    new AdLoader(10).loadAnimatedBanner(this, adContainer,
                            adSize.equals("banner") ? AdSize.BANNER :
                                    adSize.equals("l_banner") ? AdSize.LARGE_BANNER : null,
                            adUnitId, R.anim.slide_in_top);
                    ivAdClose.setImageDrawable(getApplicationContext().getDrawable(R.drawable.arrow_right_circle_solid_v4));
                    isAdLoading = false;
                    ivAdClose.setVisibility(View.VISIBLE);
                    break;


                // The native case sets the icon on ivAdHide instead and leaves ivAdClose hidden.
                case "top_native":
                    loadNativeAd(findViewById(R.id.nativeAdTemplate),adUnitId);
                    ivAdHide.setImageDrawable(getApplicationContext().getDrawable(R.drawable.arrow_right_circle_solid_v4));
                    isAdLoading = false;
                    break;

                // Any other ad_format string lands here and loads a plain banner with the same
                // size mapping, but leaves isAdLoading and both toggle icons untouched.
                default: {
                    AdSize bannerSize = null;
                    if (adSize.equals("banner")) {
                        bannerSize = AdSize.BANNER;
                    } else if (adSize.equals("l_banner")) {
                        bannerSize = AdSize.LARGE_BANNER;
                    }
                    new AdLoader(10).loadBanner(this, adContainer, bannerSize, adUnitId);
                    break;
                }
            }

        } catch (JSONException e) {
        }

    }
    @Override
    public final void onDestroy() {
        // Only a native ad held in bannerAd is destroyed, and it is released before
        // super.onDestroy runs.
        if(bannerAd!=null){
            bannerAd.destroy();
        }
        super.onDestroy();
    }
}
