/*
 * Shows the news feed layout and does nothing more: no views are looked up or bound.
 */
package com.tordalio.oothuu.ui;

import android.os.Bundle;

import com.tordalio.oothuu.R;

import androidx.appcompat.app.AppCompatActivity;

public class NewFeedActivity extends AppCompatActivity {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_news_feed);


    }

}
