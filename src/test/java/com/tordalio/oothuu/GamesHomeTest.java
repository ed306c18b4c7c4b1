/*
 * Tests the games home screen against a test backend with one user signed in through the welcome
 * and login flow. playedToday seeds the server's daily counters, open waits until the leaderboard
 * has loaded, and the tests check the shown numbers, ad slots from remote config, where each card
 * leads, the language switch, the free-point claim and a live event read from the database.
 */
package com.tordalio.oothuu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;

import com.google.firebase.database.FirebaseDatabase;
import com.google.gson.JsonObject;
import com.tordalio.oothuu.ui.TopUserPointActivity;
import com.tordalio.oothuu.ui.V2.FindImageGameActivity;
import com.tordalio.oothuu.ui.V2.GetRewardNowActivity;
import com.tordalio.oothuu.ui.WhatIsThisQuizActivity;
import com.tordalio.oothuu.ui.v20.GamesActivity;
import com.tordalio.oothuu.ui.v41.OldUserActivity;
import com.tordalio.oothuu.ui.v41.ProfileActivityV41;
import com.tordalio.oothuu.ui.v41.QuizPrepareActivity;
import com.tordalio.oothuu.ui.v41.RandomPickActivity;
import com.tordalio.oothuu.ui.v41.SoundQuizGamePrepareActivity;
import com.tordalio.oothuu.ui.v44.SpinWheelActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.util.Map;

