// Stand-in for Google Mobile Ads' MobileAds (no ad service here): initialize reports completion on the main thread.
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.util.Collections;

public class MobileAds {
    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        FullScreenAdStandIn.post(() -> listener.onInitializationComplete(Collections::emptyMap));
    }
}
