/*
 * Runs the ad screen shown for a season, with the season card, the user's profile and points, and
 * ad slots chosen by remote configuration. onCreate reads the SeasonInfo passed in the intent,
 * sets up remote config, and asks Google's User Messaging Platform for consent. It then wires the
 * views and click listeners and starts observing the AdViewModel's results. onResume refreshes the
 * user profile from shared preferences and, when the season asks for a card, requests season data
 * from the view model. Starting the Mobile Ads SDK is guarded so it runs at most once per activity
 * instance.
 */
package com.tordalio.oothuu.ui;

import nativead.NativeAdListener;

import listeners.AdFailedListener;
import listeners.ClickActionListener;
import app.callbacks.AdInitCompleteListener;
import app.callbacks.ConsentUpdateListener;

import compat.DialogBuilder;

import app.ui.listeners.ResultObserver;

import viewmodel.AdViewModel;

import configsettings.CacheConfig;

import com.google.android.ump.ConsentRequestParameters;

import app.ads.AdsRepository;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdLoader.Builder;
import com.google.android.gms.ads.MobileAds;

import app.data.RewardRepository;

import androidx.lifecycle.ViewModelProvider;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.ads.nativetemplates.TemplateView;
import com.google.android.gms.ads.AdRequest;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.UserMessagingPlatform;
import com.tordalio.oothuu.R;
import com.tordalio.oothuu.model.SeasonInfo;
import com.tordalio.oothuu.model.StringResModel;
import com.tordalio.oothuu.model.UserModel;

import app.util2.AdLoader;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import app.base.ImageLoaderFactory;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

import com.google.android.gms.ads.nativead.NativeAd;

import org.json.JSONObject;

import app.game.ItemAdapter;

import remoteconfig.RemoteConfig;

import app.callbacks.AdActivityClickListener;
import app.callbacks.ConsentClickListener;

public class AdActivityV31 extends AppCompatActivity {
    public static final int DEFAULT_VALUE = 0;
    /**
     * Flips to true on the first initMobileAdsSdk call and stays true, so this activity starts the
     * Mobile Ads SDK at most once however often that method is called.
     */
    public final AtomicBoolean sdkInitialized = new AtomicBoolean(false);
    public boolean adLoaded = false;
    public TextView titleText;
    public TextView prizeText;
    public TextView startDateText;
    public UserModel userModel;
    public ConstraintLayout mainLayout;
    public StringResModel stringRes;
    public String lang;
    public ConsentInformation consentInformation;
    public ConstraintLayout cardLayout;
    public TextView endDateText;
    public TextView endDateStringText;
    public ImageView seasonPhoto;
    public TextView helpText;
    public ArrayList items;
    public ItemAdapter adapter;
    public RecyclerView recyclerView;
    public Button watchButton;
    public TextView infoText;
    public LinearLayout listLayout;
    public ProgressBar progressBar;
    public NativeAd adView;
    /**
     * Default base address, kept when reading "mainurl" from remote config throws.
     */
    public String baseUrl = "http://quizportal.example/";
    public FrameLayout adFrame;
    public ImageView closeImage;
    public ImageView bottomBannerImage;
    public ImageView centerAdImage;
    public AdViewModel viewModel;
    public TextView skipText;
    public SeasonInfo seasonInfo;
    public RemoteConfig mFirebaseRemoteConfig;

    public ImageView profileImage;
    public TextView nameText;
    public TextView scoreText;
    public TextView wishText;

    public final void initMobileAdsSdk() {
        // getAndSet returns the old value and sets true in one atomic step. The first caller sees
        // false and starts initialisation, and every later caller sees true and only logs, even
        // when two threads race.
        if (sdkInitialized.getAndSet(true)) {
            Log.d("ContentValues", "initializeMobileAdsSdk: worked");
        }
        else {
            Log.d("ContentValues", "initializeMobileAdsSdk: else worked");

            // Initialize the Google Mobile Ads SDK on a background thread.
            new Thread(
                    () -> MobileAds.initialize(this, new AdInitCompleteListener(this)))
                    .start();
        }

    }

