/*
 * Builds the profile screen. It restores the stored user from the luckysharedata preferences,
 * shows the phone number, and puts a ContentAdapter over an initially empty list in the
 * RecyclerView. Three ProfileObserver instances watch the view model's loading, profile and
 * message LiveData, and swipe-to-refresh goes through CallbackAdapter. Loading happens in
 * refreshProfile, which relies on viewModel and userModel already being set by onCreateView.
 */
package com.tordalio.oothuu.ui.profile;

import androidx.lifecycle.ViewModelProvider;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.tordalio.oothuu.R;
import com.tordalio.oothuu.model.UserModel;

import app.base.ImageLoaderFactory;

import java.util.ArrayList;

import app.callbacks.CallbackAdapter;

import app.game.ContentAdapter;

import profilemodel.ProfileObserver;
import app.profile.ProfileViewModel;

public class ProfileFragment extends Fragment {


    public ProfileViewModel viewModel;
    public RecyclerView recyclerView;
    public TextView nameText, phoneText,pointsText;
    public ContentAdapter profileAdapter;
    public ArrayList profileList;
    public UserModel userModel;
    public SwipeRefreshLayout swipeRefreshLayout;





    @Override
    public final View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        viewModel = new ViewModelProvider(this).get(ProfileViewModel.class);
        View root = inflater.inflate(R.layout.fragment_my_profile, container, false);
        recyclerView = root.findViewById(R.id.rv_profile);
        swipeRefreshLayout = root.findViewById(R.id.swiperefreshlayout);

        Context context = requireContext();
        userModel = new UserModel();
        // Missing keys fall back to empty strings and 0, so a user who never signed in gets a
        // model of blanks with lmu_id 0 rather than nulls.
        SharedPreferences pref = context.getSharedPreferences("luckysharedata", context.MODE_PRIVATE);
        userModel.lmu_phone =(pref.getString("phone", ""));
        userModel.password =(pref.getString("password", ""));
        userModel.facebook_id =(pref.getString("facebook_id", ""));
        userModel.lmu_id =(pref.getInt("lmu_id",0));
        userModel.point =(pref.getInt("point",0));
        userModel.point_expire_date =(pref.getString("point_expire_date",""));
        userModel.lmu_name =(pref.getString("lmu_name",""));


        profileList = new ArrayList();
        profileAdapter = new ContentAdapter(profileList, requireContext());
        recyclerView.setAdapter(profileAdapter);


        nameText = root.findViewById(R.id.tv_name);
        phoneText = root.findViewById(R.id.tv_phone);
        pointsText = root.findViewById(R.id.tv_coins);
        ImageLoaderFactory.appendAndSetText(new StringBuilder(), userModel.lmu_phone, "", phoneText);
        swipeRefreshLayout.setOnRefreshListener(new CallbackAdapter(this, 20));
        // The fragment itself is the lifecycle owner here, and the second argument, 0, 1 or 2, is
        // the only thing that tells the three ProfileObserver instances apart.
        viewModel.loading.observe(this, new ProfileObserver(this,0));
        viewModel.profile.observe(this, new ProfileObserver(this, 1));

        viewModel.message.observe(this, new ProfileObserver(this, 2));

        refreshProfile();

        return root;
    }

    /**
     * Asks the view model to load the profile with the stored facebook_id and password, both empty
     * when never saved; called before onCreateView it throws NullPointerException because
     * viewModel and userModel are still null.
     */
    public final void refreshProfile() {
        viewModel.loadProfile(userModel.facebook_id, userModel.password);

    }
}
