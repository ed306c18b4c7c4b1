package app.quiz.listeners;

import a3.j_2;

import android.net.Uri;
import android.os.AsyncTask;
import android.view.View;
import android.webkit.WebView;

import b3.o_2;

import com.google.android.gms.internal.ads.zzauo;
import com.google.android.gms.internal.ads.zzaup;
import com.google.android.gms.internal.ads.zzbde;
import com.tordalio.oothuu.ui.v17.QuizActivity;

import h.ImageLoaderFactory;

import java.io.IOException;
import java.util.Iterator;
import java.util.Set;
import java.util.TreeMap;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/**
 * Action 0 prepares audio for the v17 QuizActivity, and action 1 builds a URL for a WebView. Every
 * other action prepares audio for the ui QuizActivity, but only action 2 gets its onPreExecute
 * setup.
 */
public final class BackgroundTask extends AsyncTask {
    public final int action;
    public final Object target;

    public BackgroundTask(Object target, int action) {
        this.action = action;
        this.target = target;
    }


    @Override
    public final Object doInBackground(Object[] args) {
        switch (this.action) {
            case 0:
                boolean prepared = false;
                QuizActivity activity = (QuizActivity) this.target;
                try {
                    // args[0] is the audio URL. prepare() blocks, which is why it runs here off
                    // the UI thread. An IOException yields false.
                    activity.mediaPlayer.setDataSource(((String[]) args)[0]);
                    // The listener is given this task so it can reach the activity through
                    // `target`.
                    activity.mediaPlayer.setOnCompletionListener(new MediaCompletionListener(this, 0));
                    activity.mediaPlayer.prepare();
                    prepared = true;
                } catch (IOException e) {
                    e.printStackTrace();

                }
                return prepared;
            default:
                boolean prepared2 = false;
                com.tordalio.oothuu.ui.QuizActivity qa = (com.tordalio.oothuu.ui.QuizActivity) this.target;
                try {
                    qa.mediaPlayer.setDataSource(((String[]) args)[0]);
                    qa.mediaPlayer.setOnCompletionListener(new MediaCompletionListener(this, 1));
                    qa.mediaPlayer.prepare();
                    prepared2 = true;
                } catch (IOException e) {
                    e.printStackTrace();

                }
                return prepared2;


            case 1:
                String query = "";
                Void[] v = (Void[]) args;
                j_2 h = (j_2) this.target;
                try {
                    // Waits at most 1000 ms. On failure h.w keeps its previous value and the URL
                    // is still built.
                    h.w = (zzauo) h.c.get(1000L, TimeUnit.MILLISECONDS);
                } catch (ExecutionException e) {
                    f3.g_2.h(query, e);
                } catch (InterruptedException e) {
                    f3.g_2.h(query, e);
                } catch (TimeoutException e) {
                    f3.g_2.h(query, e);
                }

                o_2 builders = h.e;
                Uri.Builder uriBuilder = new Uri.Builder().scheme("https://");
                uriBuilder.appendEncodedPath((String) zzbde.zzd.zze());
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

                query = ImageLoaderFactory.h(h.zzq(), "#", uri.getEncodedQuery());
                return query;
        }
    }

    @Override
    public void onPreExecute() {
        switch (this.action) {
            case 0:
                super.onPreExecute();
                ((QuizActivity) this.target).questionProgress.setVisibility(View.VISIBLE);

                break;
            case 2:
                super.onPreExecute();

                com.tordalio.oothuu.ui.QuizActivity a = (com.tordalio.oothuu.ui.QuizActivity) this.target;
                // Clearing this flag makes DialogActionListener case 15 skip stopping a player
                // that has not started yet.
                a.audioStarted = false;
                a.questionProgress.setVisibility(View.VISIBLE);
                break;
            default:
                super.onPreExecute();

                break;
        }
    }

    @Override
    public final void onPostExecute(Object result) {
        String it;
        switch (this.action) {
            case 0:
                // For every action except 1 the result must be the Boolean from doInBackground, or
                // this cast throws.
                super.onPostExecute((Boolean) result);
                QuizActivity activity = (QuizActivity) this.target;
                activity.questionProgress.setVisibility(View.GONE);

                // Runs on the UI thread after prepare(), so playback and the timer start together.
                activity.mediaPlayer.start();
                activity.startTimer();

                break;
            default:
                super.onPostExecute((Boolean) result);
                com.tordalio.oothuu.ui.QuizActivity a = (com.tordalio.oothuu.ui.QuizActivity) this.target;
                a.questionProgress.setVisibility(View.GONE);
                a.mediaPlayer.start();
                a.startCountdown();
                break;
            case 1:
                it = (String) result;
                WebView it1 = ((j_2) this.target).f;
                // Nothing loads unless both the WebView and the built URL are present.
                if (it1 != null && it != null) {
                    it1.loadUrl(it);
                }
                break;
        }
    }
}