    /**
     * Requests one native ad for the given unit with a default AdRequest. A loaded ad goes to
     * NativeAdListener with the target template and the position value, and a failure goes to
     * AdFailedListener with the same template. Nothing is returned, because results arrive
     * asynchronously through those listeners.
     */
    public final void loadNativeAd(TemplateView template, String ad_unit_id, int position) {
        Builder adBuilder = new Builder(this, ad_unit_id);
        adBuilder.forNativeAd(new NativeAdListener(this, template, position));
        adBuilder.withAdListener(new AdFailedListener(template, 4));
        com.google.android.gms.ads.AdLoader adLoader = adBuilder.build();
        AdRequest.Builder requestBuilder = new AdRequest.Builder();
        adLoader.loadAd(requestBuilder.build());
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ad_activity_v3);

        String unit_id = AdsRepository.getAdsModel(getApplicationContext()).nativeModel.google;

        // The activity must be started with a "seasoninfo" Parcelable extra. Without extras,
        // getExtras() returns null and onCreate throws here, and the code below uses seasonInfo
        // without a null check.
        seasonInfo = (SeasonInfo) getIntent().getExtras().getParcelable("seasoninfo");
        Context context3 = getApplicationContext();
        // Language code sent with season data requests, falling back to "eng" when none is saved.
        lang = context3.getSharedPreferences("lucky", 0).getString("lang", "eng");
        this.closeImage = (ImageView) findViewById(R.id.close_image);
        // 8 is View.GONE. The close button, both ad images, the list layout and the card layout
        // all start hidden.
        this.closeImage.setVisibility(8);
        LayoutInflater inflater = LayoutInflater.from(this);
        View linearLayout = inflater.inflate(R.layout.progress_popup, null);
        AlertDialog create = (new DialogBuilder(this)).create();
        create.setView(linearLayout);
        create.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        create.setCancelable(false);
        this.centerAdImage = (ImageView) findViewById(R.id.center_ad_image);
        this.centerAdImage.setVisibility(8);
        this.bottomBannerImage = (ImageView) findViewById(R.id.fixed_bottom_banner_image);
        this.bottomBannerImage.setVisibility(8);
        this.adFrame = (FrameLayout) findViewById(R.id.adFrame);
        this.mFirebaseRemoteConfig = RemoteConfig.getInstance();

        CacheConfig configBuilder = new CacheConfig();
        configBuilder.minimumFetchInterval = 1L;
        CacheConfig configSettings1 = new CacheConfig(configBuilder);
        mFirebaseRemoteConfig.setConfigSettings(configSettings1);
        mFirebaseRemoteConfig.fetch();

        // If reading "mainurl" throws, the exception is swallowed and baseUrl keeps its default
        // value.
        try {
            mFirebaseRemoteConfig.getString("mainurl");
            baseUrl = mFirebaseRemoteConfig.getString("mainurl");

        }catch (Exception e){

        }

        // Initialize Google UMP User Messaging Platform (consent SDK)
        ConsentRequestParameters params = new ConsentRequestParameters.Builder().build();

        consentInformation = UserMessagingPlatform.getConsentInformation(this);
        // The consent update runs asynchronously. On success the consent form is loaded and shown
        // only if the platform says it is required, and a failure is only logged with its code and
        // message.
        consentInformation.requestConsentInfoUpdate(this,
                params,
                () -> UserMessagingPlatform.loadAndShowConsentFormIfRequired(this, new ConsentUpdateListener(this, 0)),
                error -> Log.w("ContentValues", error.errorCode + ": " + error.message));

        // canRequestAds reflects consent already gathered, such as in an earlier session, so ads
        // can start initialising without waiting for the update above to finish.
        if (consentInformation.canRequestAds()) {
            Log.d("ContentValues", "Request from out");
            initMobileAdsSdk();
        }

        closeImage.setOnClickListener(new ConsentClickListener(this, 0));

