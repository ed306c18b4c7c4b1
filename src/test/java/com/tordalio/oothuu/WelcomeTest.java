/*
 * Drives the Welcome start screen through the language choice and the server version check, each
 * time against a fresh local backend. Tests that store "lang" in the "lucky" prefs skip the
 * language dialog and go straight to the version check. Tests then edit the seeded version's
 * current and minimum values to get the optional update and forced update dialogs. Stopping the
 * server gives the error dialog, and its Try Again runs the check again. The dialog helpers return
 * only an AlertDialog that is showing, so waiting on them waits for a visible dialog.
 */
package com.tordalio.oothuu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;

import com.google.gson.JsonObject;
import com.tordalio.oothuu.ui.MainPreviewActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import host.Host;
import server.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class WelcomeTest {
    BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = Host.startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    Welcome start() {
        return Robolectric.buildActivity(Welcome.class).setup().get();
    }

    static AlertDialog dialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The latest dialog counts only if it is an AlertDialog that is still showing; anything
        // else gives null.
        return dialog instanceof AlertDialog && dialog.isShowing() ? (AlertDialog) dialog : null;
    }

    static AlertDialog waitForDialog() {
        Host.waitFor(() -> dialog() != null);
        return dialog();
    }

    static String text(AlertDialog dialog) {
        return Host.texts(dialog.getWindow().getDecorView());
    }

    @Test
    public void firstStartAsksLanguageThenCurrentVersionGoesToOnboarding() {
        Welcome welcome = start();
        AlertDialog languages = waitForDialog();
        ListView list = languages.getListView();
        // The language list has four entries, starting with "English (Eng)". Clicking position 2
        // stores "thai" under "lang".
        assertEquals("English (Eng)", list.getAdapter().getItem(0));
        assertEquals(4, list.getCount());
        list.performItemClick(list.getAdapter().getView(2, null, list), 2, 2);

        // Welcome finishes once the language is chosen and the version check passes, then starts
        // the onboarding screen.
        Host.waitFor(() -> welcome.isFinishing());
        assertEquals("thai", Host.prefs("lucky").getString("lang", ""));
        Intent next = Host.next(welcome);
        assertEquals(MainPreviewActivity.class.getName(), next.getComponent().getClassName());
        // The same start also leaves a banner value in "luckysharedataAdsss".
        assertNotNull(Host.prefs("luckysharedataAdsss").getString("banner", null));
        // the version check stored the server's Thai strings: the onboarding and sign-in show them
        JsonObject thai = server.seed.getAsJsonObject("language_strings").getAsJsonObject("thai");
        MainPreviewActivity preview = Robolectric.buildActivity(MainPreviewActivity.class, next).setup().get();
        Host.waitFor(() -> Host.texts(preview.pager).contains(thai.get("aboutdesc").getAsString()));
        LoginActivityWithGmail login = Robolectric.buildActivity(LoginActivityWithGmail.class).setup().get();
        // The sign-in screen's texts begin with the Thai fblogin, login and mustlogin strings,
        // joined with " | ".
        assertTrue(Host.texts(login.getWindow().getDecorView()).startsWith(thai.get("fblogin").getAsString()
                + " | " + thai.get("login").getAsString() + " | " + thai.get("mustlogin").getAsString()));
    }

    @Test
    public void storedLanguageChecksVersionStraightAway() {
        // A stored language skips the list, so Welcome finishes without any dialog.
        Host.prefs("lucky").edit().putString("lang", "eng").commit();
        Welcome welcome = start();
        Host.waitFor(() -> welcome.isFinishing());
        assertEquals(MainPreviewActivity.class.getName(), Host.next(welcome).getComponent().getClassName());
    }

    @Test
    public void newerVersionOffersUpdateOrSkip() {
        // Raising only current above the app's version gives the optional "Update Available"
        // dialog.
        server.seed.getAsJsonObject("version").addProperty("current", "4.5");
        Host.prefs("lucky").edit().putString("lang", "eng").commit();
        Welcome welcome = start();
        AlertDialog update = waitForDialog();
        assertTrue(text(update).contains("Update Available"));

        // The positive button opens the seeded version link as a VIEW intent. The negative button
        // then finishes Welcome and continues to onboarding.
        Host.click(update.getButton(DialogInterface.BUTTON_POSITIVE));
        Intent link = Host.next(welcome);
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertEquals(server.seed.getAsJsonObject("version").get("link").getAsString(), link.getDataString());

        Host.click(update.getButton(DialogInterface.BUTTON_NEGATIVE));
        assertTrue(welcome.isFinishing());
        assertEquals(MainPreviewActivity.class.getName(), Host.next(welcome).getComponent().getClassName());
    }

    @Test
    public void versionBelowMinimumMustUpdateOrExit() {
        // A minimum above the app's version turns the dialog's negative button into "Exit".
        server.seed.getAsJsonObject("version").addProperty("current", "5.0");
        server.seed.getAsJsonObject("version").addProperty("minimum", "4.5");
        Host.prefs("lucky").edit().putString("lang", "eng").commit();
        Welcome welcome = start();
        AlertDialog mustUpdate = waitForDialog();
        assertEquals("Exit", mustUpdate.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
        Host.click(mustUpdate.getButton(DialogInterface.BUTTON_NEGATIVE));
        assertTrue(welcome.isFinishing());
        Intent next = Host.next(welcome);
        // Exit finishes Welcome without starting any screen.
        assertTrue(next == null || next.getComponent() == null);
    }

    @Test
    public void unreachableServerOffersTryAgain() throws Exception {
        Host.prefs("lucky").edit().putString("lang", "eng").commit();
        // The server is stopped before Welcome starts, so the first version check fails.
        server.stop();
        Welcome welcome = start();
        AlertDialog wrong = waitForDialog();
        assertTrue(text(wrong).contains("Something Wrong!"));
        // The error dialog is up while Welcome keeps running.
        assertFalse(wrong.isShowing() && welcome.isFinishing());

        // A new server replaces the stopped one, and mainurl is pointed at its url because its
        // address may differ.
        server = BackendServer.start(0);
        System.setProperty("mainurl", server.url());
        // Try Again checks the version again, and the server now answers
        Host.click(wrong.getButton(DialogInterface.BUTTON_POSITIVE));
        Host.waitFor(() -> welcome.isFinishing());
        assertEquals(MainPreviewActivity.class.getName(), Host.next(welcome).getComponent().getClassName());
    }
}
