/*
 * Shows the signed-in user's invite history in a vertical list, with a loading dialog that cannot
 * be cancelled. onCreate rebuilds a UserModel from private preferences, reads the language, and
 * sets up the list and the dialog. It then registers two observers on the InviteViewModel and only
 * after that requests page 1 of the history. Results reach the screen only through the view
 * model's LiveData, so the observers have to be registered before the request is sent.
 */
package com.tordalio.oothuu.ui.v41;

import compat.DialogBuilder;

import app.ui.listeners.InviteHistoryObserver;

import app.tasks.InviteViewModel;

import androidx.lifecycle.ViewModelProvider;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tordalio.oothuu.R;
import com.tordalio.oothuu.model.UserModel;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;

import app.game.ItemAdapter;

import libraryversion.DispatchHolder;

public class InviteHistoryActivity extends AppCompatActivity {
    public InviteViewModel viewModel;
    /**
     * Raw list whose reference is assigned to the adapter's items, so whatever is added to this
     * list is what the adapter renders.
     */
    public ArrayList inviteList;
    public ItemAdapter adapter;
    public RecyclerView recyclerView;
    public AlertDialog loadingDialog;
    public UserModel user;
    public String lang;


    /**
     * Takes a View so it can serve as a click handler, and goes through onBackPressed so that
     * normal back handling applies.
     */
    public void BackClick(View view) {
        onBackPressed();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invite_history);
        viewModel = new ViewModelProvider(this).get(InviteViewModel.class);
        Context applicationContext = getApplicationContext();
        UserModel model = new UserModel();
        SharedPreferences sharedPreferences = applicationContext.getSharedPreferences("luckysharedata", 0);
        model.lmu_phone = sharedPreferences.getString("phone", "");
        model.password = sharedPreferences.getString("password", "");
        model.facebook_id = sharedPreferences.getString("facebook_id", "");
        // Missing keys fall back to 0 for ints and to an empty string for text, so a user with
        // nothing stored is sent to the server as id 0 with an empty password.
        model.lmu_id = sharedPreferences.getInt("lmu_id", 0);
        model.point = sharedPreferences.getInt("point", 0);
        model.point_expire_date = sharedPreferences.getString("point_expire_date", "");
        model.lmu_name = sharedPreferences.getString("lmu_name", "");
        user = model;
        lang = getApplicationContext().getSharedPreferences("lucky", 0).getString("lang", "eng");
        inviteList = new ArrayList();
        recyclerView = (RecyclerView) findViewById(R.id.lv_invite_history);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ItemAdapter(1);
        adapter.items = inviteList;
        recyclerView.setAdapter(adapter);
        View dialogView = LayoutInflater.from(this).inflate(R.layout.progress_dialog_withbackground, null);
        AlertDialog create = new DialogBuilder(this).create();
        create.setView(dialogView);
        // The transparent window background leaves only the inflated progress layout visible, and
        // setCancelable(false) stops a back press from dismissing the dialog.
        create.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        create.setCancelable(false);
        this.loadingDialog = create;
        viewModel.loading.observe(this, new InviteHistoryObserver(this, 0));
        viewModel.inviteHistory.observe(this, new InviteHistoryObserver(this, 1));
        // Loading is marked true before the request is enqueued, so the loading state is set ahead
        // of any response.
        viewModel.loading.setValue(Boolean.TRUE);
        viewModel.apiService.showInviteHistory(user.lmu_id, user.password, 1, lang).enqueue(new DispatchHolder(viewModel, 13));
    }

}
