// Inlined library code moved out of GetRewardNowActivity, kept out of the build.
package com.tordalio.oothuu.ui.V2;

import tasks.AdLoadRunnable;

import android.os.RemoteException;
import adclient.AdRequestParams;
import adclient.ClientConfig;
import adclient.RequestParcels;

import com.google.android.gms.internal.ads.zzbbn;
import com.google.android.gms.internal.ads.zzbbw;
import com.google.android.gms.internal.ads.zzbdq;
import adutil.AdExecutors;
import adutil.AdLog;

class GetRewardNowActivityLib {
    /**
     * The request is built from a new, empty builder. When zzbdq.zzc and the zzkl flag in
     * ClientConfig are both true, it goes to AdExecutors.background as AdLoadRunnable kind 11.
     * Otherwise it is sent through adLoader.delegate on the calling thread.
     */
    void loadAd(NativeAdLoader adLoader) {
        AdRequest.Builder requestBuilder = new AdRequest.Builder();
        AdRequestParams requestParams = new AdRequestParams(requestBuilder.a);
        Context context = adLoader.context;
        zzbbw.zza(context);
        if ((Boolean) zzbdq.zzc.zze()) {
            zzbbn flag = zzbbw.zzkl;
            if ((Boolean) ClientConfig.instance.flags.zza(flag)) {
                AdExecutors.background.execute(new AdLoadRunnable(11, adLoader, requestParams));
                // Returning here keeps the request from being sent twice.
                return;
            }
        }
        try {
            adLoader.delegate.zzg(RequestParcels.create(context, requestParams));
        } catch (RemoteException e) {
            // The exception is logged and not rethrown, so the caller gets no error.
            AdLog.error("Failed to load ad.", e);
        }
    }
}
