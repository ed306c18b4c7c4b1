// Library kind moved out of BackgroundTask (kind 1: ads SDK search-URL builder for a WebView), kept out of the build.
package app.quiz.listeners;

import a3.j_2;

import android.net.Uri;
import android.webkit.WebView;

import b3.o_2;

import com.google.android.gms.internal.ads.zzauo;
import com.google.android.gms.internal.ads.zzaup;
import com.google.android.gms.internal.ads.zzbde;

import h.ImageLoaderFactory;

import java.util.Iterator;
import java.util.Set;
import java.util.TreeMap;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/**
 * doInBackground builds a URL string from the target's fields, and onPostExecute treats its
 * argument as that string and loads it into the target's WebView.
 */
public final class BackgroundTaskLib extends AsyncTask {
    public final Object doInBackground(Object[] args) {
        switch (this.action) {
            case 1:
                // query is reused: it is the message passed to the failure logging below and later
                // holds the returned result.
                String query = "";
                Void[] v = (Void[]) args;
                j_2 h = (j_2) this.target;
                try {
                    // Waits at most 1000 ms. On failure h.w keeps its previous value and the URL
                    // is still built.
                    h.w = (zzauo) h.c.get(1000L, TimeUnit.MILLISECONDS);
                } catch (ExecutionException e) {
                    // All three wait failures are handled alike: logged, then the URL is built
                    // anyway.
                    f3.g_2.h(query, e);
                } catch (InterruptedException e) {
                    f3.g_2.h(query, e);
                } catch (TimeoutException e) {
                    f3.g_2.h(query, e);
                }

                o_2 builders = h.e;
                // appendEncodedPath adds the path from the zzbde value as given, without encoding
                // it again.
                Uri.Builder uriBuilder = new Uri.Builder().scheme("https://");
                uriBuilder.appendEncodedPath((String) zzbde.zzd.zze());
                // These three parameters always come first, in this order, and
                // appendQueryParameter encodes each value.
                uriBuilder.appendQueryParameter("query", (String) builders.d);
                uriBuilder.appendQueryParameter("pubId", (String) builders.b);
                uriBuilder.appendQueryParameter("mappver", (String) builders.f);
                // TreeMap yields keys in ascending order, so extra parameters follow the three
                // fixed ones in sorted order.
                TreeMap<String, String> parameters = (TreeMap) builders.c;
                Iterator keyIterator = ((Set) parameters.keySet()).iterator();

                while (keyIterator.hasNext()) {
                    String parameterKey = (String) keyIterator.next();
                    uriBuilder.appendQueryParameter(parameterKey, (String) parameters.get(parameterKey));
                }

                Uri uri = uriBuilder.build();
                zzauo adData = h.w;
                // The uri is rewritten only when h.w is set. If that throws zzaup, the unrewritten
                // uri is used.
                if (adData != null) {
                    try {
                        uri = adData.zzb(uri, h.d);
                    } catch (zzaup e) {
                        f3.g_2.h("Unable to process ad data", e);
                    }
                }

                // Only the encoded query part of the uri is handed on, with h.zzq() and "#", to
                // ImageLoaderFactory.h; the scheme and path set above are not passed here.
                query = ImageLoaderFactory.h(h.zzq(), "#", uri.getEncodedQuery());
                return query;
        }
    }

    /**
     * The result arrives as Object and is cast to String; a null result leads to no load.
     */
    public final void onPostExecute(Object result) {
        String it;
        switch (this.action) {
            case 1:
                it = (String) result;
                // The WebView is read from the target at this point, not when the URL was built.
                WebView it1 = ((j_2) this.target).f;
                // Nothing loads unless both the WebView and the built URL are present.
                if (it1 != null && it != null) {
                    it1.loadUrl(it);
                }
                break;
        }
    }
}
