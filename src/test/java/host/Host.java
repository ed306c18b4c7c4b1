/*
 * Prepares what a Robolectric run of the app needs before any screen opens. startServer starts the
 * backend replacement, publishes its url as the mainurl system property, and registers every sound
 * the app may play. Call it before building any activity. The other helpers run the main looper,
 * click views, read preferences and started intents, and list visible texts.
 */
package host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.squareup.picasso.PicassoProvider;
import com.tordalio.oothuu.R;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.MediaInfo;
import org.robolectric.shadows.util.DataSource;

import java.util.function.BooleanSupplier;

import server.BackendServer;

/**
 * What the tests and the start command share: the server replacement on this machine, handed to
 * the Remote Config stand-in as "mainurl", the app's sounds made known to Robolectric's media
 * player, and a wait that runs the main looper.
 */
public final class Host {

    public static BackendServer startServer() throws Exception {
        // As on a device, Retrofit then hands its answers to the main thread.
        System.setProperty("java.vm.name", "Dalvik");
        // Picasso's provider comes with the library's manifest, which the build doesn't merge.
        Robolectric.setupContentProvider(PicassoProvider.class);
        // The url is read back from the server, so the port that start picks never needs to be
        // known here.
        BackendServer server = BackendServer.start(0);
        System.setProperty("mainurl", server.url());
        sounds();
        // Every sound level in the seed must hold a question array whose items have a url string,
        // or the getAs calls throw.
        for (JsonElement level : server.seed.getAsJsonArray("sound_levels"))
            for (JsonElement question : level.getAsJsonObject().getAsJsonArray("question"))
                sound(question.getAsJsonObject().get("url").getAsString());
        return server;
    }

    /**
     * Robolectric's media player plays only sources whose length it is told: the raw sounds here
     * (MediaPlayer.create names them by resource uri), the served ones in startServer, all
     * placeholder tones of 100 ms.
     */
    public static void sounds() throws Exception {
        // Each public field of R.raw is a static resource id, read with getInt(null) and turned
        // into the resource uri that MediaPlayer.create uses.
        for (java.lang.reflect.Field raw : R.raw.class.getFields())
            sound("android.resource://" + RuntimeEnvironment.getApplication().getPackageName() + "/" + raw.getInt(null));
    }

    static void sound(String source) {
        // Duration 100 ms with no preparation delay, so a sound is ready at once and ends after
        // 100 ms of looper time.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(source), new MediaInfo(100, 0));
    }

    /** Runs the main looper until the condition holds (network answers arrive on other threads). */
    public static void waitFor(BooleanSupplier condition) {
        // The deadline is wall-clock time, 15 s. Each round idles the main looper so that posted
        // callbacks run, then tests the condition, then sleeps 20 ms so worker threads can post
        // more.
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting");
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Clicks a view and runs what the click posts (dialog buttons post their clicks). */
    public static void click(View view) {
        view.performClick();
        // Without this idle, a dialog button's handler would not yet have run when the caller
        // looks.
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static SharedPreferences prefs(String name) {
        return RuntimeEnvironment.getApplication().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    /** The next screen the activity started, or null. */
    public static Intent next(Activity activity) {
        // Robolectric hands out each started intent once, so a second call gives the following
        // one, or null.
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Visible texts of a view tree, in order, joined by " | ". */
    public static String texts(View view) {
        StringBuilder sb = new StringBuilder();
        collect(view, sb);
        return sb.toString();
    }

    private static void collect(View view, StringBuilder sb) {
        // A view that isn't VISIBLE cuts off its whole subtree, so no text under a GONE or
        // INVISIBLE parent appears.
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            // Empty texts are skipped, and the separator goes only between entries: a visible
            // "Play" and then "Score" give "Play | Score".
            if (text != null && text.length() > 0) sb.append(sb.length() > 0 ? " | " : "").append(text);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            // Children are walked depth-first in child order, and that order is the order of the
            // texts.
            for (int i = 0; i < group.getChildCount(); i++) collect(group.getChildAt(i), sb);
        }
    }
}
