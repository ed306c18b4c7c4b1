/*
 * Drives the get-now rewards screen under Robolectric against a local backend that is started
 * fresh for each test and stopped afterwards, with a user signed in first through
 * GamesHomeTest.signIn. Each test opens the screen through open(), which builds the activity with
 * the extras the games home passes and waits until the three seeded prizes are listed. Claims go
 * through claimFirstPrize, which taps the first row, accepts the video prompt and waits for the
 * result dialog. prize() then reads the server's seed, so a test can check what the claim changed
 * there. Seed edits must come before the screen opens, because the screen loads its list when it
 * is created.
 */
package com.tordalio.oothuu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.facebook.share.widget.ShareDialog;
import com.google.gson.JsonObject;
import com.tordalio.oothuu.model.RewardModel;
import com.tordalio.oothuu.ui.V2.GetRewardNowActivity;
import com.tordalio.oothuu.ui.v41.ProfileActivityV41;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import host.Host;
import server.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class GetRewardNowTest {
    /**
     * A new server for every test, stopped in tearDown, so tests never share one.
     */
    BackendServer server;
    /**
     * The signed-in user; the win test compares its lmu_id with the winner the server records for
     * the first prize.
     */
    BackendServer.User nina;

    @Before
    public void setUp() throws Exception {
        server = Host.startServer();
        nina = GamesHomeTest.signIn(server);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Opened as the games home opens it: the get-now count and text of the day's numbers. */
    static Intent intent() {
        // The count starts at 1, so the win test can expect the time text to read 0 after one
        // claim.
        return new Intent(RuntimeEnvironment.getApplication(), GetRewardNowActivity.class)
                .putExtra("timetoreward", 1).putExtra("dailyreward", "1/3 Times");
    }

    GetRewardNowActivity open() {
        // setup() runs create, start and resume, so the list request is already sent; the wait
        // covers only the answer arriving.
        GetRewardNowActivity screen = Robolectric.buildActivity(GetRewardNowActivity.class, intent()).setup().get();
        Host.waitFor(() -> screen.items.size() == 3);
        return screen;
    }

    static String title(Object reward) {
        // Items are RewardModel entries, but paged lists may also hold null as a loading row, so
        // call this only once nulls are gone, as the paging test waits for.
        return ((RewardModel) reward).title;
    }

    AlertDialog claimFirstPrize(GetRewardNowActivity screen) {
        // This relies on row 0 being laid out already; open() waits only for the items, not for
        // the views.
        Host.click(screen.recyclerView.getLayoutManager().findViewByPosition(0).findViewById(R.id.btn_start));
        AlertDialog accept = GamesHomeTest.dialog();
        assertTrue(Host.texts(accept.getWindow().getDecorView()).startsWith("Do you accept? | You need to watch a video."));
        Host.click(accept.getButton(DialogInterface.BUTTON_POSITIVE));
        // The result dialog is told apart from the prompt, which may still be the latest dialog,
        // by its id_00ec view; both the win and the lose dialogs carry that view, and the lose
        // dialog hides it.
        Host.waitFor(() -> GamesHomeTest.dialog() != null && GamesHomeTest.dialog().findViewById(R.id.id_00ec) != null);
        return GamesHomeTest.dialog();
    }

    static JsonObject prize(BackendServer server, int index) {
        // Reads the server's live seed, so it shows changes the server made on a claim, such as
        // haswinner and lmu_id.
        return server.seed.getAsJsonArray("rewards").get(index).getAsJsonObject();
    }

    @Test
    public void listsThePrizesAndTheCheckboxSwitchesToTheWonOnes() {
        GetRewardNowActivity screen = open();
        assertEquals("1/3 Times", screen.dailyRewardText.getText().toString());
        assertEquals("1,000 top-up card | 3,000 top-up card | 5,000 top-up card",
                title(screen.items.get(0)) + " | " + title(screen.items.get(1)) + " | " + title(screen.items.get(2)));
        // Row 2 may be off screen, so the test scrolls and then waits for it to be laid out before
        // reading it.
        screen.recyclerView.scrollToPosition(2);
        Host.waitFor(() -> screen.recyclerView.getLayoutManager().findViewByPosition(2) != null);
        View wonRow = screen.recyclerView.getLayoutManager().findViewByPosition(2);
        // Row 2 is the prize already won in the seed: it shows its winner's name and its start
        // button is disabled.
        assertEquals("Alice", ((android.widget.TextView) wonRow.findViewById(R.id.txt_user_id)).getText().toString());
        assertFalse(wonRow.findViewById(R.id.btn_start).isEnabled());

        // Checking the box narrows the list to won prizes. Of the three seeded prizes only the
        // 5,000 card has a winner, so one item is left; unchecking brings all three back.
        screen.autoCheckBox.setChecked(true);
        Host.waitFor(() -> screen.items.size() == 1);
        assertEquals("5,000 top-up card", title(screen.items.get(0)));
        screen.autoCheckBox.setChecked(false);
        Host.waitFor(() -> screen.items.size() == 3);
    }

    @Test
    public void claimAfterTheRewardedAdShowsTheWinDialogWhoseButtonsOpenTheProfileOrShare() {
        GetRewardNowActivity screen = open();
        AlertDialog won = claimFirstPrize(screen);
        assertTrue(Host.texts(won.getWindow().getDecorView()).startsWith("You won 1,000 top-up card | 1,000 top-up card | Nina"));
        // The server now records the signed-in user as the first prize's winner.
        assertEquals(String.valueOf(nina.lmu_id), prize(server, 0).get("lmu_id").getAsString());
        // The intent set the count to 1, and one claim brings it to 0.
        assertEquals("0", screen.timeText.getText().toString());

        // lastShared is static, so it is cleared first; otherwise a share left over from an
        // earlier test would pass the check below.
        ShareDialog.lastShared = null;
        Host.click(won.findViewById(R.id.submit_btn));
        assertNotNull(ShareDialog.lastShared);
        Host.click(won.findViewById(R.id.id_00ec));
        // The win dialog's id_00ec button starts the profile screen.
        assertEquals(ProfileActivityV41.class.getName(), Host.next(screen).getComponent().getClassName());
    }

    @Test
    public void rewardedAdThatFailsToLoadFromBothUnitsShowsTheAdsMessageAndClaimsNothing() {
        // Empty ids for both reward ad units make the ad fail to load from either unit.
        server.seed.getAsJsonObject("ads").getAsJsonObject("reward").addProperty("google", "");
        server.seed.getAsJsonObject("ads").getAsJsonObject("reward").addProperty("facebook", "");
        // Signs in again after the edit, so the sign-in path runs against the changed seed.
        GamesHomeTest.signIn(server);
        GetRewardNowActivity screen = open();
        Host.click(screen.recyclerView.getLayoutManager().findViewByPosition(0).findViewById(R.id.btn_start));
        Host.click(GamesHomeTest.dialog().getButton(DialogInterface.BUTTON_POSITIVE));
        // The expected message is read from the seed's strings, so the check follows whatever text
        // the seed holds.
        String adsdesc = server.seed.getAsJsonObject("strings").get("adsdesc").getAsString();
        Host.waitFor(() -> GamesHomeTest.dialog() != null && Host.texts(GamesHomeTest.dialog().getWindow().getDecorView()).startsWith(adsdesc));
        // The prize still has no winner, so nothing was claimed.
        assertEquals(0, prize(server, 0).get("haswinner").getAsInt());
    }

    @Test
    public void claimRefusedByTheServerShowsTheLoseDialogWithoutTheProfileButton() {
        // Records three get-now plays for today, so the server refuses the claim.
        GamesHomeTest.playedToday(nina, "getnow", 3);
        GetRewardNowActivity screen = open();
        AlertDialog lost = claimFirstPrize(screen);
        assertTrue(Host.texts(lost.getWindow().getDecorView()).startsWith("No reward claims left today"));
        assertEquals(View.GONE, lost.findViewById(R.id.id_00ec).getVisibility());
        assertEquals(0, prize(server, 0).get("haswinner").getAsInt());
    }

    @Test
    public void scrollingToTheEndListsEveryPrizeOnce() {
        // Adds prizes 4 to 15 as copies of the first prize, giving 15 prizes in all.
        for (int i = 4; i <= 15; i++) {
            JsonObject prize = prize(server, 0).deepCopy();
            prize.addProperty("reward_id", i);
            prize.addProperty("title", "Prize " + i);
            server.seed.getAsJsonArray("rewards").add(prize);
        }
        // visible() attaches the window, so the list lays out and scrolling can trigger the next
        // page.
        GetRewardNowActivity screen = Robolectric.buildActivity(GetRewardNowActivity.class, intent()).setup().visible().get();
        // The first page holds ten prizes.
        Host.waitFor(() -> screen.items.size() == 10);
        screen.recyclerView.scrollToPosition(8);
        // A null entry is the loading row; the wait ends once the next page has arrived and that
        // row is gone.
        Host.waitFor(() -> screen.items.size() >= 14 && !screen.items.contains(null));
        java.util.List<String> titles = new java.util.ArrayList<>();
        for (Object reward : screen.items) titles.add(title(reward));
        assertEquals(15, titles.size());
        // Each added prize appears exactly once, so a page that was fetched twice would fail here.
        for (int i = 4; i <= 15; i++) assertEquals(1, java.util.Collections.frequency(titles, "Prize " + i));
    }
}