        viewModel = (AdViewModel) new ViewModelProvider((ViewModelStoreOwner) this).get(AdViewModel.class);
        // The adapter is given this same list object, so anything added to items later is what the
        // RecyclerView shows once the adapter is notified.
        items = new ArrayList();
        recyclerView = (RecyclerView) findViewById(R.id.list_ad);
        ArrayList items1 = items;
        ItemAdapter sportsAdapter = new ItemAdapter(4);
        sportsAdapter.items = items1;
        this.adapter = sportsAdapter;
        this.recyclerView.setAdapter(sportsAdapter);
        this.watchButton = (Button) findViewById(R.id.watch_button);
        this.infoText = (TextView) findViewById(R.id.info_text);
        this.listLayout = (LinearLayout) findViewById(R.id.list_layout);
        this.listLayout.setVisibility(8);
        this.cardLayout = (ConstraintLayout) findViewById(R.id.card_layout);
        this.titleText = (TextView) findViewById(R.id.title_text);
        this.prizeText = (TextView) findViewById(R.id.prize_text);
        this.startDateText = (TextView) findViewById(R.id.start_date_text);
        this.endDateText = (TextView) findViewById(R.id.end_date_text);
        this.endDateStringText = (TextView) findViewById(R.id.end_date_string_text);
        this.helpText = (TextView) findViewById(R.id.help_text);
        this.progressBar = (ProgressBar) findViewById(R.id.progressBar);
        this.seasonPhoto = (ImageView) findViewById(R.id.season_photo);
        this.mainLayout = (ConstraintLayout) findViewById(R.id.main_layout);
        this.stringRes = RewardRepository.getStringRes(getApplicationContext());
        this.profileImage = (ImageView) findViewById(R.id.profile_image);
        this.scoreText = (TextView) findViewById(R.id.score_text);
        this.nameText = (TextView) findViewById(R.id.name_text);
        this.wishText = (TextView) findViewById(R.id.wish_text);
        this.watchButton.setText(this.stringRes.watchnowv2);
        this.skipText = (TextView) findViewById(R.id.skip_text);
        this.cardLayout.setVisibility(8);
        this.bottomBannerImage.setOnClickListener(new AdActivityClickListener(this, 0));
        this.centerAdImage.setOnClickListener(new AdActivityClickListener(this, 1));
        this.skipText.setOnClickListener(new ConsentClickListener(this, 1));
        Picasso.get().load(this.seasonInfo.season_photo).into(this.seasonPhoto, null);
        ImageLoaderFactory.setTextFromParts(new StringBuilder(), this.seasonInfo.season_title, "", this.titleText);
        ImageLoaderFactory.setTextFromParts(new StringBuilder(), this.seasonInfo.season_prize, "", this.prizeText);
        ImageLoaderFactory.setTextFromParts(new StringBuilder(), this.seasonInfo.startdate, "", this.startDateText);
        ImageLoaderFactory.setTextFromParts(new StringBuilder(), this.seasonInfo.enddate, "", this.endDateText);
        ImageLoaderFactory.setTextFromParts(new StringBuilder(), this.seasonInfo.enddateString, "", this.endDateStringText);
        // Progress counts elapsed time. With event_duration 30 and remaining 12, the bar shows 18
        // of 30.
        this.progressBar.setMax(this.seasonInfo.event_duration);
        // The two-argument, animated setProgress exists only from API 24, so older devices set the
        // value without animation.
        if (Build.VERSION.SDK_INT >= 24) {
            ProgressBar progressBar1 = this.progressBar;
            SeasonInfo seasonInfo1 = this.seasonInfo;
            progressBar1.setProgress(seasonInfo1.event_duration - seasonInfo1.remaining, true);
        } else {
            ProgressBar progressBar2 = this.progressBar;
            SeasonInfo seasonInfo2 = this.seasonInfo;
            progressBar2.setProgress(seasonInfo2.event_duration - seasonInfo2.remaining);
        }

        this.seasonPhoto.setOnClickListener(new ClickActionListener(5));

