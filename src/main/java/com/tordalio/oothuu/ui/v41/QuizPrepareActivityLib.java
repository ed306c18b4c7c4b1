// Inlined library code moved out of QuizPrepareActivity, kept out of the build.
package com.tordalio.oothuu.ui.v41;

import android.os.RemoteException;
import com.google.android.gms.internal.ads.zzbbn;
import com.google.android.gms.internal.ads.zzbbw;
import com.google.android.gms.internal.ads.zzbdq;

class QuizPrepareActivityLib {
    /**
     * adLoader is read but not passed in, so it must be set before this runs.
     */
    void loadNativeAd() {
        AdRequest.Builder requestBuilder = new AdRequest.Builder();
        b3.G0_2 adRequest = new b3.G0_2(requestBuilder.a);
        Context context = adLoader.a;
        zzbbw.zza(context);
        // When both flags read true, the load is handed to an executor and the method returns.
        // Otherwise it loads on the calling thread.
        if ((Boolean) zzbdq.zzc.zze()) {
            zzbbn flag = zzbbw.zzkl;
            if ((Boolean) b3.s_2.d.c.zza(flag)) {
                // A5.q gets 11, adLoader and adRequest. The direct path below instead passes
                // adRequest and the context through b3.l1_2.a before zzg.
                f3.b_2.b.execute(new A5.q(11, adLoader, adRequest));
                return;
            }
        }
        try {
            adLoader.b.zzg(b3.l1_2.a(context, adRequest));
        } catch (RemoteException e) {
            // A RemoteException ends the call here; it is not rethrown.
            f3.g_2.e("Failed to load ad.", e);
        }
    }
}
