// Inlined library code moved out of AdActivityV31, kept out of the build.
package com.tordalio.oothuu.ui;

import A5.AdLoadTask;

import android.os.RemoteException;
import b3.AdRequestAdapter;
import b3.AdRequestWrapper;
import b3.MobileAdsSettings;

import com.google.android.gms.internal.ads.zzbbn;
import com.google.android.gms.internal.ads.zzbbw;
import com.google.android.gms.internal.ads.zzbdq;
import f3.AdExecutors;
import f3.AdLog;


class AdActivityV31Lib {
    /**
     * Builds the request from requestBuilder.a. It either hands the request to
     * AdExecutors.background as an AdLoadTask of kind 11 or sends it through
     * adLoader1.loaderService on the calling thread.
     */
    void loadNativeAd(NativeAdHolder adLoader1, AdRequest.Builder requestBuilder) {
        AdRequestWrapper request = new AdRequestWrapper(requestBuilder.a);
        Context context = adLoader1.context;
        zzbbw.zza(context);
        // Load on the background executor when the SDK flags ask for it
        if ((Boolean) zzbdq.zzc.zze()) {
            // The checks are nested, so the background path needs both zzbdq.zzc and the zzkl flag
            // to be true; either one false falls through to the direct call.
            zzbbn flag = zzbbw.zzkl;
            if ((Boolean) MobileAdsSettings.instance.flags.zza(flag)) {
                AdExecutors.background.execute(new AdLoadTask(11, adLoader1, request));
                // The return keeps the same request from also being sent on the calling thread.
                return;
            }
        }
        // A RemoteException is only logged; the template is left as it was.
        try {
            adLoader1.loaderService.zzg(AdRequestAdapter.convert(context, request));
        } catch (RemoteException e) {
            AdLog.error("Failed to load ad.", e);
        }
    }
}