        this.helpText.setOnClickListener(new AdActivityClickListener(this, 2));
        this.mainLayout.setOnClickListener(new ClickActionListener(6));
        this.watchButton.setOnClickListener(new AdActivityClickListener(this, 3));
        // The observer is bound to this activity's lifecycle. It gets values posted to resultData
        // only while the activity is started, and it is removed when the activity is destroyed.
        this.viewModel.resultData.observe(this, new ResultObserver(this, 2));
    }

    /**
     * Reads the "ad_activity_ad" remote config value as JSON and, when isShow is true, places one
     * ad according to ad_format. All four keys are read before the switch, so a value that is not
     * valid JSON or lacks any key throws, is caught, and shows no ad. For example,
     * {"isShow":true,"ad_format":"bottom_adaptive_banner","ad_unit_id":"u","ad_size":"x"} loads an
     * adaptive banner and ignores ad_size, while "bottom_banner" with ad_size "l_banner" loads a
     * large banner.
     */
    public final void showConfiguredAd(){
        try {


            adLoaded = false;
            String ad_data = this.mFirebaseRemoteConfig.getString("ad_activity_ad");

            JSONObject adObject = new JSONObject(ad_data);

            boolean show = adObject.getBoolean("isShow");
            String ad_format = adObject.getString("ad_format");
            String ad_unit_id = adObject.getString("ad_unit_id");
            String ad_size = adObject.getString("ad_size");


            if(show){
                switch (ad_format) {
                    case "bottom_banner":
                        // ad_size "banner" maps to AdSize.BANNER, "l_banner" maps to
                        // AdSize.LARGE_BANNER, and any other string maps to null.
                        new AdLoader(10).loadAnimatedBanner(this, adFrame, (ad_size.equals("banner") ? AdSize.BANNER : (ad_size.equals("l_banner") ? AdSize.LARGE_BANNER : null)), ad_unit_id, R.anim.anim_0010);
                        this.centerAdImage.setImageDrawable(
                                getApplicationContext().getDrawable(2131165477)
                        );
                        adLoaded = false;
                        this.centerAdImage.setVisibility(View.VISIBLE);
                        break;
                    case "bottom_adaptive_banner":
                        new AdLoader(10).loadAdaptiveBanner(this, adFrame, ad_unit_id);
                        this.centerAdImage.setImageDrawable(
                                getApplicationContext().getDrawable(2131165477)
                        );
                        adLoaded = false;
                        this.centerAdImage.setVisibility(View.VISIBLE);
                        break;
                    case "center_native":
                        loadNativeAd((TemplateView) findViewById(2131296469), ad_unit_id, 0);
                        adLoaded = false;
                        break;
                    case "bottom_native":
                        loadNativeAd(findViewById(R.id.native_ad_dark), ad_unit_id, R.anim.anim_000c);
                        this.bottomBannerImage.setImageDrawable(
                                getApplicationContext().getDrawable(2131165477)
                        );
                        adLoaded = false;
                        this.bottomBannerImage.setVisibility(View.VISIBLE);
                        break;
                    // Any unknown ad_format falls back to the same bottom native placement as
                    // "bottom_native".
                    default:
                        loadNativeAd(findViewById(R.id.native_ad_dark), ad_unit_id, R.anim.anim_000c);
                        this.bottomBannerImage.setImageDrawable(
                                getApplicationContext().getDrawable(2131165477)
                        );
                        adLoaded = false;
                        this.bottomBannerImage.setVisibility(View.VISIBLE);
                }
            }


        }catch (Exception exception){
            // Missing or malformed ad config: no ad is shown
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // The profile is reread from the "luckysharedata" preferences each time the activity
        // returns to the foreground, with empty-string and 0 defaults for missing keys.
        Context context = getApplicationContext();
        UserModel userModel = new UserModel();
        SharedPreferences sharedPreferences = context.getSharedPreferences("luckysharedata", 0);
        userModel.lmu_phone = sharedPreferences.getString("phone", "");
        userModel.password = sharedPreferences.getString("password", "");
        userModel.facebook_id = sharedPreferences.getString("facebook_id", "");
        userModel.lmu_id = sharedPreferences.getInt("lmu_id", 0);
        userModel.point = sharedPreferences.getInt("point", 0);
        userModel.point_expire_date = sharedPreferences.getString("point_expire_date", "");
        userModel.lmu_name = sharedPreferences.getString("lmu_name", "");
        this.userModel = userModel;
        ImageLoaderFactory.setTextFromParts(new StringBuilder(), this.userModel.lmu_name, "", this.nameText);
        // The "" prefix makes a string, because setText with a bare int would treat the int as a
        // resource id.
        this.scoreText.setText("" + this.userModel.point);
        RequestCreator request = ImageLoaderFactory.loadWithPlaceholder(Picasso.get(), this.userModel.lmu_phone, R.drawable.gts2, R.drawable.gts2);
        request.fit();
        ImageLoaderFactory.applyCircle(request);
        request.into(this.profileImage, null);
        ((TextView) findViewById(R.id.point_text)).setText(this.stringRes.pointstr);
        ImageLoaderFactory.setTextFromParts(new StringBuilder(), this.stringRes.mainwish, "", this.wishText);

    // A showCard of 0 keeps the season card hidden. Any other value shows the card and asks the
    // view model to load season data for the saved language and user id.
    if (this.seasonInfo.showCard == 0) {
        this.cardLayout.setVisibility(8);
    } else {
        this.cardLayout.setVisibility(0);
        this.viewModel.loadSeasonData(0, 64, this.lang, "1", this.userModel.lmu_id);
    }
}

    @Override
    public final void onDestroy() {
        // adView is non-null only if a native ad has been stored in it. Destroying it here
        // releases the ad's resources before the activity itself is torn down.
        if (this.adView != null) {
            this.adView.destroy();
        }
        super.onDestroy();
    }
}
