/*
 * Shows the stored user's profile. Name and points come straight from shared preferences. The
 * avatar is loaded through Picasso, fitted and made circular. A ContentAdapter renders the items
 * list. loadContent asks the view model for the profile using the stored facebook_id and password,
 * and loads a medium-rectangle banner into the ad container. onCreate calls it once, after three
 * observers on the view model's top-up list, loading flag and user info are attached. The
 * swipe-refresh listener is built with the activity.
 */
package com.tordalio.oothuu.ui;

import app.ads.AdsRepository;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import com.google.android.gms.ads.AdSize;

import app.data.RewardRepository;

import androidx.lifecycle.ViewModelProvider;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.ViewModelStoreOwner;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.tordalio.oothuu.R;
import com.tordalio.oothuu.model.AdsModel;
import com.tordalio.oothuu.model.StringResModel;
import com.tordalio.oothuu.model.UserModel;

import app.util2.AdLoader;

import app.base.ImageLoaderFactory;
import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;

import app.game.ContentAdapter;

import app.callbacks.ProfileObserver;

import app.tracking.ClickTracker;

import app.callbacks.CallbackAdapter;

import app.profile.ProfileViewModel;

public class ProfileActivity extends AppCompatActivity {

    public FrameLayout adContainer;
    public ImageView profileImage;
    public ArrayList items;
    public RecyclerView recyclerView;
    public ContentAdapter adapter;
    public TextView nameText, pointsText;
    public TextView wishText;
    public SwipeRefreshLayout swipeRefresh;
    public ProfileViewModel viewModel;

    public UserModel user;
    public AdsModel ads;
    public StringResModel stringRes;

    /**
     * Empties the banner container before leaving. The click tracker is created and not kept.
     */
    public void BackClick(View view) {
        new ClickTracker(getApplicationContext());

        this.adContainer.removeAllViews();

        onBackPressed();
    }

    /**
     * Reads user and ads, so it must run after onCreate has set them. Each call sends another
     * profile request and loads another banner into the same container.
     */
    public final void loadContent() {
        viewModel.loadProfile(user.facebook_id, user.password);

        // The banner id comes from the ads model loaded in onCreate.
        new AdLoader(10).loadBanner(this, adContainer, AdSize.MEDIUM_RECTANGLE, ads.banner.google5);

    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile_new);

        viewModel = (ProfileViewModel) new ViewModelProvider((ViewModelStoreOwner) this).get(ProfileViewModel.class);


        this.recyclerView = findViewById(R.id.recycleview);
        swipeRefresh = findViewById(R.id.swipeRefresh);

        // Uses the activity's context, but preferences with the same name resolve to one file per
        // app, the same one the other screens read.
        SharedPreferences shares = getSharedPreferences("luckysharedata", MODE_PRIVATE);

        UserModel user = new UserModel();
        user.lmu_phone = shares.getString("phone", "");
        user.password = shares.getString("password", "");
        user.facebook_id = shares.getString("facebook_id", "");
        user.lmu_id = shares.getInt("lmu_id", 0);
        user.point = shares.getInt("point", 0);
        user.point_expire_date = shares.getString("point_expire_date", "");
        user.lmu_name = shares.getString("lmu_name", "");

        this.user = user;
        this.stringRes = RewardRepository.load(getApplicationContext());
        this.ads = AdsRepository.load(getApplicationContext());

        this.items = new ArrayList();
        this.adContainer = findViewById(R.id.ad_container);
        this.profileImage = findViewById(R.id.imageview);

        // The adapter receives the items list itself, so later changes to items are what it shows
        // once notified.
        this.adapter = new ContentAdapter(this.items, this);
        this.recyclerView.setAdapter(adapter);

        this.nameText = findViewById(R.id.name);
        this.pointsText = findViewById(R.id.point);
        this.wishText = findViewById(R.id.wish);

        this.nameText.setText("" + this.user.lmu_name);
        // Prefixing "" turns the int into text. A bare int passed to setText would be treated as a
        // string resource id.
        this.pointsText.setText("" + this.user.point);
        this.wishText.setText(stringRes.mainwish);

        TextView informationText = findViewById(R.id.depoint_textview);
        informationText.setText(stringRes.pointstr);

        TextView accountTextView = findViewById(R.id.title);
        accountTextView.setText(stringRes.youraccount);

        TextView topUptextView = findViewById(R.id.topup_textview);
        topUptextView.setText(stringRes.yourtopup);

        // The refresh listener is built with this activity.
        swipeRefresh.setOnRefreshListener(new CallbackAdapter(this, 10));

        // The stored lmu_phone value is passed as the image argument. fit makes Picasso wait until
        // the ImageView is measured and scale the image to it.
        RequestCreator imageRequest = ImageLoaderFactory.loadImage(Picasso.get(), this.user.lmu_phone, 2131165472, 2131165472);

        imageRequest.fit();

        // The circle step is added to the same request before into starts the load.
        ImageLoaderFactory.applyCircle(imageRequest);

        // A null callback means no code runs when the load succeeds or fails.
        imageRequest.into(this.profileImage, null);


        // All three observers are bound to this activity's lifecycle.
        viewModel.topupList.observe(this, new ProfileObserver(this, 0));

        viewModel.loading.observe(this, new ProfileObserver(this, 1));

        viewModel.userInfo.observe(this, new ProfileObserver(this, 2));

        // Called last, once every observer is attached and user and ads are loaded.
        loadContent();

    }
}
