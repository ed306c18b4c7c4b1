/*
 * Tests the newer profile screen, the invite and invite-history screens, the older profile screen
 * and the profile fragment against a local backend started per test. Each test signs in through
 * LeaderboardTest.signIn, and the screens built afterwards load that account. The invite flow
 * takes one user's code from InviteActivity, claims it on another user's profile, and checks that
 * both balances on the server rise once by the seed's invite bonus. Helpers open the profile,
 * claim a code through its dialog, and trigger a pull-to-refresh listener directly.
 */
package com.tordalio.oothuu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.firebase.auth.FirebaseAuth;
import com.tordalio.oothuu.model.LoginResponse;
import com.tordalio.oothuu.model.RewardModel;
import com.tordalio.oothuu.ui.InviteActivity;
import com.tordalio.oothuu.ui.ProfileActivity;
import com.tordalio.oothuu.ui.profile.ProfileFragment;
import com.tordalio.oothuu.ui.v41.InviteHistoryActivity;
import com.tordalio.oothuu.ui.v41.ProfileActivityV41;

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
public class ProfileTest {
    /**
     * Started in setUp and stopped in tearDown, so every test begins from the seed data.
     */
    BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = Host.startServer();
        LeaderboardTest.start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    static AlertDialog dialog() {
        // Does not wait: callers use it only right after a click that shows the dialog at once.
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    ProfileActivityV41 openProfile() {
        ProfileActivityV41 screen = Robolectric.buildActivity(ProfileActivityV41.class).setup().get();
        // Loading is done once the loading dialog has closed and the server holds at least one
        // user.
        Host.waitFor(() -> !screen.loadingDialog.isShowing() && server.users.size() > 0);
        return screen;
    }

    /** Claims a code from the profile's invite-code dialog; returns the dialog. */
    static AlertDialog claim(ProfileActivityV41 screen, String code) {
        // The points button opens the invite-code dialog, which becomes the latest dialog used
        // below.
        screen.pointsButton.performClick();
        AlertDialog dialog = dialog();
        ((EditText) dialog.findViewById(R.id.btn_invite_point_code)).setText(code);
        Host.click(dialog.findViewById(R.id.btn_invite_point_confirm));
        // The claim goes to the server; the loading dialog closing marks its reply.
        Host.waitFor(() -> !screen.loadingDialog.isShowing());
        return dialog;
    }

    @Test
    public void profileShowsTheNewUserAndAnInviteCodeCreditsBothOnce() {
        // The first sign-in becomes user 1, the inviter whose balance is read with
        // server.points(1).
        LoginResponse alice = LeaderboardTest.signIn("alice-fb", "alice-pass", "Alice");
        InviteActivity invite = Robolectric.buildActivity(InviteActivity.class).setup().get();
        // The code appears in subtitle only after the invite data has loaded.
        Host.waitFor(() -> invite.subtitle.getText().length() > 0);
        String code = invite.subtitle.getText().toString();

        // Signing in a second user switches the stored account, so the profile opened next shows
        // this user.
        LoginResponse dana = LeaderboardTest.signIn("dana-fb", "dana-pass", "Dana");
        // Balances are taken before the claim, so the asserts below compare against these values
        // rather than fixed numbers.
        int danaId = dana.value.lmu_id, danaBefore = server.points(danaId), aliceBefore = server.points(1);
        ProfileActivityV41 screen = openProfile();
        assertEquals("Dana", screen.nameText.getText().toString());
        assertEquals(dana.value.point + "", screen.pointText.getText().toString());
        assertEquals("Good luck!", screen.wishText.getText().toString());
        assertEquals("dana-fb", screen.facebookIdText.getText().toString());

        AlertDialog accepted = claim(screen, code);
        // only the message and Done show once a code is accepted
        assertTrue(Host.texts(accepted.getWindow().getDecorView()).matches("Close \\| Code accepted: [^|]+ \\| Done"));
        assertEquals(View.VISIBLE, screen.historyLayout.getVisibility());
        assertEquals(View.GONE, screen.pointsLayout.getVisibility());
        assertTrue(screen.infoText.getText().toString().startsWith("Code accepted"));
        // The bonus is read from the seed's points.invite, and both the claimer and the code's
        // owner receive it.
        int bonus = server.seed.getAsJsonObject("points").get("invite").getAsInt();
        assertEquals(danaBefore + bonus, server.points(danaId));
        assertEquals(aliceBefore + bonus, server.points(1));

        // A second claim of the same code only brings a toast and the points layout back; neither
        // balance changes.
        AlertDialog second = claim(screen, code);
        assertEquals("You have already used an invite code", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, screen.pointsLayout.getVisibility());
        assertTrue(Host.texts(second.getWindow().getDecorView()).endsWith("Confirm"));
        assertEquals(danaBefore + bonus, server.points(danaId));
        assertEquals(aliceBefore + bonus, server.points(1));
        // The history close button dismisses the dialog.
        Host.click(second.findViewById(R.id.btn_invite_point_history_close));
        assertFalse(second.isShowing());
        assertEquals(alice.value.lmu_id, 1);
    }

    @Test
    public void vouchersListedAndARowDialsItsCode() {
        LeaderboardTest.signIn("alice-fb", "alice-pass", "Alice");
        ProfileActivityV41 screen = openProfile();
        // The signed-in user has one voucher; the wait lets the list load.
        Host.waitFor(() -> screen.items.size() == 1);
        assertEquals("7777-8888-9999", ((RewardModel) screen.items.get(0)).code.code);
        // Scrolling lays out the rows, so findViewHolderForAdapterPosition returns a holder
        // instead of null.
        LeaderboardTest.scrollToEnd(screen.recyclerView);
        screen.recyclerView.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.claim_button).performClick();
        Intent dial = Host.next(screen);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // The dial URI wraps the voucher code as *123*code#, and the # is encoded as %23.
        assertEquals("tel:*123*7777-8888-9999%23", dial.getData().toString());

        screen.accountLayout.performClick();
        assertEquals(InviteActivity.class.getName(), Host.next(screen).getComponent().getClassName());
    }

