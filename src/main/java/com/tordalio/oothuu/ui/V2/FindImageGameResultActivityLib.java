// Inlined library code moved out of FindImageGameResultActivity, kept out of the build.
package com.tordalio.oothuu.ui.V2;

import tasks.AdLoadTask;

import android.content.Context;
import android.os.RemoteException;

import b3.G0_2;
import b3.g1_2;
import b3.l1_2;
import b3.s_2;

import com.google.android.gms.internal.ads.zzbbw;
import com.google.android.gms.internal.ads.zzbdq;
import com.google.android.gms.internal.ads.zzbes;

class FindImageGameResultActivityLib {

    /**
     * Options are passed to loaderBuilder.b first; then the request is built and loaded through
     * nativeLoader. loaderBuilder, videoOptions, adRequestBuilder and nativeLoader are read but
     * not passed in, so all of them must be set before the call.
     */
    void loadNativeAd() {
        try {
            // If the native ad options fail, the failure is logged and loading continues without
            // them.
            loaderBuilder.b.zzo(new zzbes(4, false, -1, false, 1, new g1_2(videoOptions), false, 0, 0, false, 0));
        } catch (RemoteException e) {
            f3.g_2.h("Failed to specify native ad options", e);
        }

        // adReq wraps adRequestBuilder.a and serves both paths below, so the same request object
        // reaches whichever path runs.
        G0_2 adReq = new G0_2(adRequestBuilder.a);
        Context ctx = nativeLoader.a;
        zzbbw.zza(ctx);

        // load on the background executor when the ad SDK flags ask for it
        if ((Boolean) zzbdq.zzc.zze() && (Boolean) s_2.d.c.zza(zzbbw.zzkl)) {
            // The && short-circuits, so s_2.d.c is not read when zzbdq.zzc is false.
            f3.b_2.b.execute(new AdLoadTask(11, nativeLoader, adReq));
        } else {
            // Otherwise the ad loads on the calling thread; a RemoteException is only logged.
            try {
                nativeLoader.b.zzg(l1_2.a(ctx, adReq));
            } catch (RemoteException e) {
                f3.g_2.e("Failed to load ad.", e);
            }
        }
    }
}
