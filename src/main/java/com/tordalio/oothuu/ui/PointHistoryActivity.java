package com.tordalio.oothuu.ui;

import C.x_2;

import app.ui.listeners.PaginationScrollListener;

import app.tasks.PointViewModel;

import app.ads.AdsRepository;

import app.rewards.RewardRepository;

import Y7.B_2;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.lifecycle.a0_2;
import androidx.recyclerview.widget.RecyclerView;

import com.tordalio.oothuu.R;
import com.tordalio.oothuu.model.AdsModel;
import com.tordalio.oothuu.model.StringResModel;

import h.D_2;
import h.e_2;
import h.g_2;

import java.util.ArrayList;

import app.game.PointAdapter;

import app.callbacks2.PointHistoryObserver;
import app.callbacks2.PointRadioListener;

/**
 * Point history list with a by-date or by-point sort choice. The list view uses a
 * PaginationScrollListener.
 */
public class PointHistoryActivity extends g_2 {

    public static final int defaultTab = 0;
    public boolean refreshing = false;

    public PointAdapter pointAdapter;
    public PointViewModel viewModel;

    public e_2 loadingDialog;
    public RecyclerView recyclerView;
    public RadioGroup sortGroup;
    public RadioButton byDateButton, byPointButton;
    public ArrayList items;

    public StringResModel stringRes;
    public AdsModel ads;

    public boolean firstLoad = true;

    public void BackClick(View view) {
        onBackPressed();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_point_history);

        viewModel = (PointViewModel) new B_2((a0_2) this).t(PointViewModel.class);


        ads = AdsRepository.load(getApplicationContext());
        stringRes = RewardRepository.load(getApplicationContext());
        recyclerView = findViewById(R.id.point_recyclerview);

        this.items = new ArrayList<>();

        View contentView = LayoutInflater.from(this).inflate(R.layout.progress_layout, null);
        x_2 dialogBuilder = new x_2(this);
        e_2 alertDialog = dialogBuilder.c();
        alertDialog.i(contentView);
        D_2.p(alertDialog, android.R.color.transparent, false);

        this.loadingDialog = alertDialog;

        sortGroup = findViewById(R.id.sort_rg);
        byDateButton = findViewById(R.id.by_date_radio_button);
        byPointButton = findViewById(R.id.by_score_radio_button);

        byDateButton.setText(stringRes.bydate);
        byPointButton.setText(stringRes.bypoint);

        TextView titleText = findViewById(R.id.winners_title);
        titleText.setText(stringRes.dailypointwinners);

        getApplicationContext();
        pointAdapter = new PointAdapter(3);
        // The adapter is given this same items list object, so later changes to items are what it
        // shows.
        pointAdapter.items = items;
        recyclerView.setAdapter(pointAdapter);

        // The pointList observer is attached before the sort selection below, so it is in place
        // for the first result.
        viewModel.pointList.d(this, new PointHistoryObserver(this, 0));

        // The listener must be set before check() below. RadioGroup.check fires
        // OnCheckedChangeListener, so the initial by-date selection goes through
        // PointRadioListener like a user tap.
        sortGroup.setOnCheckedChangeListener(new PointRadioListener(this, 0));

        recyclerView.h(new PaginationScrollListener(this, 2));

        // Selecting by date here triggers the listener set above.
        sortGroup.check(R.id.by_date_radio_button);

        viewModel.status.d(this, new PointHistoryObserver(this, 1));
    }
}
