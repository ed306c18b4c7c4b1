/*
 * Shows point history in a RecyclerView with two sort options. The activity and its ItemAdapter
 * hold the same items list object, so changes to items appear once the adapter is notified.
 * onCreate loads the ads and string models, builds a loading dialog and labels the sort buttons.
 * It then attaches the loading observer, the sort-group listener and a pagination scroll listener
 * before checking the by-date button. The point-list observer is added last. The observers and
 * listeners are all built with this activity.
 */
package com.tordalio.oothuu.ui;

import compat.DialogBuilder;

import app.ui.listeners.PaginationScrollListener;

import app.tasks.PointViewModel;

import app.ads.AdsRepository;

import app.data.RewardRepository;

import androidx.lifecycle.ViewModelProvider;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.lifecycle.ViewModelStoreOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.tordalio.oothuu.R;
import com.tordalio.oothuu.model.AdsModel;
import com.tordalio.oothuu.model.StringResModel;

import app.base.ImageLoaderFactory;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;

import app.game.ItemAdapter;

import app.callbacks.PointHistoryObserver;
import app.callbacks.PointRadioListener;

public class PointHistoryActivity extends AppCompatActivity {

    public static final int defaultTab = 0;
    public boolean refreshing = false;

    public ItemAdapter pointAdapter;
    public PointViewModel viewModel;

    public AlertDialog loadingDialog;
    public RecyclerView recyclerView;
    public RadioGroup sortGroup;
    public RadioButton byDateButton, byPointButton;
    public ArrayList items;

    public StringResModel stringRes;
    public AdsModel ads;

    public boolean firstLoad = true;

    /**
     * Ignores the clicked view and uses the standard back handling.
     */
    public void BackClick(View view) {
        onBackPressed();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_point_history);

        // The provider hands back the same PointViewModel across configuration changes, so its
        // live data survive a rotation.
        viewModel = (PointViewModel) new ViewModelProvider((ViewModelStoreOwner) this).get(PointViewModel.class);


        ads = AdsRepository.load(getApplicationContext());
        stringRes = RewardRepository.load(getApplicationContext());
        recyclerView = findViewById(R.id.point_recyclerview);

        // Created before the adapter so the same list can be assigned to it below.
        this.items = new ArrayList<>();

        // Built once and stored in loadingDialog; onCreate itself never shows it.
        View contentView = LayoutInflater.from(this).inflate(R.layout.progress_layout, null);
        DialogBuilder dialogBuilder = new DialogBuilder(this);
        AlertDialog alertDialog = dialogBuilder.create();
        alertDialog.setView(contentView);
        ImageLoaderFactory.styleDialog(alertDialog, android.R.color.transparent, false);

        this.loadingDialog = alertDialog;

        sortGroup = findViewById(R.id.sort_rg);
        byDateButton = findViewById(R.id.by_date_radio_button);
        byPointButton = findViewById(R.id.by_score_radio_button);

        // Sort labels come from the string model, so it must be loaded before these calls.
        byDateButton.setText(stringRes.bydate);
        byPointButton.setText(stringRes.bypoint);

        TextView titleText = findViewById(R.id.winners_title);
        titleText.setText(stringRes.dailypointwinners);

        getApplicationContext();
        // The list is assigned directly to the adapter's items field, not copied, so adapter and
        // activity share one list.
        pointAdapter = new ItemAdapter(3);
        pointAdapter.items = items;
        recyclerView.setAdapter(pointAdapter);

        // The loading observer is attached before the sort selection below, so it is in place
        // for the first request.
        viewModel.loading.observe(this, new PointHistoryObserver(this, 0));

        // Must be set before byDateButton is checked below, or that first selection would reach no
        // listener.
        sortGroup.setOnCheckedChangeListener(new PointRadioListener(this, 0));

        // The scroll listener is also built with this activity.
        recyclerView.addOnScrollListener(new PaginationScrollListener(this, 2));

        // Selecting by date here triggers the listener set above, once (RadioGroup.check would
        // call it twice, and the second answer would be appended to the first).
        byDateButton.setChecked(true);

        // Registered after the first sort selection. LiveData still delivers its latest value to
        // this observer once the activity becomes active.
        viewModel.pointList.observe(this, new PointHistoryObserver(this, 1));
    }
}
