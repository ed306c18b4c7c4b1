/*
 * Runs the intro pager that opens the app. Skip jumps to page index 2, next moves forward one page
 * until index 2, and get-started closes this screen and opens the Gmail login screen. onCreate
 * also rebuilds the stored user from shared preferences. When a non-zero lmu_id is saved, it
 * finishes straight into the login screen. The activity is the click listener for its three
 * buttons, and a separate page-change listener is built with the activity.
 */
package com.tordalio.oothuu.ui;

import app.data.RewardRepository;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import com.tordalio.oothuu.LoginActivityWithGmail;
import com.tordalio.oothuu.R;
import com.tordalio.oothuu.model.StringResModel;
import com.tordalio.oothuu.model.UserModel;
import com.rd.PageIndicatorView;

import androidx.appcompat.app.AppCompatActivity;

import app.tracking.ClickTracker;


import app.game.PreviewAdapter;

import app.callbacks.PreviewTabListener;

public class MainPreviewActivity extends AppCompatActivity implements View.OnClickListener {

    public Button nextButton, getStartedButton;
    public Button skipButton;
    public ViewPager pager;
    public ConstraintLayout rootLayout;
    public PageIndicatorView pageIndicator;

    @Override
    public void onClick(View v) {
        // A new tracker is created on every click and not kept, so any effect it has happens in
        // its constructor.
        new ClickTracker(getApplicationContext());

        int id = v.getId();
        if (id == R.id.btn_skip) {
            // Index 2 is used as the last page, the same limit the next button checks below.
            this.pager.setCurrentItem(2);
        } else if (id == R.id.btn_next) {
            // Next only advances while the current index is below 2. For example, on index 1 it
            // moves to 2, and on index 2 the tap does nothing.
            Boolean flag = (this.pager.getCurrentItem() < 2) ? true : false;

            if(flag)
                this.pager.setCurrentItem(this.pager.getCurrentItem() + 1);
        } else if (id == R.id.btn_getstart) {
            // finish only marks this activity to close, so startActivity still runs and the login
            // screen replaces this one instead of stacking on it.
            finish();
            startActivity(new Intent(this, LoginActivityWithGmail.class));
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_animation_preview);

        PreviewAdapter adapter = new PreviewAdapter(getSupportFragmentManager());

        this.pager = (ViewPager) findViewById(R.id.viewpager);

        // Only its getstart text is used on this screen.
        StringResModel stringRes = RewardRepository.load(getApplicationContext());

        this.pager.setAdapter(adapter);

        this.skipButton = (Button) findViewById(R.id.btn_skip);
        this.nextButton = (Button) findViewById(R.id.btn_next);
        this.pageIndicator =(PageIndicatorView) findViewById(R.id.pageIndicatorView);
        this.rootLayout = (ConstraintLayout) findViewById(R.id.root_container);
        this.getStartedButton = (Button) findViewById(R.id.btn_getstart);

        this.getStartedButton.setText(stringRes.getstart);
        this.skipButton.setOnClickListener(this);
        this.nextButton.setOnClickListener(this);
        this.getStartedButton.setOnClickListener(this);

        // Missing keys default to empty strings and 0, so a device with no saved user gets lmu_id
        // 0 and stays on the intro.
        SharedPreferences shares = getApplicationContext().getSharedPreferences("luckysharedata", Context.MODE_PRIVATE); // MODE_PRIVATE

        UserModel user = new UserModel();
        user.lmu_phone = shares.getString("phone", "");
        user.password = shares.getString("password", "");
        user.facebook_id = shares.getString("facebook_id", "");
        user.lmu_id = shares.getInt("lmu_id", 0);
        user.point = shares.getInt("point", 0);
        user.point_expire_date = shares.getString("point_expire_date", "");
        user.lmu_name = shares.getString("lmu_name", "");


        // A non-zero id means a user is already stored, so the intro is skipped. The method keeps
        // running after finish, so the page listener is still added.
        if (user.lmu_id != 0) {
            finish();
            startActivity(new Intent(this, LoginActivityWithGmail.class));
        }

        // register the page change listener on the pager's listener list
        PreviewTabListener pageListener = new PreviewTabListener(this);
        this.pager.addOnPageChangeListener(pageListener);
    }


}
