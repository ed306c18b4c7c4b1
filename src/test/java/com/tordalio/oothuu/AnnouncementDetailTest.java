/*
 * Drives the announcement flow against a fresh test backend per test: a signed-in home screen, its
 * first announcement row, the detail screen built from the intent that row starts, and the view
 * intent its button sends. A second case builds the detail intent by hand to check that empty
 * fields hide their views.
 */
package com.tordalio.oothuu;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;

import com.tordalio.oothuu.model.Announcement;
import com.tordalio.oothuu.ui.AnnouncementDetailActivity;
import com.tordalio.oothuu.ui.v20.GamesActivity;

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
public class AnnouncementDetailTest {
    BackendServer server;

    @Before
    public void setUp() throws Exception {
        // A new server per test, stopped in tearDown, keeps its users and counters from carrying
        // over between tests.
        server = Host.startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void rowOfTheHomeOpensTheDetailWhoseButtonOpensTheLink() {
        // Signing in first leaves a user id in the prefs before the home screen is built.
        GamesHomeTest.signIn(server);
        GamesActivity home = Robolectric.buildActivity(GamesActivity.class).setup().get();
        // The row exists only after the announcements load, so clicking before this wait would
        // find no view at position 0.
        Host.waitFor(() -> Host.texts(home.announcementRecycler).startsWith("Season 3 has started"));
        Host.click(home.announcementRecycler.getLayoutManager().findViewByPosition(0));
        Intent intent = Host.next(home);

        AnnouncementDetailActivity detail = Robolectric.buildActivity(AnnouncementDetailActivity.class, intent).setup().get();
        assertEquals("Season 3 has started | Collect points until 28 Feb to win a top-up card. | Play now",
                Host.texts(detail.getWindow().getDecorView()));
        Host.click(detail.actionButton);
        Intent link = Host.next(detail);
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertEquals("https://example.com/season3", link.getDataString());
    }

    @Test
    public void announcementWithoutTextOrLabelHidesThem() {
        GamesHomeTest.signIn(server);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AnnouncementDetailActivity.class)
                .putExtra("ann", new Announcement(7, "Maintenance", server.url() + "media/tools.png", "", "", "", ""));
        AnnouncementDetailActivity detail = Robolectric.buildActivity(AnnouncementDetailActivity.class, intent).setup().get();
        assertEquals("Maintenance", detail.titleText.getText().toString());
        // Empty text and label strings make both views GONE, not just blank, while the title is
        // still shown.
        assertEquals(View.GONE, detail.detailText.getVisibility());
        assertEquals(View.GONE, detail.actionButton.getVisibility());
    }
}
