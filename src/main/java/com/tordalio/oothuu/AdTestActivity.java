/*
 * Shows one banner ad for testing. The activity inflates its layout and starts the Mobile Ads SDK
 * with an AdsInitListener. It then right away asks the layout's AdView to load an ad built from a
 * default AdRequest.
 */
package com.tordalio.oothuu;

import android.os.Bundle;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

import androidx.appcompat.app.AppCompatActivity;

import app.ui.listener.AdsInitListener;

public class AdTestActivity extends AppCompatActivity {
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_adtest);

        MobileAds.initialize(this, new AdsInitListener(0));
        AdView adView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }
}
