/*
 * Displays the players-by-date layout and has no data loading, listeners or state of its own.
 */
package com.tordalio.oothuu.ui.v41;

import android.os.Bundle;

import com.tordalio.oothuu.R;

import androidx.appcompat.app.AppCompatActivity;

public class PlayersByDateActivity extends AppCompatActivity {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_players_by_date);
    }
}
