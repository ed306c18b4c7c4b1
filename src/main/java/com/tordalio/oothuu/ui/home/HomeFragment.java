/*
 * Inflates the home layout and puts the text field of a fragment-scoped HomeViewModel into the
 * text_share view each time the view is created.
 */
package com.tordalio.oothuu.ui.home;

import androidx.lifecycle.ViewModelProvider;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.tordalio.oothuu.R;

import homemodel.HomeViewModel;

public class HomeFragment extends Fragment {


    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup container, Bundle savedInstanceState) {
        // The model comes from ViewModelProvider(this), so it belongs to this fragment; the string
        // concatenation below shows a null text as the word null.
        HomeViewModel homeViewModel = new ViewModelProvider(this).get(HomeViewModel.class);
        View inflate = layoutInflater.inflate(R.layout.fragment_home, container, false);
        ((TextView) inflate.findViewById(R.id.text_share)).setText(homeViewModel.text + "");
        return inflate;
    }
}