import host.Host;
import login.LoginHelper;
import remoteconfig.RemoteConfig;
import server.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class GamesHomeTest {
    BackendServer server;
    /**
     * The user the server made at sign-in; tests change its counters before opening the screen.
     */
    BackendServer.User nina;

    @Before
    public void setUp() throws Exception {
        server = Host.startServer();
        nina = signIn(server);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Signed in as a new user would be: the version check stored strings and ad units, the login the user. */
    static BackendServer.User signIn(BackendServer server) {
        // Stores eng in the "lucky" prefs before Welcome runs; the language picker test later
        // changes this same key.
        Host.prefs("lucky").edit().putString("lang", "eng").commit();
        Welcome welcome = Robolectric.buildActivity(Welcome.class).setup().get();
        Host.waitFor(welcome::isFinishing);
        new LoginHelper().login("nina-fb", "nina-pass", RuntimeEnvironment.getApplication(), "Nina", "eng");
        // The login is complete when lmu_id becomes non-zero; that id is also the key into the
        // server's user map.
        Host.waitFor(() -> Host.prefs("luckysharedata").getInt("lmu_id", 0) != 0);
        return server.users.get(Host.prefs("luckysharedata").getInt("lmu_id", 0));
    }

    /** What the user has already played today, as the server counts it. */
    static void playedToday(BackendServer.User user, String kind, int times) {
        // Setting day to today makes the counts belong to the current day; each call replaces only
        // the one kind's count.
        user.day = LocalDate.now().toString();
        user.today.put(kind, times);
    }

    GamesActivity open() {
        GamesActivity home = Robolectric.buildActivity(GamesActivity.class).setup().get();
        // The first winner's name arrives with the leaderboard, so seeing it means at least that
        // answer has been shown.
        Host.waitFor(() -> "Alice".contentEquals(home.firstWinnerName.getText()));
        return home;
    }

    static AlertDialog dialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Only a showing AlertDialog counts; other dialogs and dismissed ones give null.
        return dialog instanceof AlertDialog && dialog.isShowing() ? (AlertDialog) dialog : null;
    }

    @Test
    public void showsUserAndServersDailyNumbers() {
        playedToday(nina, "spin", 2);
        playedToday(nina, "getnow", 1);
        GamesActivity home = open();
        assertEquals("Nina", home.userNameView.getText().toString());
        // A new user starts with 5 points, which the free-point test also relies on (5 + 10 = 15).
        assertEquals("5", home.userPointsView.getText().toString());
        assertEquals("Alice 1200 | Bob 800 | Carol 450", home.firstWinnerName.getText() + " " + home.firstWinnerPoints.getText()
                + " | " + home.secondWinnerName.getText() + " " + home.secondWinnerPoints.getText()
                + " | " + home.thirdWinnerName.getText() + " " + home.thirdWinnerPoints.getText());
        // Spins played 2 of 3 appear as text and as progress 2 of max 3; the one get-now play
        // shows as 1/3 and as rewardTimeSeconds 1; nothing else was played, so the last counter
        // reads 0/5.
        assertEquals("2/3", home.dailyRewardButtonText.getText().toString());
        assertEquals(2, home.bonus2Progress.getProgress());
        assertEquals(3, home.bonus2Progress.getMax());
        assertEquals("1/3 Times", home.dailyRewardView.getText().toString());
        assertEquals(1, home.rewardTimeSeconds);
        assertEquals("0/5 Times", home.awardTitleView.getText().toString());
        assertTrue(Host.texts(home.announcementRecycler).contains("Season 3 has started | Invite your friends"));
        assertEquals(View.GONE, home.oldUserView.getVisibility());
        // "game_activity_ad": the centre native ad and the bottom banner
        assertEquals(View.VISIBLE, home.centerAdTemplate.getVisibility());
        assertEquals(View.GONE, home.bottomAdTemplate.getVisibility());
        assertEquals(1, home.bannerFrame.getChildCount());
        // No live event exists yet, so the random-pick card stays hidden until the database test
        // writes one.
        assertEquals(View.GONE, home.layoutPresent.getVisibility());
    }

    @Test
    public void adsTurnedOffInRemoteConfigStayHidden() {
        Map<Object, Object> values = RemoteConfig.getInstance().values;
        // put returns the earlier config, which finally restores so later tests see the default ad
        // settings.
        Object config = values.put("game_activity_ad", "{\"isShowCenterNative\":false,\"isShowBottomNative\":false,"
                + "\"isShowBottomBanner\":false,\"center_native_id\":\"c\",\"bottom_native_id\":\"b\",\"bottom_banner_id\":\"a\",\"bottom_banner_size\":\"banner\"}");
        try {
            GamesActivity home = open();
            assertEquals(View.GONE, home.centerAdTemplate.getVisibility());
            assertEquals(0, home.bannerFrame.getChildCount());
        } finally {
            values.put("game_activity_ad", config);
        }
    }

    @Test
    public void cardsAndMenuItemsOpenTheirScreens() {
        playedToday(nina, "getnow", 1);
        GamesActivity home = open();
        // Pairs of clicked view and the screen its intent must name; Host.next is read after each
        // click so every view is checked against its own intent.
        Object[][] cards = {{home.freePresentButton, QuizPrepareActivity.class}, {home.pointsButton, SoundQuizGamePrepareActivity.class},
                {home.announceButton, SpinWheelActivity.class}, {home.dailyWinnersButton, TopUserPointActivity.class},
                {home.mainImage, ProfileActivityV41.class}, {home.backButton, ProfileActivityV41.class},
                {home.cardLayout, WhatIsThisQuizActivity.class}, {home.spinButton, FindImageGameActivity.class},
                {home.oldUserListButton, OldUserActivity.class}, {home.layoutPresent, RandomPickActivity.class}};
        for (Object[] card : cards) {
            Host.click((View) card[0]);
            assertEquals(((Class<?>) card[1]).getName(), Host.next(home).getComponent().getClassName());
        }
        // the free pack shows the interstitial first, then hands the get-now numbers to the reward screen
        for (View pack : new View[]{home.quizButton, home.centerAdCard}) {
            Host.click(pack);
            Intent reward = Host.next(home);
            assertEquals(GetRewardNowActivity.class.getName(), reward.getComponent().getClassName());
            // Both pack views pass the same numbers: the seeded get-now play gives timetoreward 1
            // and the text 1/3 Times.
            assertEquals(1, reward.getIntExtra("timetoreward", -1));
            assertEquals("1/3 Times", reward.getStringExtra("dailyreward"));
        }
        Host.click(home.freePointsLabel);
        // The free points label opens the offer dialog rather than a screen.
        assertTrue(Host.texts(dialog().getWindow().getDecorView()).startsWith("Free Points | Watch a short video"));
    }

    @Test
    public void languagePickerStoresTheChoiceAndRestartsAtWelcomeInThatLanguage() {
        GamesActivity home = open();
        Host.click(home.backgroundImage);
        ListView list = dialog().getListView();
        // The first item is checked because sign-in stored eng; choosing item 1 stores myan,
        // finishes the home screen and starts Welcome.
        assertEquals(0, list.getCheckedItemPosition());
        list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);
        assertEquals("myan", Host.prefs("lucky").getString("lang", ""));
        assertTrue(home.isFinishing());
        assertEquals(Welcome.class.getName(), Host.next(home).getComponent().getClassName());

        // Running Welcome again loads the strings for the new language; the reopened home must
        // show the seed's myan text for four sample keys.
        Welcome welcome = Robolectric.buildActivity(Welcome.class).setup().get();
        Host.waitFor(welcome::isFinishing);
        JsonObject myan = server.seed.getAsJsonObject("language_strings").getAsJsonObject("myan");
        String shown = Host.texts(open().getWindow().getDecorView());
        for (String key : new String[] {"mainwish", "freepresentandgame", "quizzgamestr", "olduserlist"})
            assertTrue(key, shown.contains(myan.get(key).getAsString()));
    }

    /** The free-point offer, "Watch Now", the rewarded ad: the toast that follows. */
    String claimFreePoint() {
        GamesActivity home = open();
        Host.click(home.freePointsLabel);
        Host.click(dialog().getButton(DialogInterface.BUTTON_POSITIVE));
        // The toast comes after the server answers the claim, so its text is the result either
        // way, granted or refused.
        Host.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void freePointAfterTheRewardedAdShowsTheServersNewTotal() {
        // A new user's 5 points plus 10 gives 15, and server and prefs agree on it.
        assertEquals("10 free points added, you have 15 points", claimFreePoint());
        assertEquals(15, server.points(nina.lmu_id));
        assertEquals(15, Host.prefs("luckysharedata").getInt("point", 0));
    }

    @Test
    public void freePointRefusedByTheServerShowsItsMessage() {
        playedToday(nina, "freepoint", 5);
        // With 5 free points already used today the server refuses, its message becomes the toast
        // and the total stays 5.
        assertEquals("No free points left today", claimFreePoint());
        assertEquals(5, server.points(nina.lmu_id));
    }

    @Test
    public void liveEventInTheDatabaseShowsTheRandomPickCard() {
        GamesActivity home = open();
        try {
            // Writing live_event/init shows the card with its desc and dateTime; finally removes
            // the whole node so no other test sees the event.
            FirebaseDatabase.getInstance().getReference("live_event").child("init")
                    .setValue(Map.of("desc", "Lucky draw tonight", "dateTime", "20:00"));
            Host.waitFor(() -> home.layoutPresent.getVisibility() == View.VISIBLE);
            assertEquals("Lucky draw tonight | 20:00", Host.texts(home.layoutPresent));
        } finally {
            FirebaseDatabase.getInstance().getReference("live_event").removeValue();
        }
    }
}
