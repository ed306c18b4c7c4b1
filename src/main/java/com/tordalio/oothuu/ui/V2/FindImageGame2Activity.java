/*
 * Shows the activity_find_image_game_2 layout; no state, listeners or data loading are set up
 * beyond that.
 */
package com.tordalio.oothuu.ui.V2;

import android.os.Bundle;

import com.tordalio.oothuu.R;

import androidx.appcompat.app.AppCompatActivity;

public class FindImageGame2Activity extends AppCompatActivity {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_find_image_game_2);


    }


}
