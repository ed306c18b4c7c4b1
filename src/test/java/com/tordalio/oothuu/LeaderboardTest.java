/*
 * Covers the leaderboard screens against a local backend started for each test: top users by
 * points, point history, get-now winners, players by date, and the season board with its rating
 * dialog. setUp starts the server and then runs the version check in start(), which must come
 * first because it fills the prefs the screens read. Tests add users, point-log entries or seed
 * rows before building a screen. They then use waitLong to let delayed answers land and
 * scrollToEnd to make lists ask for further pages. names() and ranking() turn screen items and
 * server data into lists of names that can be compared.
 */
package com.tordalio.oothuu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;

import androidx.recyclerview.widget.RecyclerView;

import com.tordalio.oothuu.model.LoginResponse;
import com.tordalio.oothuu.model.UserModel;
import com.tordalio.oothuu.ui.PointHistoryActivity;
import com.tordalio.oothuu.ui.TopBillPlayersActivity;
import com.tordalio.oothuu.ui.TopUserPointActivity;
import com.tordalio.oothuu.ui.v41.OldUserActivity;
import com.tordalio.oothuu.ui.v41.PlayersByDateActivity;
import com.facebook.share.widget.ShareDialog;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.tordalio.oothuu.model.LeaderboardBySeasonModel;
import com.tordalio.oothuu.model.RewardModel;
import com.tordalio.oothuu.model.SeasonModel;
import com.tordalio.oothuu.model.Spin;


import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.List;
import java.util.function.BooleanSupplier;

