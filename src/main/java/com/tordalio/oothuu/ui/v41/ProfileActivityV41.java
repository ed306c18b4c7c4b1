/*
 * Builds the profile screen from three sources. The user's name, points, account id and avatar
 * come from private preferences. Fixed labels come from a StringResModel returned by
 * RewardRepository, and a banner ad fills the bottom container. onCreate sets up the history list,
 * the click listeners and observers on two view models: ProfileViewModel for profile and history
 * data, and InviteViewModel for loading and result. It then asks ProfileViewModel to load the
 * profile and finally requests the banner. Everything shown at start comes from local data; server
 * data arrives later only through the observers.
 */
package com.tordalio.oothuu.ui.v41;

import app.util.ClickHandler;

import app.ui.listeners.ProfileClickListener;
import app.ui.listeners.ProfileObserver;

import listeners.PointedUserObserver;

import app.tasks.InviteViewModel;

import app.ads.AdsRepository;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import com.google.android.gms.ads.AdSize;

import app.data.RewardRepository;

import androidx.lifecycle.ViewModelProvider;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.game.ContentAdapter;

import app.util2.AdLoader;

import com.tordalio.oothuu.R;
import com.tordalio.oothuu.model.AdsModel;
import com.tordalio.oothuu.model.StringResModel;
import com.tordalio.oothuu.model.UserModel;

import compat.DialogBuilder;

import app.base.ImageLoaderFactory;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;

import app.tracking.ClickTracker;

import app.profile.ProfileViewModel;

public class ProfileActivityV41 extends AppCompatActivity {
    public final static int defaultCode = 0;
    public ProfileViewModel profileViewModel;
    public UserModel user;
    /**
     * Holds an InviteViewModel; only its loading and result LiveData are observed here.
     */
    public InviteViewModel walletViewModel;
    public ContentAdapter adapter;
    /**
     * Raw list that is passed to ContentAdapter's constructor.
     */
    public ArrayList items;
    public RecyclerView recyclerView;
    public TextView nameText;
    public TextView pointText;
    public TextView wishText;
    public TextView pointsButton;
    public TextView inviteText;
    public TextView claimText;
    public LinearLayout pointsLayout;
    public LinearLayout historyLayout;
    public TextView infoText;
    public TextView titleText;
    public ImageView avatarImage;
    public ConstraintLayout accountLayout;
    public ImageView settingsButton;
    public AlertDialog loadingDialog;
    public StringResModel strings;
    public TextView facebookIdText;
    public FrameLayout adContainer;
    public AdsModel ads;
    public String language;


