// Inlined library code moved out of QuizResultActivityV42, kept out of the build.
package com.tordalio.oothuu.ui.v41;

import events.AdLoadTask;
import android.os.RemoteException;
import adclient.AdRequestFactory;
import adclient.AdRequestWrapper;
import adclient.AdServiceHolder;

import com.google.android.gms.internal.ads.zzbbw;
import com.google.android.gms.internal.ads.zzbdq;
import adutil.AdExecutors;
import adutil.AdLog;


class QuizResultActivityV42Lib {
    void loadNativeAd() {
        // The builder is created and read in one expression, so nothing is set on it and the
        // request has only its starting contents.
        AdRequestWrapper adRequest = new AdRequestWrapper(new AdRequest.Builder().a);


        zzbbw.zza(adLoader.context);

        // On the direct path below, the request runs on the calling thread. A RemoteException is
        // only logged, and the template is left untouched.
        if (((Boolean) zzbdq.zzc.zze()).booleanValue()
                && ((Boolean) AdServiceHolder.service.config.zza(zzbbw.zzkl))) {
            // Taken only when both flags are true. The && stops before AdServiceHolder is read
            // when zzbdq.zzc is false.
            AdExecutors.backgroundExecutor
                    .execute(new AdLoadTask(11, adLoader, adRequest));
            // The return keeps the request from going out a second time on the direct path.
            return;
        }
        try {
            adLoader.loader.zzg(AdRequestFactory.create(adLoader.context, adRequest));
        } catch (RemoteException e) {
            AdLog.error("Failed to load ad.", e);
        }
    }
}
