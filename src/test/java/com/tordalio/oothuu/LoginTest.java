/*
 * Exercises the sign-in screens against a local backend started for each test: Facebook, Google
 * with its consent and guest prompts, the test button, and two older login screens. setUp runs
 * versionChecked(), which signs out of Firebase, sets the language and runs the welcome screen to
 * its end, so the prefs the screens read are filled. answerFacebook fakes a Facebook sign-in by
 * tapping the login button and handing the started intent back as the result, and waitForDialog
 * finds a dialog by its text. After a successful sign-in, assertStored checks the user kept in
 * prefs and assertHub checks the intent to the season hub.
 */
package com.tordalio.oothuu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.google.firebase.auth.FirebaseAuth;
import com.tordalio.oothuu.model.SeasonInfo;
import com.tordalio.oothuu.ui.AdActivityV31;
import com.tordalio.oothuu.ui.v417.LoginActivityV417;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import host.Host;
import server.BackendServer;
import stubconfig.Settings;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    /**
     * The Facebook id that the sign-in answers carry; tests look up the server user created for
     * it.
     */
    static final String ACCOUNT = "100000000000001";
    BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = Host.startServer();
        versionChecked();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Prefs as the launcher's version check leaves them (strings, ad units), no user, signed out. */
    static void versionChecked() {
        // Signing out first keeps a Firebase user left by an earlier test from making the login
        // screens skip straight on.
        FirebaseAuth.getInstance().signOut();
        Host.prefs("lucky").edit().putString("lang", "eng").commit();
        Welcome welcome = Robolectric.buildActivity(Welcome.class).setup().get();
        Host.waitFor(welcome::isFinishing);
        Host.next(welcome);
    }

    /** Signs in a new user with Facebook, as the start command does; returns the season hub's intent. */
    static Intent signInWithFacebook() {
        LoginActivityWithGmail login = Robolectric.buildActivity(LoginActivityWithGmail.class).setup().get();
        answerFacebook(login, Activity.RESULT_OK, true);
        // No intent is started until the daily bonus dialog is dismissed.
        Host.click(waitForDialog("Daily login bonus").findViewById(R.id.ok_button));
        return Host.next(login);
    }

    static void answerFacebook(Activity activity, int result, boolean withData) {
        Host.click(activity.findViewById(R.id.buttonlogin));
        ShadowActivity.IntentForResult login = shadowOf(activity).getNextStartedActivityForResult();
        // The login must be started for a result with this request code.
        assertEquals(64206, login.requestCode);
        assertEquals(login.intent, Host.next(activity));
        // Passing null as data simulates an answer that comes back without data; the error test
        // relies on this.
        shadowOf(activity).receiveResult(login.intent, result, withData ? login.intent : null);
        Host.waitFor(() -> true);
    }

    static Dialog waitForDialog(String text) {
        // Matches on contains, so the text may appear anywhere in the dialog, not only at its
        // start.
        Host.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && Host.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains(text));
        return ShadowDialog.getLatestDialog();
    }

    static void assertHub(Intent next) {
        assertEquals(AdActivityV31.class.getName(), next.getComponent().getClassName());
        // The hub must receive a seasoninfo extra that has a title.
        assertNotNull(next.<SeasonInfo>getParcelableExtra("seasoninfo").season_title);
    }

    BackendServer.User user(String facebookId) {
        // Returns null when no user matches, which the cancel test uses to show that no account
        // was created.
        for (BackendServer.User u : server.users.values()) if (u.facebook_id.equals(facebookId)) return u;
        return null;
    }

    void assertStored(BackendServer.User user) {
        // The defaults differ from stored values, so a missing key fails; point defaults to -1 so
        // that a stored 0 still counts.
        assertEquals(user.lmu_id, Host.prefs("luckysharedata").getInt("lmu_id", 0));
        assertEquals(user.facebook_id, Host.prefs("luckysharedata").getString("facebook_id", null));
        assertEquals(user.lmu_name, Host.prefs("luckysharedata").getString("lmu_name", null));
        assertEquals(user.point, Host.prefs("luckysharedata").getInt("point", -1));
    }

    @Test
    public void facebookSignsInNewUserShowsDailyMessageThenSeasonHub() {
        LoginActivityWithGmail login = Robolectric.buildActivity(LoginActivityWithGmail.class).setup().get();
        answerFacebook(login, Activity.RESULT_OK, true);
        Dialog message = waitForDialog("Daily login bonus");

        BackendServer.User user = user(ACCOUNT);
        // The name comes from the Facebook answer.
        assertEquals("Test Player", user.lmu_name);
        assertStored(user);
        // Nothing is started while the bonus dialog is showing.
        assertNull(Host.next(login));
        Host.click(message.findViewById(R.id.ok_button));
        assertTrue(login.isFinishing());
        assertHub(Host.next(login));
    }

    @Test
    public void refusedLoginOffersTryAgainOrExit() {
        BackendServer.User other = new BackendServer.User();
        other.lmu_id = 99;
        // A user who already holds ACCOUNT's Facebook id with a different password makes the
        // server refuse the login.
        other.facebook_id = ACCOUNT;
        other.password = "another";
        server.users.put(99, other);
        LoginActivityWithGmail login = Robolectric.buildActivity(LoginActivityWithGmail.class).setup().get();
        answerFacebook(login, Activity.RESULT_OK, true);
        AlertDialog refused = (AlertDialog) waitForDialog("Wrong password");
        assertTrue(Host.texts(refused.getWindow().getDecorView()).contains("Ohh!"));

        // The positive button leads to a second prompt, and its negative button closes the login
        // screen.
        Host.click(refused.getButton(DialogInterface.BUTTON_POSITIVE));
        AlertDialog again = (AlertDialog) waitForDialog("Login needs an account id");
        Host.click(again.getButton(DialogInterface.BUTTON_NEGATIVE));
        assertTrue(login.isFinishing());
        // A refused login stores no user.
        assertEquals(0, Host.prefs("luckysharedata").getInt("lmu_id", 0));
    }

    @Test
    public void facebookCancelOrErrorShowsToast() {
        LoginActivityWithGmail login = Robolectric.buildActivity(LoginActivityWithGmail.class).setup().get();
        answerFacebook(login, Activity.RESULT_CANCELED, false);
        // A cancelled result shows the Cancel toast, and an OK result without data shows the
        // Facebook error toast.
        assertEquals("Cancel", ShadowToast.getTextOfLatestToast());
        answerFacebook(login, Activity.RESULT_OK, false);
        assertEquals("Error from Facebook", ShadowToast.getTextOfLatestToast());
        assertNull(user(ACCOUNT));
    }

    @Test
    public void googleAcceptSignsInWithTheAccount() {
        LoginActivityWithGmail login = Robolectric.buildActivity(LoginActivityWithGmail.class).setup().get();
        Host.click(login.googleSignInButton);
        AlertDialog consent = (AlertDialog) waitForDialog("collects");
        Host.click(consent.getButton(DialogInterface.BUTTON_POSITIVE));
        // Accepting the consent dialog starts Google sign-in through an IntentSender with request
        // code 444, and its result is fed back by hand.
        assertEquals(444, shadowOf(login).getLastIntentSenderRequest().requestCode);
        shadowOf(login).callOnActivityResult(444, Activity.RESULT_OK, Host.next(login));
        waitForDialog("Daily login bonus");

        BackendServer.User user = user(ACCOUNT);
        assertEquals("Test Player", user.lmu_name);
        // The photo comes from the account in Settings.
        assertEquals(Settings.account().getProperty("photo_url"), user.url);
        assertStored(user);

        // signed in to Firebase: the next start logs in straight away
        LoginActivityWithGmail again = Robolectric.buildActivity(LoginActivityWithGmail.class).setup().get();
        // The second screen finds the Firebase user and finishes without any tap.
        Host.waitFor(again::isFinishing);
        assertHub(Host.next(again));
        // Three seeded users plus one, so the second start created no duplicate.
        assertEquals(4, server.users.size());
    }

    @Test
    public void googleDenyOffersGuestUserOrNotNow() {
        LoginActivityWithGmail login = Robolectric.buildActivity(LoginActivityWithGmail.class).setup().get();
        Host.click(login.googleSignInButton);
        Host.click(((AlertDialog) waitForDialog("collects")).getButton(DialogInterface.BUTTON_NEGATIVE));
        AlertDialog guest = (AlertDialog) waitForDialog("Not Now");
        // Not Now closes the prompt and creates nothing, so the count stays at the 3 seeded users.
        Host.click(guest.getButton(DialogInterface.BUTTON_NEGATIVE));
        assertFalse(guest.isShowing());
        assertEquals(3, server.users.size());

        Host.click(login.googleSignInButton);
        Host.click(((AlertDialog) waitForDialog("collects")).getButton(DialogInterface.BUTTON_NEGATIVE));
        AlertDialog create = (AlertDialog) waitForDialog("Create Guest User");
        Host.click(create.getButton(DialogInterface.BUTTON_POSITIVE));
        waitForDialog("Daily login bonus");
        // The guest is stored on the server under its Firebase uid as its Facebook id.
        BackendServer.User guestUser = user(FirebaseAuth.getInstance().getCurrentUser().getUid());
        assertEquals("Guest User", guestUser.lmu_name);
        assertStored(guestUser);
    }

    @Test
    public void testButtonShowsOnlyWhileTestingAndSignsInGuest() {
        LoginActivityWithGmail login = Robolectric.buildActivity(LoginActivityWithGmail.class).setup().get();
        // Without the testing flag the test button is hidden.
        assertEquals(View.GONE, login.testView.getVisibility());

        Host.prefs("luckysharestringdata").edit().putBoolean("iststingkey", true).commit();
        // Visibility is decided when the screen is created, so it is rebuilt after the flag is
        // set.
        login = Robolectric.buildActivity(LoginActivityWithGmail.class).setup().get();
        assertEquals(View.VISIBLE, login.testView.getVisibility());
        Host.click(login.testView);
        waitForDialog("Daily login bonus");
        // The test button signs in anonymously with Firebase.
        assertTrue(FirebaseAuth.getInstance().getCurrentUser().isAnonymous());
        assertEquals("Guest User", user(FirebaseAuth.getInstance().getCurrentUser().getUid()).lmu_name);
    }

    @Test
    public void olderScreensSignInWithFacebookTestAccountAndStoredUser() {
        LoginActivityV31 v31 = Robolectric.buildActivity(LoginActivityV31.class).setup().get();
        answerFacebook(v31, Activity.RESULT_OK, true);
        Host.click(waitForDialog("Daily login bonus").findViewById(R.id.ok_button));
        assertHub(Host.next(v31));
        // On this screen the account's password is its Facebook id.
        assertEquals(ACCOUNT, user(ACCOUNT).password);
        assertStored(user(ACCOUNT));

        // a stored user signs in again straight away
        LoginActivityV417 v417 = Robolectric.buildActivity(LoginActivityV417.class).setup().get();
        // A user stored by the previous sign-in makes this screen finish without any tap.
        Host.waitFor(v417::isFinishing);
        assertHub(Host.next(v417));

        // Clearing the stored user and setting the testing flag brings up the test button instead.
        Host.prefs("luckysharedata").edit().clear().commit();
        Host.prefs("luckysharestringdata").edit().putBoolean("iststingkey", true).commit();
        v417 = Robolectric.buildActivity(LoginActivityV417.class).setup().get();
        Host.click(v417.testButton);
        Dialog bonus = waitForDialog("Daily login bonus");
        // The test button signs in the fixed test account.
        assertEquals("Testing Acc", user("1234567890").lmu_name);
        assertStored(user("1234567890"));
        assertNull(Host.next(v417));
        Host.click(bonus.findViewById(R.id.ok_button));
        assertTrue(v417.isFinishing());
        assertHub(Host.next(v417));
    }
}
