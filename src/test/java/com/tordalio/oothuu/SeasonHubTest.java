/*
 * Covers the season hub AdActivityV31 and the older AdActivity, with a local backend started and a
 * user signed in before each test. The hub helper writes an ad_activity_ad config with the wanted
 * ad_format into the shared remote config first, then builds the activity from the sign-in intent.
 * It then waits for leaderboard items. Tests then check season, user and leaderboard texts, and
 * the clicks that leave the hub. They also check how the center and bottom ad images take the ad
 * away and bring it back. tearDown puts the captured config back and stops the server.
 */
package com.tordalio.oothuu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.google.android.ads.nativetemplates.TemplateView;
import com.google.android.gms.ads.AdView;
import com.tordalio.oothuu.model.LeaderboardBySeasonModel;
import com.tordalio.oothuu.ui.AdActivity;
import com.tordalio.oothuu.ui.AdActivityV31;
import com.tordalio.oothuu.ui.ProfileActivity;
import com.tordalio.oothuu.ui.v20.GamesActivity;
import com.tordalio.oothuu.ui.v41.OldUserActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import host.Host;
import remoteconfig.RemoteConfig;
import server.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class SeasonHubTest {
    BackendServer server;
    Intent hubIntent;
    /**
     * Captured when the test object is created, before hub() overwrites it, so tearDown can
     * restore the value that RemoteConfig.getInstance() shares across tests.
     */
    String adConfig = RemoteConfig.getInstance().values.getProperty("ad_activity_ad");

    @Before
    public void setUp() throws Exception {
        server = Host.startServer();
        // The version is marked as checked before the Facebook sign-in. The intent the sign-in
        // returns is kept to start the hub.
        LoginTest.versionChecked();
        hubIntent = LoginTest.signInWithFacebook();
    }

    @After
    public void tearDown() {
        RemoteConfig.getInstance().values.setProperty("ad_activity_ad", adConfig);
        server.stop();
    }

    AdActivityV31 hub(String adFormat) {
        // The config turns ads on and picks the format: this file uses "center_native",
        // "bottom_banner" and "bottom_native", all with the same unit id and banner size.
        RemoteConfig.getInstance().values.setProperty("ad_activity_ad",
                "{\"isShow\":true,\"ad_format\":\"" + adFormat + "\",\"ad_unit_id\":\"unit-1\",\"ad_size\":\"banner\"}");
        AdActivityV31 hub = Robolectric.buildActivity(AdActivityV31.class, hubIntent).setup().get();
        // Waiting for leaderboard items keeps the assertions from running before the hub's data
        // has loaded.
        Host.waitFor(() -> !hub.items.isEmpty());
        return hub;
    }

    static String text(AdActivityV31 hub, int id) {
        return Host.texts(hub.findViewById(id));
    }

    @Test
    public void hubShowsSeasonUserLeaderAndNativeAd() {
        AdActivityV31 hub = hub("center_native");
        // lmu_id stored by the sign-in; 0 if it is missing.
        int lmuId = Host.prefs("luckysharedata").getInt("lmu_id", 0);
        assertEquals("Season 3", text(hub, R.id.title_text));
        // The bar shows elapsed time, event_duration minus remaining: for example, a duration of
        // 30 with 12 remaining gives progress 18.
        assertEquals(hub.seasonInfo.event_duration - hub.seasonInfo.remaining, hub.progressBar.getProgress());
        assertEquals("Test Player", text(hub, R.id.name_text));
        // The score text is the server's own point count for this user, written as a string.
        assertEquals("" + server.points(lmuId), text(hub, R.id.score_text));
        assertEquals(1, hub.items.size());
        assertEquals("Alice", ((LeaderboardBySeasonModel) hub.items.get(0)).lmu_name);
        assertEquals(View.VISIBLE, hub.listLayout.getVisibility());
        // The single leader's name appears in the recycler's text.
        assertTrue(Host.texts(hub.recyclerView).contains("Alice"));
        // consent not required: Mobile Ads starts and the native ad fills the center template
        Host.waitFor(() -> hub.adView != null);
        // With center_native, the center template is shown and the close image stays hidden.
        assertEquals(View.VISIBLE, hub.findViewById(R.id.center_ad_template).getVisibility());
        assertEquals(View.GONE, hub.closeImage.getVisibility());
    }

    @Test
    public void clicksOpenGamesOldUsersAndTheSite() {
        AdActivityV31 hub = hub("center_native");
        Host.click(hub.skipText);
        // Each click is followed by Host.next to read the intent that the click started.
        assertEquals(GamesActivity.class.getName(), Host.next(hub).getComponent().getClassName());
        Host.click(hub.watchButton);
        assertEquals(OldUserActivity.class.getName(), Host.next(hub).getComponent().getClassName());
        Host.click(hub.helpText);
        Intent site = Host.next(hub);
        assertEquals(Intent.ACTION_VIEW, site.getAction());
        // The help text opens a VIEW intent on the backend's url.
        assertEquals(server.url(), site.getDataString());
    }

    @Test
    public void adImagesHideTheAdThenReloadIt() {
        AdActivityV31 hub = hub("bottom_banner");
        // With bottom_banner, an AdView ends up as the first child of adFrame.
        Host.waitFor(() -> hub.adFrame.getChildCount() > 0);
        assertTrue(hub.adFrame.getChildAt(0) instanceof AdView);
        assertEquals(View.VISIBLE, hub.centerAdImage.getVisibility());
        // centerAdImage toggles: the first click empties adFrame and the second loads a new ad
        // into it.
        Host.click(hub.centerAdImage);
        assertEquals(0, hub.adFrame.getChildCount());
        Host.click(hub.centerAdImage);
        Host.waitFor(() -> hub.adFrame.getChildCount() > 0);

        // A second hub uses bottom_native, where bottomBannerImage toggles the dark native
        // template between GONE and VISIBLE in the same way.
        AdActivityV31 other = hub("bottom_native");
        TemplateView bottom = other.findViewById(R.id.native_ad_dark);
        Host.waitFor(() -> bottom.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, other.bottomBannerImage.getVisibility());
        Host.click(other.bottomBannerImage);
        assertEquals(View.GONE, bottom.getVisibility());
        Host.click(other.bottomBannerImage);
        Host.waitFor(() -> bottom.getVisibility() == View.VISIBLE);
        assertNotNull(other.adView);
    }

    @Test
    public void olderHubShowsUserAndOpensGamesOrProfile() {
        // Built without the sign-in intent, the older hub reads the user from stored prefs. The -1
        // default makes a missing point value fail the check.
        AdActivity old = Robolectric.buildActivity(AdActivity.class).setup().get();
        assertEquals("Test Player", Host.texts(old.nameText));
        assertEquals("" + Host.prefs("luckysharedata").getInt("point", -1), Host.texts(old.scoreText));
        Host.click(old.findViewById(R.id.skip_text));
        assertEquals(GamesActivity.class.getName(), Host.next(old).getComponent().getClassName());
        // A click on the main layout opens the profile.
        Host.click(old.mainLayout);
        assertEquals(ProfileActivity.class.getName(), Host.next(old).getComponent().getClassName());
    }
}
