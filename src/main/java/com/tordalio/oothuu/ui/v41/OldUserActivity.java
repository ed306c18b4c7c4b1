/*
 * Presents seasons in two lists and can show a bottom ad chosen by remote config. The top list has
 * a pagination scroll listener; the bottom list holds SeasonModel items. onCreate restores the
 * user from private preferences and builds the loading dialog, both adapters and the two close
 * buttons, which stay hidden until an ad format is picked. It then configures remote config,
 * attaches scroll, click and adapter callbacks, and puts four observers on OldUserViewModel before
 * requesting the season list. requestSeasonData continues from the top list's current size, and
 * onDestroy releases the native ad if one was stored.
 */
package com.tordalio.oothuu.ui.v41;

import network.ApiCallback;

import app.quiz.listeners.ClickListener;

import listeners.AdFailedListener;

import app.ui.listeners.OldUserClickListener;
import app.ui.listeners.OldUserObserver;
import app.ui.listeners.PaginationScrollListener;

import viewmodel.OldUserViewModel;

import compat.DialogBuilder;

import configsettings.CacheConfig;

import app.ads.AdsRepository;

import com.google.android.gms.ads.AdLoader.Builder;
import com.google.android.gms.ads.AdSize;

import androidx.lifecycle.ViewModelProvider;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import nativead.AdLoadedCallback;

import com.google.android.ads.nativetemplates.TemplateView;
import com.google.android.gms.ads.AdRequest;
import com.tordalio.oothuu.R;
import com.tordalio.oothuu.model.SeasonModel;
import com.tordalio.oothuu.model.UserModel;

import app.util2.AdLoader;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;

import com.google.android.gms.ads.nativead.NativeAd;

import org.json.JSONException;
import org.json.JSONObject;

import app.game.ItemAdapter;
import app.game.GameAdapter;

import libraryversion.DispatchHolder;

import remoteconfig.RemoteConfig;

public class OldUserActivity extends AppCompatActivity {
    public final static int defaultCode = 0;
    public int seasonId;
    public String language;
    public OldUserViewModel viewModel;
    public RemoteConfig remoteConfig;
    public UserModel user;
    public ArrayList topItems;
    public ArrayList<SeasonModel> bottomItems;
    public ItemAdapter topAdapter;
    public GameAdapter bottomAdapter;
    public boolean isRefreshing = false;
    public RecyclerView topRecycler;
    public RecyclerView bottomRecycler;
    public TextView titleText;
    public Animation slideAnimation;
    public AlertDialog dialog;

    public int selectedIndex = 0;
    public FrameLayout adContainer;
    public boolean isAdLoading = false;
    public NativeAd adView;
    public ImageView bannerCloseButton;
    public ImageView nativeCloseButton;
    public AlertDialog loadingDialog;


    public void BackClick(View view) {
        finish();
    }

    /**
     * Reads the old_user_activity_ad JSON from remote config and, when isShow is true, loads the
     * format it names and reveals that format's close button. All four keys are read before isShow
     * is checked. If any key is missing or the text is not valid JSON, control lands in the empty
     * catch and nothing is shown.
     */
    public final void showAdFromConfig() {
        isAdLoading = false;
        String config = remoteConfig.getString("old_user_activity_ad");

        try {
            JSONObject jsonObject = new JSONObject(config);
            boolean isShow = jsonObject.getBoolean("isShow");
            String rawAdFormat = jsonObject.getString("ad_format");
            String rawAdUnitId = jsonObject.getString("ad_unit_id");
            String rawAdSize = jsonObject.getString("ad_size");
            if (isShow) {
                // Java matches string cases by value, not by position. "bottom_native" therefore
                // still reaches its own case even though default is listed before it, and only
                // "bottom_banner" and unknown formats use the standard banner.
                switch (rawAdFormat) {
                    case "bottom_adaptive_banner": {
                        new AdLoader(10).loadAdaptiveBanner(this, adContainer, rawAdUnitId);
                        bannerCloseButton.setImageDrawable(getApplicationContext().getDrawable(R.drawable.close_));
                        isAdLoading = false;
                        bannerCloseButton.setVisibility(View.VISIBLE);
                    }
                    break;
                    // Any other format falls back to a standard banner
                    case "bottom_banner":
                    default: {
                        AdSize adSize = null;
                        // Only "banner" and "l_banner" map to a size; for any other ad_size value,
                        // adSize is still null when it is passed to the loader.
                        if (rawAdSize.equals("banner")) adSize = AdSize.BANNER;
                        else if (rawAdSize.equals("l_banner")) adSize = AdSize.LARGE_BANNER;
                        new AdLoader(10).loadAnimatedBanner(this,adContainer,adSize, rawAdUnitId,R.anim.anim_0010);
                        bannerCloseButton.setImageDrawable(getApplicationContext().getDrawable(R.drawable.close_));
                        isAdLoading = false;
                        bannerCloseButton.setVisibility(View.VISIBLE);
                    }
                    break;
                    case "bottom_native": {
                        TemplateView template = findViewById(R.id.native_ad);
                        loadNativeAd(template, rawAdUnitId);
                        nativeCloseButton.setImageDrawable(getApplicationContext().getDrawable(R.drawable.close_));
                        isAdLoading = false;
                        nativeCloseButton.setVisibility(View.VISIBLE);
                    }
                    break;
                }
            }


        } catch (JSONException e) {

        }
    }


