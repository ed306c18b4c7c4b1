/*
 * Base class for game screen tests: before each test a new test backend starts and a new user
 * signs in, after it the server stops and windows made visible by show are hidden again. The
 * static helpers build screens, move the main looper's clock, tap list rows and find the dialog
 * currently showing.
 */
package com.tordalio.oothuu;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;

import app.tasks.WelcomeViewModel;
import host.Host;
import login.LoginHelper;
import server.BackendServer;

/**
 * What the game screens' tests share: the server replacement, a new user signed in (id), opened
 * and shown screens, the clock, taps on list rows.
 */
public abstract class GameHost {
    BackendServer server;
    /**
     * The signed-in user's id as stored under lmu_id, used by subclasses to read the server's
     * record of that user.
     */
    int id;

    @Before
    public void startAndSignIn() throws Exception {
        server = Host.startServer();
        id = signIn();
    }

    @After
    public void stopServer() {
        server.stop();
        // a window left shown would be drawn again in the next test, on a reset canvas
        for (Activity activity : shown) activity.getWindow().getDecorView().getViewRootImpl().dispatchAppVisibility(false);
        shown.clear();
    }

    /**
     * Static, so it spans the test class; stopServer empties it after every test.
     */
    static final List<Activity> shown = new ArrayList<>();

    /** The launcher's version check (strings, ad units), then a new user's sign-in; the user's id. */
    static int signIn() {
        WelcomeViewModel welcome = new WelcomeViewModel();
        welcome.checkVersion(RuntimeEnvironment.getApplication(), "eng");
        // Waits for the version answer before logging in, so its stored strings and ad units are
        // present first.
        Host.waitFor(() -> welcome.versionResponse.getValue() != null);
        LoginHelper login = new LoginHelper();
        login.login("new-fb", "new-pass", RuntimeEnvironment.getApplication(), "Dana", "eng", "");
        Host.waitFor(() -> login.loginMessage.getValue() != null);
        return Host.prefs("luckysharedata").getInt("lmu_id", 0);
    }

    static <T extends Activity> T open(Class<T> screen, Intent intent) {
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        Host.waitFor(() -> true);
        return activity;
    }

    /** Shows the screen's window, as the window manager does on a device (animations then run). */
    static <T extends Activity> T show(T activity) {
        activity.getWindow().getDecorView().getViewRootImpl().dispatchAppVisibility(true);
        shown.add(activity);
        return activity;
    }

    /** Lets the clock run on (timers, animations, the picture loader's batches). */
    static void pass(long millis) {
        // Robolectric's paused main looper runs only the tasks that fall due within this span of
        // virtual time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Waits while the clock runs on in small steps. */
    static void waitPassing(BooleanSupplier condition) {
        Host.waitFor(() -> {
            // Each check advances the clock 50 ms, so timers keep moving while the condition is
            // polled.
            pass(50);
            return condition.getAsBoolean();
        });
    }

    static void tap(RecyclerView list, int position) {
        // A RecyclerView binds only rows it has laid out, and findViewHolderForAdapterPosition
        // returns null otherwise; a 2000 by 2000 layout makes the wanted row present.
        list.measure(0, 0);
        list.layout(0, 0, 2000, 2000);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    static Dialog dialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // A dismissed latest dialog counts as none, so callers can wait for a new one to show.
        return dialog != null && dialog.isShowing() ? dialog : null;
    }

    static String texts(Dialog dialog) {
        return Host.texts(dialog.getWindow().getDecorView());
    }
}
