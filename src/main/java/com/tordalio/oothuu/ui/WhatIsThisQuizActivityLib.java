// Inlined library code moved out of WhatIsThisQuizActivity, kept out of the build.
package com.tordalio.oothuu.ui;

import adtasks.AdLoadTask;

import android.os.RemoteException;

import adrequests.AdRequestFactory;
import adrequests.AdRequestHolder;
import adrequests.AdSettings;

import com.google.android.gms.internal.ads.zzbbn;
import com.google.android.gms.internal.ads.zzbbw;
import com.google.android.gms.internal.ads.zzbdq;

import adutils.AdExecutors;
import adutils.AdLog;

class WhatIsThisQuizActivityLib {

    /**
     * requestBuilder and nativeAd are read but not passed in, so both must be set before this
     * runs.
     */
    void loadNativeAd() {
                        AdRequestHolder adRequest = new AdRequestHolder(requestBuilder.a);
                        Context adContext = nativeAd.context;
                        zzbbw.zza(adContext);
                        // Load on the background executor when the flag allows it
                        boolean shouldUseRemote = false;
                        // The native ad loads on the background executor only when both flags
                        // allow it. Otherwise it loads directly on this thread, and a
                        // RemoteException is logged without being rethrown.
                        if ((Boolean) zzbdq.zzc.zze()) {
                            zzbbn flag = zzbbw.zzkl;
                            // shouldUseRemote stays false unless zzbdq.zzc is true, so the zzkl
                            // setting is read only in that case, and its value alone then decides
                            // the path.
                            shouldUseRemote = (Boolean) AdSettings.instance.settings.zza(flag);
                        }
                        // The two paths form an if-else, so exactly one of them runs per call.
                        if (shouldUseRemote) {
                            AdExecutors.executor.execute(new AdLoadTask(11, nativeAd, adRequest));
                        } else {
                            // The direct call converts adRequest with adContext first, while the
                            // executor path hands AdLoadTask nativeAd and the unconverted
                            // adRequest.
                            try { nativeAd.publisher.zzg(AdRequestFactory.create(adContext, adRequest)); } catch (RemoteException e) { AdLog.error("Failed to load ad.", e); }
                        }
    }
}
