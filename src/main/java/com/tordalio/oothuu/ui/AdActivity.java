/*
 * Shows a screen with the signed-in user's name, points and profile picture, plus a wish message,
 * and sends taps on the skip text and on the whole layout to navigation listeners. onCreate starts
 * the Mobile Ads SDK, binds the views and loads the localized strings into stringRes. onResume
 * fills the views from the "luckysharedata" preferences each time the screen comes to the front,
 * so values saved elsewhere while it was hidden appear on return. stringRes must be set in
 * onCreate before onResume reads pointstr and mainwish.
 */
package com.tordalio.oothuu.ui;

import compat.DialogBuilder;

import app.ads.AdsRepository;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import app.data.RewardRepository;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.gms.ads.MobileAds;
import com.tordalio.oothuu.R;
import com.tordalio.oothuu.model.StringResModel;
import com.tordalio.oothuu.model.UserModel;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import app.base.ImageLoaderFactory;

import app.ui.listener.AdsInitListener;

import app.callbacks.AdNavigationClickListener;

public class AdActivity extends AppCompatActivity {

    public StringResModel stringRes;
    public ConstraintLayout mainLayout;
    public ImageView profileImage;
    public UserModel userModel;
    public TextView nameText;
    public TextView scoreText;
    public TextView wishText;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ads);
        MobileAds.initialize(this, new AdsInitListener(1));
        mainLayout = (ConstraintLayout) findViewById(R.id.main_layout);
        stringRes = RewardRepository.getStringRes(getApplicationContext());
        this.profileImage = (ImageView) findViewById(R.id.profile_image);

        this.scoreText = (TextView) findViewById(R.id.score_text);
        this.nameText = (TextView) findViewById(R.id.name_text);
        this.wishText = (TextView) findViewById(R.id.wish_text);

        AdsRepository.getAdsModel(getApplicationContext());

        LayoutInflater inflater = LayoutInflater.from(this);
        View linearLayout = inflater.inflate(R.layout.progress_popup, null);
        AlertDialog builder = (new DialogBuilder(this)).create();
        builder.setView(linearLayout);
        builder.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        builder.setCancelable(false);

        ((TextView) findViewById(R.id.skip_text)).setOnClickListener(new AdNavigationClickListener(this, 0));
        // Both taps go to the same listener class and are told apart only by the int passed in.
        mainLayout.setOnClickListener(new AdNavigationClickListener(this, 1));
    }


    @Override
    public final void onResume() {
        super.onResume();
        Context context = getApplicationContext();
        UserModel userModel = new UserModel();
        // Mode 0 is Context.MODE_PRIVATE. Each missing key falls back to an empty string or 0, so
        // a user with nothing saved sees an empty name and a score of 0.
        SharedPreferences sharedPreferences = context.getSharedPreferences("luckysharedata", 0);
        userModel.lmu_phone = sharedPreferences.getString("phone", "");
        userModel.password = sharedPreferences.getString("password", "");
        userModel.facebook_id = sharedPreferences.getString("facebook_id", "");
        userModel.lmu_id = sharedPreferences.getInt("lmu_id", 0);
        userModel.point = sharedPreferences.getInt("point", 0);
        userModel.point_expire_date = sharedPreferences.getString("point_expire_date", "");
        userModel.lmu_name = sharedPreferences.getString("lmu_name", "");
        this.userModel = userModel;
        ImageLoaderFactory.setTextFromParts(new StringBuilder(), this.userModel.lmu_name, "", nameText);
        // Prefixing "" turns the int into text. Passing the bare int to setText would make it read
        // as a string resource id, so a value such as 120 would throw because no such resource
        // exists.
        this.scoreText.setText("" + this.userModel.point);
        // The stored phone value is handed to the loader as the image source, with gts2 given for
        // both drawable arguments. fit() scales the picture to the ImageView's size.
        RequestCreator request = ImageLoaderFactory.loadWithPlaceholder(Picasso.get(), this.userModel.lmu_phone, R.drawable.gts2, R.drawable.gts2);
        request.fit();
        ImageLoaderFactory.applyCircle(request);
        request.into(this.profileImage, null);
        ((TextView) findViewById(R.id.point_text)).setText(stringRes.pointstr);
        ImageLoaderFactory.setTextFromParts(new StringBuilder(), stringRes.mainwish, "", wishText);
    }

}
