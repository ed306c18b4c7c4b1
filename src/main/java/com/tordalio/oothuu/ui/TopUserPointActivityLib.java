// Inlined library code moved out of TopUserPointActivity, kept out of the build.
package com.tordalio.oothuu.ui;

import task.AdLoadRunnable;

import android.content.Context;
import android.os.RemoteException;

import adsclient.AdRequestConfig;
import adsclient.AdRequestFactory;
import adsclient.MobileAdsHolder;

import com.google.android.gms.internal.ads.zzbbn;
import com.google.android.gms.internal.ads.zzbbw;
import com.google.android.gms.internal.ads.zzbdq;

import adsutil.AdLog;
import adsutil.ExecutorHolder;

public class TopUserPointActivityLib {
   /**
    * Neither templateView nor adUnitId is read here. The request goes through holder, whose
    * context and loaderService must already be set.
    */
   public final void loadNativeAd(TemplateView templateView, String adUnitId) {
      AdRequest.Builder builder = new AdRequest.Builder();
      AdRequestConfig requestConfig = new AdRequestConfig(builder.a);
      Context context = holder.context;
      zzbbw.zza(context);
      // Load on the background executor when that flag is enabled
      if ((Boolean) zzbdq.zzc.zze()) {
         zzbbn zzkl = zzbbw.zzkl;
         if ((Boolean) MobileAdsHolder.instance.flags.zza(zzkl)) {
            // AdLoadRunnable kind 11 gets holder and the request. The return keeps the direct call
            // below from sending the request a second time.
            ExecutorHolder.executor.execute(new AdLoadRunnable(11, holder, requestConfig));
            return;
         }
      }

      // Without the flag the load runs on the calling thread; a RemoteException is logged and no
      // ad is shown.
      try {
         holder.loaderService.zzg(AdRequestFactory.create(context, requestConfig));
      } catch (RemoteException e) {
         AdLog.e("Failed to load ad.", e);
      }
   }

   /**
    * Same steps as loadNativeAd: a new empty builder, the same two flag checks and the same
    * holder, so both methods load through one loaderService. adUnitId is not read.
    */
   public final void showAlertAd(String adUnitId) {
      AdRequest.Builder builder = new AdRequest.Builder();
      AdRequestConfig requestConfig = new AdRequestConfig(builder.a);
      Context context = holder.context;
      zzbbw.zza(context);
      // Load on the background executor when that flag is enabled
      if ((Boolean) zzbdq.zzc.zze()) {
         zzbbn zzkl = zzbbw.zzkl;
         if ((Boolean) MobileAdsHolder.instance.flags.zza(zzkl)) {
            ExecutorHolder.executor.execute(new AdLoadRunnable(11, holder, requestConfig));
            return;
         }
      }

      // Reached when zzbdq.zzc or the zzkl flag is false. A RemoteException goes to AdLog.e and is
      // not rethrown.
      try {
         holder.loaderService.zzg(AdRequestFactory.create(context, requestConfig));
      } catch (RemoteException e) {
         AdLog.e("Failed to load ad.", e);
      }
   }
}
