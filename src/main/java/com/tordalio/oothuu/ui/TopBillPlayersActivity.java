/*
 * Shows a paged list of top reward winners. onCreate restores the user from the shared preferences
 * file, binds a ContentAdapter that shares the players list, and asks RewardViewModel for the
 * first page, passing players.size() (0 at this point) and the user's phone and password. Two
 * BillPlayersObserver instances watch the view model's player and loading data, a
 * PaginationScrollListener watches scrolling, and a banner loads into the bottom container; each
 * of these is handed this activity.
 */
package com.tordalio.oothuu.ui;

import app.ui.listeners.PaginationScrollListener;

import app.ads.AdsRepository;

import app.data.RewardRepository;

import androidx.lifecycle.ViewModelProvider;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tordalio.oothuu.R;
import com.tordalio.oothuu.model.AdsModel;
import com.tordalio.oothuu.model.RewardModel;
import com.tordalio.oothuu.model.StringResModel;
import com.tordalio.oothuu.model.UserModel;

import app.util2.AdLoader;

import app.base.ImageLoaderFactory;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;

import app.game.ContentAdapter;

import app.callbacks.BillPlayersObserver;

import compat.DialogBuilder;

import rewards.RewardViewModel;

public class TopBillPlayersActivity extends AppCompatActivity {

    public UserModel user;
    public StringResModel strings;
    public RecyclerView playersList;

    public ContentAdapter playersAdapter;
    public RewardViewModel viewModel;
    public AdsModel ads;
    public ArrayList<RewardModel> players;
    public boolean isLoaded = false;

    public AlertDialog dialog;

    /**
     * Takes a View so a layout can name it as an onClick handler; it only delegates to
     * onBackPressed.
     */
    public void BackClick(View view){
        onBackPressed();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_top_bill_players);
        viewModel = new ViewModelProvider(this).get(RewardViewModel.class);
        players = new ArrayList<>();
        UserModel model = new UserModel();
        // Missing keys fall back to empty strings and 0, which then go into the load request
        // below.
        SharedPreferences sharedPreferences = getSharedPreferences("luckysharedata", MODE_PRIVATE);
        model.lmu_phone = sharedPreferences.getString("phone", "");
        model.password = sharedPreferences.getString("password", "");
        model.facebook_id = sharedPreferences.getString("facebook_id", "");
        model.lmu_id = sharedPreferences.getInt("lmu_id", 0);
        model.point = sharedPreferences.getInt("point", 0);
        model.point_expire_date = sharedPreferences.getString("point_expire_date", "");
        model.lmu_name = sharedPreferences.getString("lmu_name", "");
        user = model;
        strings = RewardRepository.load(this);
        ads = AdsRepository.load(getApplicationContext());
        playersList = findViewById(R.id.orderhistorylist);
        TextView textView = findViewById(R.id.first_tv);
        textView.setText(strings.getnowwinners);
        ContentAdapter adapter = new ContentAdapter(2);
        // The adapter holds the same list as players, so items added to players later show up once
        // the adapter is notified.
        adapter.items = players;
        adapter.context = this;
        playersAdapter = adapter;
        playersList.setAdapter(adapter);
        // The progress dialog is built and styled with a transparent background but not shown
        // here.
        View view = LayoutInflater.from(this).inflate(R.layout.custom_prograss_bar, null);
        AlertDialog d = new DialogBuilder(this).create();
        d.setView(view);
        ImageLoaderFactory.styleDialog(d, android.R.color.transparent, false);
        dialog = d;
        playersList.addOnScrollListener(new PaginationScrollListener(this,3));
        // Both observers are registered before loadPlayers runs, so the first page's data and
        // loading state reach them.
        viewModel.playersData.observe(this, new BillPlayersObserver(this,0));
        viewModel.loadingData.observe(this, new BillPlayersObserver(this,1));
        new AdLoader(10).loadBanner(this,(FrameLayout) findViewById(R.id.banner_container),null,ads.banner.google4);
        viewModel.loadPlayers(1,players.size(),user.lmu_phone,user.password);
    }
}
