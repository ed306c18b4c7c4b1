// Stand-in for Google Mobile Ads' InterstitialAd (see FullScreenAdStandIn).
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenAdStandIn;

public class InterstitialAd extends FullScreenAdStandIn {
    public static void load(Context context, String adUnitId, AdRequest request, InterstitialAdLoadCallback callback) {
        // Context and request go unused; the SDK fetches with both.
        load(new InterstitialAd(), adUnitId, callback);
    }

    public void show(Activity activity) {
        showAd(null);
    }
}