    @Test
    public void logoutClearsTheUserAndClosesTheScreens() {
        LeaderboardTest.signIn("dana-fb", "dana-pass", "Dana");
        // An anonymous Firebase sign-in gives logout a current user to clear.
        FirebaseAuth.getInstance().signInAnonymously();
        ProfileActivityV41 screen = openProfile();
        screen.settingsButton.performClick();
        // Confirming the settings dialog clears every luckysharedata entry, signs out of Firebase
        // and finishes the screen.
        Host.click(dialog().getButton(AlertDialog.BUTTON_POSITIVE));
        assertTrue(Host.prefs("luckysharedata").getAll().isEmpty());
        assertNull(FirebaseAuth.getInstance().getCurrentUser());
        assertTrue(screen.isFinishing());
    }

    /** What a pull does once the spinner is released: the layout's refresh listener runs. */
    static void pull(SwipeRefreshLayout layout) throws Exception {
        // Reads SwipeRefreshLayout's private mListener by reflection, so this depends on that
        // field name in the androidx library; calling onRefresh directly skips the drag gesture.
        java.lang.reflect.Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(layout)).onRefresh();
    }

    @Test
    public void olderProfileAndFragmentListTheVouchersAndRefresh() throws Exception {
        LeaderboardTest.signIn("alice-fb", "alice-pass", "Alice");
        ProfileActivity older = Robolectric.buildActivity(ProfileActivity.class).setup().get();
        Host.waitFor(() -> older.items.size() == 1);
        assertEquals("Alice", older.nameText.getText().toString());
        // The list is emptied first, so the wait below can only pass if the refresh reloads it.
        older.items.clear();
        // Refreshing is switched on, so the wait below can check that the listener turns it off
        // after loading.
        older.swipeRefresh.setRefreshing(true);
        // a pull runs the screen's refresh listener
        pull(older.swipeRefresh);
        Host.waitFor(() -> older.items.size() == 1 && !older.swipeRefresh.isRefreshing());

        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ProfileFragment fragment = new ProfileFragment();
        // commitNow attaches the fragment synchronously, so its views exist before the wait
        // starts.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        Host.waitFor(() -> fragment.profileList.size() == 1);
        assertTrue(fragment.phoneText.getText().length() > 0);
    }

    @Test
    public void inviteScreenShowsCountsAndTheHistory() {
        LeaderboardTest.signIn("alice-fb", "alice-pass", "Alice");
        InviteActivity invite = Robolectric.buildActivity(InviteActivity.class).setup().get();
        Host.waitFor(() -> invite.subtitle.getText().length() > 0);
        String code = invite.subtitle.getText().toString();
        // No one has used the code yet, so the count is 0.
        assertEquals("0", invite.bottomText.getText().toString());
        // Each user signs in, opens a new profile and claims the inviter's code, giving two
        // claims.
        for (String name : new String[] {"Dana", "Erin"}) {
            LeaderboardTest.signIn(name + "-fb", "pw", name);
            claim(openProfile(), code);
        }
        // Signing back in as the inviter makes the invite-now reload fetch the inviter's counts.
        LeaderboardTest.signIn("alice-fb", "alice-pass", "Alice");
        Host.click(invite.inviteNowButton);
        Host.waitFor(() -> invite.bottomText.getText().toString().equals("2"));
        assertEquals("2", invite.extraText.getText().toString());
        // noteText holds the points earned: two claims times the seed's invite bonus.
        assertEquals("" + 2 * server.seed.getAsJsonObject("points").get("invite").getAsInt(), invite.noteText.getText().toString());
        assertEquals(code, invite.subtitle.getText().toString());

        invite.shareLayout.performClick();
        assertEquals(InviteHistoryActivity.class.getName(), Host.next(invite).getComponent().getClassName());
        // Host.next only returns the intent, so the history screen is built separately to check
        // its list.
        InviteHistoryActivity history = Robolectric.buildActivity(InviteHistoryActivity.class).setup().get();
        Host.waitFor(() -> history.inviteList.size() == 2);
        assertTrue(Host.texts(history.recyclerView).contains("Dana"));
        assertTrue(Host.texts(history.recyclerView).contains("Erin"));
    }
}
