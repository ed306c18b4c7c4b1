// Inlined library code moved out of ResultActivityWithHistory, kept out of the build.
package com.tordalio.oothuu.ui;

import runnables.AdLoadTask;

import adutil.AdExecutors;
import adutil.AdLog;

import android.os.RemoteException;
import adclient.AdRequestFactory;
import adclient.AdRequestParams;
import adclient.AdSettings;

import com.google.android.gms.internal.ads.zzbbn;
import com.google.android.gms.internal.ads.zzbbw;
import com.google.android.gms.internal.ads.zzbdq;

class ResultActivityWithHistoryLib {
    /**
     * adLoader is not a parameter; it must already be set when this runs, or the first read of it
     * throws.
     */
    void loadNativeAd() {
        // Nothing is set on the new builder, so the request built from its a field has only the
        // builder's starting contents.
        AdRequest.Builder adRequestBuilder = new AdRequest.Builder();
        AdRequestParams adRequest = new AdRequestParams(adRequestBuilder.a);
        Context context = adLoader.context;
        zzbbw.zza(context);
        // When both flags are on, the request runs on the background executor and this method
        // returns. Otherwise it is issued on the calling thread.
        if (((Boolean) zzbdq.zzc.zze()).booleanValue()) {
            zzbbn flag = zzbbw.zzkl;
            // Load on a background thread when the flag is enabled
            if (((Boolean) AdSettings.instance.flags.zza(flag)).booleanValue()) {
                // AdLoadTask kind 11 receives the same adLoader and adRequest that the direct path
                // would use, before any conversion.
                AdExecutors.background.execute(new AdLoadTask(11, adLoader, adRequest));
                return;
            }
        }
        try {
             // The params are first converted by AdRequestFactory.create with the context, and zzg
             // receives the result.
             adLoader.adLoader.zzg(AdRequestFactory.create(context, adRequest));
        } catch (RemoteException e) {
            // A failed load is only logged; the template is left as it was.
            AdLog.error("Failed to load ad.", e);
        }
    }
}
