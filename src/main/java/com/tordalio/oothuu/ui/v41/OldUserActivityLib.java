// Inlined library code moved out of OldUserActivity, kept out of the build.
package com.tordalio.oothuu.ui.v41;

import A5.AdLoadTask;

import android.os.RemoteException;

import b3.AdClientRegistry;
import b3.AdRequestConverter;
import b3.AdRequestData;

import com.google.android.gms.internal.ads.zzbbn;
import com.google.android.gms.internal.ads.zzbbw;
import com.google.android.gms.internal.ads.zzbdq;

import f3.AdExecutors;
import f3.AdLog;

public class OldUserActivityLib {
    /**
     * Neither parameter is read. The request goes through adInstance, whose context and
     * loaderService must be set before the call.
     */
    public final void loadNativeAd(TemplateView templateView, String adUnitId) {

        AdRequest.Builder requestBuilder = new AdRequest.Builder();
        // Nothing is set on the new builder before its zza field is wrapped, so the request
        // carries only the builder's starting contents.
        AdRequestData requestData = new AdRequestData(requestBuilder.zza);
        Context context = adInstance.context;
        // Sets up the SDK flags for this context before they are read below.
        zzbbw.zza(context);
        // Load on a background executor when the ad SDK flags allow it
        if ((Boolean) zzbdq.zzc.zze()) {
            zzbbn zzkl = zzbbw.zzkl;
            if ((Boolean) AdClientRegistry.instance.flags.zza(zzkl)) {
                // AdLoadTask kind 11 gets adInstance and the unconverted requestData; the direct
                // path below converts it with AdRequestConverter first.
                AdExecutors.background.execute(new AdLoadTask(11, adInstance, requestData));
                // Return here so the same request is not also loaded on the calling thread.
                return;
            }
        }
        // Fallback path that loads on the calling thread. A RemoteException is only logged, and
        // the template gets no ad.
        try {
            adInstance.loaderService.zzg(AdRequestConverter.convert(context, requestData));
        } catch (RemoteException e) {
            // The exception is not rethrown, so callers see a normal return.
            AdLog.error("Failed to load ad.", e);
        }
    }
}