    /**
     * Clears the ad container before leaving, then uses normal back handling. The ClickTracker is
     * constructed and not kept, so only its constructor runs.
     */
    public void BackClick(View view) {
        new ClickTracker(getApplicationContext());
        adContainer.removeAllViews();
        onBackPressed();
    }


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile_v41);
        this.profileViewModel = new ViewModelProvider(this).get(ProfileViewModel.class);
        this.walletViewModel = new ViewModelProvider(this).get(InviteViewModel.class);
        this.recyclerView = (RecyclerView) findViewById(R.id.rv_game_history);
        UserModel model = new UserModel();
        // Uses the same preference keys and defaults as the other activities in this package; mode
        // 0 is Context.MODE_PRIVATE.
        SharedPreferences sharedPreferences = getSharedPreferences("luckysharedata", 0);
        model.lmu_phone = sharedPreferences.getString("phone", "");
        model.password = sharedPreferences.getString("password", "");
        model.facebook_id = sharedPreferences.getString("facebook_id", "");
        model.lmu_id = sharedPreferences.getInt("lmu_id", 0);
        model.point = sharedPreferences.getInt("point", 0);
        model.point_expire_date = sharedPreferences.getString("point_expire_date", "");
        model.lmu_name = sharedPreferences.getString("lmu_name", "");
        this.user = model;

        this.language = getApplicationContext().getSharedPreferences("lucky", 0).getString("lang","eng");
        this.strings = RewardRepository.getStrings(getApplicationContext());
        this.ads = AdsRepository.getAds(getApplicationContext());
        this.items = new ArrayList();
        this.pointsButton = (TextView) findViewById(R.id.txt_point_history);
        this.adContainer = (FrameLayout) findViewById(R.id.ad_container);
        this.avatarImage = (ImageView) findViewById(R.id.img_avatar);
        this.adapter = new ContentAdapter(this.items, this);
        this.recyclerView.setAdapter(this.adapter);
        this.pointText = (TextView) findViewById(R.id.txt_mainpoint);
        this.nameText = (TextView) findViewById(R.id.txt_name);
        this.wishText = (TextView) findViewById(R.id.txt_wish);
        // Appending an empty string turns each value into text. A stored point of 250 shows as
        // "250", and a missing name shows as an empty string.
        this.nameText.setText(new StringBuilder().append(this.user.lmu_name).append("").toString());
        this.pointText.setText(new StringBuilder().append(this.user.point).append("").toString());
        this.wishText.setText(new StringBuilder().append(this.strings.mainwish).append("").toString());
        this.accountLayout = (ConstraintLayout) findViewById(R.id.layout_your_account);
        this.inviteText = (TextView) findViewById(R.id.txt_invite);
        this.claimText = (TextView) findViewById(R.id.txt_reward);
        this.facebookIdText = (TextView) findViewById(R.id.txt_account_number);
        this.settingsButton = (ImageView) findViewById(R.id.btn_setting);
        View dialogView = LayoutInflater.from(this).inflate( R.layout.progress_dialog_withbackground, null);
        AlertDialog create =  new DialogBuilder(this).create();
         create.setView(dialogView);
         create.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
         create.setCancelable(false);
        this.loadingDialog = create;
        ((TextView) findViewById(R.id.txt_your_points)).setText(this.strings.pointstr);
        ((TextView) findViewById(R.id.txt_your_account)).setText(this.strings.youraccount);
        ((TextView) findViewById(R.id.txt_point_balance)).setText(this.strings.yourtopup);
        this.inviteText.setText(new StringBuilder().append(this.strings.invitefriendtv).append("").toString());
        this.claimText.setText(new StringBuilder().append(this.strings.claimdesctv).append("").toString());
        // The field shows an empty string when no facebook_id is stored.
        this.facebookIdText.setText(this.user.facebook_id);

        // The avatar request takes the stored phone value and passes the default icon twice. fit()
        // scales the image to the ImageView's bounds, and into() with a null callback starts the
        // load without any completion handling.
        RequestCreator request = ImageLoaderFactory.load(Picasso.get(), this.user.lmu_phone,R.drawable.default_user2_icon, R.drawable.default_user2_icon);
        request.fit();

        ImageLoaderFactory.prepare(request);
        request.into(this.avatarImage, null);
        this.accountLayout.setOnClickListener(new ProfileClickListener(this, 0));
        this.settingsButton.setOnClickListener(new ClickHandler(this, 3));
        this.pointsButton.setOnClickListener(new ProfileClickListener(this, 1));
        // The observers are attached before loadProfile runs, so the profile and history LiveData
        // are already watched when results come back. pointedUser's observer is built without a
        // reference to this activity.
        this.walletViewModel.loading.observe(this, new ProfileObserver(this, 0));
        this.walletViewModel.result.observe(this, new ProfileObserver(this, 1));
        this.profileViewModel.profileData.observe(this, new ProfileObserver(this, 2));
        this.profileViewModel.pointedUser.observe(this, new PointedUserObserver(1));
        this.profileViewModel.historyData.observe(this, new ProfileObserver(this, 3));
        // The profile is requested with facebook_id and password, not with the lmu_id used by the
        // other screens in this package.
        this.profileViewModel.loadProfile(this.user.facebook_id, this.user.password);
        AdLoader adLoader = new AdLoader(10);
        // The banner unit comes from the ads model read earlier in onCreate, so ads and its banner
        // must be non-null at this point.
        adLoader.loadBanner(this, this.adContainer, AdSize.BANNER, this.ads.banner.google5);
    }


}
