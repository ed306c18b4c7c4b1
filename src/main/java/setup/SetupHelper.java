/*
 * Initializes the Mobile Ads SDK with an AdsInitListener built with 2, which receives the
 * initialization status.
 */
package setup;

import android.content.Context;

import com.google.android.gms.ads.MobileAds;

import app.ui.listener.AdsInitListener;

/**
 * Starts the ads SDK for screens opened without the ad screen before them.
 */
public final class SetupHelper {
    public static void init(Context context) {
        MobileAds.initialize(context, new AdsInitListener(2));
    }
}
