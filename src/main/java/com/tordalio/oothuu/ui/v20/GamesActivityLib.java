// Inlined library code moved out of GamesActivity, kept out of the build.
package com.tordalio.oothuu.ui.v20;

import adclient.AdRequestParams;
import adclient.AdSettings;
import adclient.NativeOptionsWrapper;
import adclient.RequestFactory;

import adutil.Logger;
import adutil.TaskExecutor;

import android.os.RemoteException;
import com.google.android.gms.internal.ads.zzbbw;
import com.google.android.gms.internal.ads.zzbdq;
import com.google.android.gms.internal.ads.zzbes;
import dbcore.LoadTask;
import dbcore.QueryHandle;
import dbcore.QueryTask;

import query.QueryParams;

class GamesActivityLib {
    /**
     * A QueryTask is built from the query's handle, apiCallback and the options that getOptions
     * returns, and it is passed back to initQuery.query. The handle and the options come from the
     * same initQuery that runs the task.
     */
    void registerInitListener(DatabaseReference initQuery, ApiCallback apiCallback) {
        QueryParams options = initQuery.getOptions();
        QueryHandle queryHandle = initQuery.queryHandle;
        initQuery.query(new QueryTask(queryHandle,apiCallback,options));
    }

    /**
     * The zzbes arguments are all fixed here, and the final 1-1 evaluates to 0. Only adOptions
     * varies, wrapped in NativeOptionsWrapper.
     */
    void setNativeAdOptions(AdLoaderBuilder builder, NativeAdOptions adOptions) {
        try {
            // If setting these options fails with a RemoteException, it is only logged. The load
            // still goes ahead without them.
            builder.adLoader.zzo(new zzbes(4, false, -1, false, 1, new NativeOptionsWrapper(adOptions), false, 0, 0, false, 1-1));
        } catch (RemoteException e) {
            // Logged as a warning, while the failed load in loadAd is logged as an error.
            Logger.warn("Failed to specify native ad options", e);
        }
    }

    void loadAd(BuiltAdLoader loader) {
        AdRequest.Builder builder1 = new AdRequest.Builder();
        // adRequest is built from a new, empty builder. loader supplies the context and, on the
        // direct path, loader.loader.
        AdRequestParams adRequest = new AdRequestParams(builder1.a);
        Context context = loader.context;
        zzbbw.zza(context);
        // The load moves to the background executor only when both flags are on, and then returns
        // early. Otherwise the request is sent from the calling thread.
        if (((Boolean) zzbdq.zzc.zze()).booleanValue()) {
            if (((Boolean) AdSettings.instance.flags.zza(zzbbw.zzkl)).booleanValue()) {
                // LoadTask kind 11 receives loader and the request as they are, without the
                // RequestFactory conversion that the direct path does.
                TaskExecutor.backgroundExecutor.execute(new LoadTask(11,loader, adRequest));
                return;
            }
        }
        try {
            // A RemoteException here is logged and no ad is shown. The template keeps whatever
            // visibility it had.
            loader.loader.zzg(RequestFactory.build(context, adRequest));
        } catch (RemoteException e) {
            Logger.error("Failed to load ad.", e);
        }
    }
}
