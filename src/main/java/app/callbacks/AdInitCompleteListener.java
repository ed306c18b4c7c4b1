/*
 * Waits for the mobile ads SDK to finish initialising, logs the status of each ad adapter, then
 * asks the activity to show its configured ad, so the ad is only requested once initialisation has
 * completed.
 */
package app.callbacks;

import android.util.Log;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.tordalio.oothuu.ui.AdActivityV31;

public final class AdInitCompleteListener implements OnInitializationCompleteListener {
    public final AdActivityV31 activity;

    public AdInitCompleteListener(AdActivityV31 activity) {
        this.activity = activity;
    }

    @Override
    public void onInitializationComplete(InitializationStatus status) {
        final var statusMap = status.getAdapterStatusMap();
        for (final String adapterClass : statusMap.keySet()) {
            final var adapterStatus = statusMap.get(adapterClass);
            Log.d("MyApp", String.format(
                    "Adapter name: %s, Description: %s, Latency: %d",
                    adapterClass, adapterStatus.getDescription(), adapterStatus.getLatency()));
        }
        // Runs after the loop, once per completion callback, whatever state each adapter reported.
        this.activity.showConfiguredAd();
    }
}
