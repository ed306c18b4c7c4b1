package com.tordalio.oothuu.ui;

import android.os.Bundle;

import com.tordalio.oothuu.R;

import h.g_2;

/**
 * Only sets the activity_news_feed layout; nothing is loaded here.
 */
public class NewFeedActivity extends g_2 {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_news_feed);


    }

}