    public final void loadNativeAd(TemplateView templateView, String adUnitId) {
       // This local animation shadows the slideAnimation field, which keeps the value set in
       // onCreate; the local one goes to the native-ad callback together with the template view.
       Animation slideAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_000c);
        Builder adBuilder = new Builder(this, adUnitId);
        adBuilder.forNativeAd(new AdLoadedCallback(this, templateView, slideAnimation, 3));
        // Load failures go to a separate listener that is given the same template view as the
        // success callback above.
        adBuilder.withAdListener(new AdFailedListener(templateView, 1));
        com.google.android.gms.ads.AdLoader adLoader = adBuilder.build();
        adLoader.loadAd(new AdRequest.Builder().build());
    }

    /**
     * Requests seasons from an index taken from the top list: 0 when the list is empty, otherwise
     * its last index. For example, a list of 5 items asks from index 4. The empty string and the
     * user id are passed through unchanged.
     */
    public final void requestSeasonData() {
        Log.d("SeasonClick", "init: ");
        if (topItems.size() == 0) {
            viewModel.requestSeasons(0, seasonId, language, "", user.lmu_id);
        } else {
            viewModel.requestSeasons(topItems.size() - 1, seasonId, language, "", user.lmu_id);
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_old_user);


        topRecycler = (RecyclerView) findViewById(R.id.rv_frontseason);
        // Both lists must exist before the adapters are built, because each adapter's data field
        // is assigned these same list references.
        bottomItems = new ArrayList();
        topItems = new ArrayList();

        Context applicationContext = getApplicationContext();
        UserModel model = new UserModel();
        SharedPreferences sharedPreferences = applicationContext.getSharedPreferences("luckysharedata", 0);
        model.lmu_phone = sharedPreferences.getString("phone", "");
        model.password = sharedPreferences.getString("password", "");
        model.facebook_id = sharedPreferences.getString("facebook_id", "");
        model.lmu_id = sharedPreferences.getInt("lmu_id", 0);
        model.point = sharedPreferences.getInt("point", 0);
        model.point_expire_date = sharedPreferences.getString("point_expire_date", "");
        model.lmu_name = sharedPreferences.getString("lmu_name", "");
        user = model;
        viewModel = new ViewModelProvider(this).get(OldUserViewModel.class);
        language = getApplicationContext().getSharedPreferences("lucky", 0).getString("lang", "eng");

        // The returned ads model is not stored in this activity.
        AdsRepository.getAds(getApplicationContext());

        View dialogView = LayoutInflater.from(this).inflate(R.layout.progress_dialog_withbackground, null);
        AlertDialog create = new DialogBuilder(this).create();
        create.setView(dialogView);
        create.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        create.setCancelable(false);
        this.loadingDialog = create;

        titleText = (TextView) findViewById(R.id.txt_title);
        topAdapter = new ItemAdapter(2);
        topAdapter.items = topItems;
        topRecycler.setAdapter(topAdapter);

        slideAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_000e);
        adContainer = (FrameLayout) findViewById(R.id.ad_container);
        bottomRecycler = (RecyclerView) findViewById(R.id.rv_old_user_season);
        bottomAdapter = new GameAdapter(2);
        bottomAdapter.mDataset = bottomItems;
        bottomRecycler.setAdapter(bottomAdapter);

        bannerCloseButton = (ImageView) findViewById(R.id.close_button);
        // Both close buttons start hidden, and showAdFromConfig makes the matching one visible
        // once it picks an ad format.
        bannerCloseButton.setVisibility(View.GONE);
        nativeCloseButton = (ImageView) findViewById(R.id.native_close_button);
        nativeCloseButton.setVisibility(View.GONE);

        remoteConfig = RemoteConfig.getInstance();

        // Sets minimumFetchInterval to 1 on one CacheConfig, passes it into a second CacheConfig
        // constructor, and applies that second one.
        CacheConfig c = new CacheConfig();
        c.minimumFetchInterval = 1L;
        CacheConfig configSettings =  new CacheConfig(c);

        remoteConfig.setConfigSettings(configSettings);
        // The returned result is not kept, so nothing in onCreate waits on this call.
        remoteConfig.fetchAndActivate();

        topRecycler.addOnScrollListener(new PaginationScrollListener(this, 0));


        nativeCloseButton.setOnClickListener(new OldUserClickListener(this, 0));
        bannerCloseButton.setOnClickListener(new ClickListener(this, 1));
        // Season adapter events are sent back to this activity through DispatchHolder with code 3.
        bottomAdapter.callback = new DispatchHolder(this, 3);

        viewModel.loading.observe(this, new OldUserObserver(this, 0));
        viewModel.oldUserResponse.observe(this, new OldUserObserver(this, 1));
        viewModel.seasonItems.observe(this, new OldUserObserver(this, 2));
        viewModel.resultMessage.observe(this, new OldUserObserver(this, 3));
        // Loading is set true after all four observers are registered and before the season list
        // request is enqueued.
        viewModel.loading.setValue(Boolean.TRUE);
        viewModel.apiService.getSeasonList(language).enqueue(new ApiCallback(viewModel, 16));

    }


    @Override
    public final void onDestroy() {
        // The null check means onDestroy only destroys a native ad when one was stored in adView.
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }
}
