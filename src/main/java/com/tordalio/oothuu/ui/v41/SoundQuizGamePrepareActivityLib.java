// Inlined library code moved out of SoundQuizGamePrepareActivity, kept out of the build.
package com.tordalio.oothuu.ui.v41;

import tasks.AdLoadTask;

import android.os.RemoteException;
import adclient.AdRequestInfo;
import adclient.AdRequestConverter;
import adclient.ClientSettings;

import adutil.AdExecutors;
import adutil.AdLog;

import com.google.android.gms.internal.ads.zzbbn;
import com.google.android.gms.internal.ads.zzbbw;
import com.google.android.gms.internal.ads.zzbdq;

class SoundQuizGamePrepareActivityLib {
    /**
     * adLoader is read but not passed in. Its context, and its service on the direct path, must be
     * set before this runs.
     */
    void loadNativeAd() {
        AdRequest$Builder requestBuilder = new AdRequest$Builder();
        // requestInfo wraps the new builder's a field. Nothing is set on the builder first, so the
        // request has only its starting contents.
        AdRequestInfo requestInfo = new AdRequestInfo(requestBuilder.a);
        Context context = adLoader.context;
        zzbbw.zza(context);
        // Load on a background thread when the ads SDK flags ask for it.
        if ((Boolean) zzbdq.zzc.zze()) {
            zzbbn flag = zzbbw.zzkl;
            if ((Boolean) ClientSettings.instance.flags.zza(flag)) {
                // This path returns early. The direct call below runs only when either flag is
                // off.
                AdExecutors.background.execute(new AdLoadTask(11, adLoader, requestInfo));
                return;
            }
        }
        // The executor path hands AdLoadTask kind 11 the unconverted requestInfo. This path
        // converts requestInfo with AdRequestConverter and the context before zzg.
        try {
            // A RemoteException is logged and the ad is not retried.
            adLoader.service.zzg(AdRequestConverter.convert(context, requestInfo));
        } catch (RemoteException remoteException) {
            AdLog.error("Failed to load ad.", remoteException);
        }
    }
}