import app.tasks.WelcomeViewModel;
import host.Host;
import login.LoginHelper;
import server.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class LeaderboardTest {
    BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = Host.startServer();
        start();
    }

    /** Prefs as the launcher's version check leaves them (ad units, strings); Picasso's provider. */
    static void start() {
        WelcomeViewModel welcome = new WelcomeViewModel();
        welcome.checkVersion(RuntimeEnvironment.getApplication(), "eng");
        // versionResponse becomes non-null when the check's answer has arrived, and only then are
        // the prefs ready.
        Host.waitFor(() -> welcome.versionResponse.getValue() != null);
    }

    /** Signs in through the app's login, which keeps the user in prefs; returns the answer. */
    static LoginResponse signIn(String facebookId, String password, String name) {
        LoginHelper login = new LoginHelper();
        login.login(facebookId, password, RuntimeEnvironment.getApplication(), name, "eng");
        // The answer is taken from loginMessage as soon as it is set.
        Host.waitFor(() -> login.loginMessage.getValue() != null);
        return login.loginMessage.getValue();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Adds users with the given points to the server replacement, named "P<points>". */
    void addUsers(int count) {
        for (int i = 0; i < count; i++) {
            BackendServer.User u = new BackendServer.User();
            // User i gets id 100+i and 10+7i points, so 25 users run from P10 (id 100) to P178 (id
            // 124).
            u.id = u.lmu_id = 100 + i;
            u.point = 10 + 7 * i;
            u.lmu_name = "P" + u.point;
            u.facebook_id = "fb" + i;
            u.password = "pw";
            server.users.put(u.lmu_id, u);
        }
    }

    /** The names a list holds, in order, leaving out the loading row. */
    static List<String> names(List<?> items) {
        List<String> out = new ArrayList<>();
        // Skipping nulls lets a list that is still loading be compared with a server ranking.
        for (Object o : items) if (o != null) out.add(((UserModel) o).lmu_name);
        return out;
    }

    /** Server ranking of all users by points, as names. */
    List<String> ranking() {
        List<BackendServer.User> all = new ArrayList<>(server.users.values());
        // Highest points first; List.sort is stable, so users with equal points keep their order
        // from the users map.
        all.sort((a, b) -> b.point - a.point);
        List<String> out = new ArrayList<>();
        for (BackendServer.User u : all) out.add(u.lmu_name);
        return out;
    }

    /** Waits as Host.waitFor does, moving the main looper's clock on for delayed answers. */
    static void waitLong(BooleanSupplier condition) {
        Host.waitFor(() -> {
            // Each poll moves the paused main looper's clock on by 500 ms, so answers posted with
            // a delay get to run.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            return condition.getAsBoolean();
        });
    }

    /** Scrolls down a little at a time, as a finger does, to the end of the list. */
    static void scrollToEnd(RecyclerView list) {
        // Measuring and laying out at 480 by 800 gives the list a size and child views; without a
        // layout, canScroll reports false and the loop never runs.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        // The season list in OldUserActivity scrolls sideways, so the direction is taken from the
        // layout manager.
        boolean across = list.getLayoutManager().canScrollHorizontally();
        // Scrolls in 10 px steps, at most 2000 steps (20000 px), and stops once the list can go no
        // further; the small steps let the screen's scroll listener see each position, as it would
        // during a drag.
        for (int i = 0; i < 2000 && (across ? list.canScrollHorizontally(1) : list.canScrollVertically(1)); i++)
            list.scrollBy(across ? 10 : 0, across ? 0 : 10);
    }

    @Test
    public void topUsersRankedPagedAndSwitchEmptiesList() {
        addUsers(25);
        TopUserPointActivity screen = Robolectric.buildActivity(TopUserPointActivity.class).setup().get();
        // At least one full page of BackendServer.PAGE users has arrived.
        waitLong(() -> screen.items.size() >= BackendServer.PAGE);
        List<String> ranking = ranking();
        assertEquals(ranking.subList(0, BackendServer.PAGE), names(screen.items).subList(0, BackendServer.PAGE));
        // Rows show the rank before the name, so the first row begins "1 | " followed by the top
        // name.
        assertTrue(Host.texts(screen.recyclerView).startsWith("1 | " + ranking.get(0)));

        scrollToEnd(screen.recyclerView);
        // Every user, seeded and added, must arrive across the pages, in the server's order.
        waitLong(() -> screen.items.size() == ranking.size() && !screen.pendingAd);
        assertEquals(ranking, names(screen.items));

        screen.btnByPoint.performClick();
        // Switching clears the list at once, before any new answer, so the size is checked without
        // waiting.
        assertEquals(0, screen.items.size());
    }

    @Test
    public void hundredTopUsersLoadTheAdsAndBackShowsTheExitDialog() {
        // 97 added users plus the 3 seeded ones make 100, which loads as five pages of 20.
        addUsers(97);
        TopUserPointActivity screen = Robolectric.buildActivity(TopUserPointActivity.class).setup().get();
        for (int page = 1; page <= 5; page++) {
            int size = page * BackendServer.PAGE;
            waitLong(() -> screen.items.size() == size && !screen.pendingAd);
            // The scroll is skipped after the fifth page, because no further page exists.
            if (page < 5) scrollToEnd(screen.recyclerView);
        }
        // 100 rows: the bottom banner and the exit dialog's native ad, as top_user_activity_ad says
        Host.waitFor(() -> screen.counterShow);
        assertEquals(1, screen.bannerContainer.getChildCount());
        assertEquals(View.VISIBLE, screen.bannerImage.getVisibility());

        // Back opens the exit dialog instead of finishing the screen.
        screen.onBackPressed();
        assertTrue(screen.dialog.isShowing() && !screen.isFinishing());
        // The dialog's back button becomes enabled only after a delay, hence the long wait.
        waitLong(() -> screen.bottomBack.isEnabled());
        Host.click(screen.bottomBack);
        assertTrue(!screen.dialog.isShowing() && screen.isFinishing());
    }

    static void logPoint(BackendServer server, int lmuId, int point, String at) {
        // Appends one point-log entry holding the time, the points and the user as JSON; lmuId
        // must be a user already in server.users.
        server.pointLog.add(new LinkedHashMap<>(Map.of("created_at", at, "point", point,
                "user", server.gson.toJsonTree(server.users.get(lmuId)))));
    }

    @Test
    public void pointWinnersByDateOrByPointPaged() {
        addUsers(25);
        // Entry i is logged at 10:(10+i), for user P(10+7i), with 10 + (7i mod 25) points. The
        // latest entry is i=24, user P178; the earliest is i=0, user P10; the most points are 34,
        // at i=7, where 49 mod 25 is 24.
        for (int i = 0; i < 25; i++) logPoint(server, 100 + i, 10 + (i * 7) % 25, "2026-12-01 10:" + (10 + i) + ":00");
        PointHistoryActivity screen = Robolectric.buildActivity(PointHistoryActivity.class).setup().get();
        // the first page; a short screen may already have asked for the next one
        waitLong(() -> screen.items.size() >= BackendServer.PAGE);
        // by date: the latest first
        assertEquals("P178", ((Spin) screen.items.get(0)).user.lmu_name);
        scrollToEnd(screen.recyclerView);
        // All 25 entries are listed, with no loading row left.
        waitLong(() -> screen.items.size() == 25 && !screen.items.contains(null));
        assertEquals("P10", ((Spin) screen.items.get(24)).user.lmu_name);

        screen.byPointButton.performClick();
        waitLong(() -> screen.items.size() >= BackendServer.PAGE && !screen.items.contains(null));
        for (int i = 1; i < screen.items.size(); i++)
            assertTrue(((Spin) screen.items.get(i - 1)).point >= ((Spin) screen.items.get(i)).point);
        // The top entry is the one with 34 points, traced above.
        assertEquals(34, ((Spin) screen.items.get(0)).point);
    }

    @Test
    public void getNowWinnersPaged() {
        JsonArray rewards = server.seed.getAsJsonArray("rewards");
        for (int i = 0; i < 12; i++) {
            // Twelve copies of the first prize, each won by lmu_id 2.
            JsonObject r = rewards.get(0).getAsJsonObject().deepCopy();
            r.addProperty("reward_id", 100 + i);
            r.addProperty("title", "Card " + i);
            r.addProperty("haswinner", 1);
            r.addProperty("lmu_id", "2");
            rewards.add(r);
        }
        int winners = 0;
        for (JsonElement r : rewards) winners += r.getAsJsonObject().get("haswinner").getAsInt();
        // The count covers every winner in the seed, seeded ones included; the final copy is
        // needed because the lambda cannot capture winners, which changes in the loop.
        int all = winners;
        signIn("alice-fb", "alice-pass", "Alice");
        TopBillPlayersActivity screen = Robolectric.buildActivity(TopBillPlayersActivity.class).setup().get();
        // A first page of at least ten winners.
        waitLong(() -> screen.players.size() >= 10);
        assertTrue(Host.texts(screen.playersList).startsWith("Alice | 1 | "));
        scrollToEnd(screen.playersList);
        waitLong(() -> screen.players.size() == all && !screen.players.contains(null));
        // Every entry listed is a won prize.
        for (RewardModel r : screen.players) assertEquals(1, r.haswinner);
    }

    @Test
    public void playersByDateShowsItsLayout() {
        PlayersByDateActivity screen = Robolectric.buildActivity(PlayersByDateActivity.class).setup().get();
        // Only checks that the screen inflates its layout and stays open.
        assertTrue(screen.findViewById(android.R.id.content) != null && !screen.isFinishing());
    }

    @Test
    public void seasonsLeaderboardPagingReloadAndRating() {
        JsonArray leaders = null;
        for (JsonElement s : server.seed.getAsJsonArray("seasons"))
            if (s.getAsJsonObject().get("season_id").getAsInt() == 64) leaders = s.getAsJsonObject().getAsJsonArray("leaders");
        for (int i = 0; i < 25; i++) {
            // Twenty-five copies of the second leader, with ids 200 to 224 and 100 to 124 points.
            JsonObject l = leaders.get(1).getAsJsonObject().deepCopy();
            l.addProperty("lmu_id", 200 + i);
            l.addProperty("lmu_name", "L" + i);
            l.addProperty("points", 100 + i);
            leaders.add(l);
        }
        signIn("alice-fb", "alice-pass", "Alice");
        OldUserActivity screen = Robolectric.buildActivity(OldUserActivity.class).setup().get();
        waitLong(() -> screen.topItems.size() >= BackendServer.PAGE);
        // The bottom list holds the three seasons in the seed.
        assertEquals(3, screen.bottomItems.size());
        assertEquals(64, screen.seasonId);
        assertEquals("Alice", ((LeaderboardBySeasonModel) screen.topItems.get(0)).lmu_name);
        // Alice leads season 64 unrated: the rating dialog
        assertTrue(screen.dialog.isShowing());
        View rating = screen.dialog.findViewById(R.id.submit_btn);
        ((RatingBar) screen.dialog.findViewById(R.id.rating_bar)).setRating(4f);
        ((EditText) screen.dialog.findViewById(R.id.message_input)).setText("Great season");
        Host.click(rating);
        waitLong(() -> !screen.dialog.isShowing());
        // created_at is set by the server, so it is dropped before the compare; the rating arrives
        // as the text "4.0".
        assertEquals(Map.of("lmu_id", 1, "season_id", 64, "star", "4.0", "review_txt", "Great season"),
                server.reviews.get(0).entrySet().stream().filter(e -> !e.getKey().equals("created_at"))
                        .collect(java.util.stream.Collectors.toMap(Map.Entry::getKey, Map.Entry::getValue)));

        scrollToEnd(screen.topRecycler);
        // 27 leaders: the 2 seeded ones plus the 25 added.
        waitLong(() -> screen.topItems.size() == 27 && !screen.isRefreshing);

        scrollToEnd(screen.bottomRecycler);
        // The season list must be scrolled first so the row at position 2 has a view holder to
        // click.
        screen.bottomRecycler.findViewHolderForAdapterPosition(2).itemView.performClick();
        // Picking that row reloads the board for season id 2, which has two leaders.
        waitLong(() -> screen.seasonId == 2 && screen.topItems.size() == 2);
        assertEquals("Carol", ((LeaderboardBySeasonModel) screen.topItems.get(0)).lmu_name);
        assertEquals("Season 2", screen.titleText.getText().toString());
        assertTrue(((SeasonModel) screen.bottomItems.get(2)).is_selected);
    }

    @Test
    public void closingTheRatingDialogSharesAScreenshot() {
        // lastShared is static, so it is cleared before the test.
        ShareDialog.lastShared = null;
        signIn("alice-fb", "alice-pass", "Alice");
        OldUserActivity screen = Robolectric.buildActivity(OldUserActivity.class).setup().get();
        waitLong(() -> screen.dialog != null && screen.dialog.isShowing());
        Host.click(screen.dialog.findViewById(R.id.close_btn));
        // Closing the rating dialog shares one photo, the screenshot.
        assertEquals(1, ShareDialog.lastShared.getPhotos().size());
    }
}
