/*
 * Smoke tests for the small screens and the push message service, each run with a fresh local
 * backend. They start the alert and news feed screens, the test banner screen, the onboarding
 * pager, and the home and dashboard fragments. Each test checks only that the right layout or text
 * appears. The push test feeds MyFirebaseMessagingService a notification-style intent and then a
 * data message. It checks the channel, the single notification shown, and that a tap opens
 * Welcome.
 */
package com.tordalio.oothuu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.google.android.gms.ads.AdView;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.JsonObject;
import com.tordalio.oothuu.other.MyFirebaseMessagingService;
import com.tordalio.oothuu.ui.AlertActivity;
import com.tordalio.oothuu.ui.MainPreviewActivity;
import com.tordalio.oothuu.ui.NewFeedActivity;
import com.tordalio.oothuu.ui.dashboard.DashboardFragment;
import com.tordalio.oothuu.ui.home.HomeFragment;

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
public class SmallScreensTest {
    BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = Host.startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void alertAndNewsFeedOpenWithTheirLayouts() {
        AlertActivity alert = Robolectric.buildActivity(AlertActivity.class).setup().get();
        assertNotNull(alert.findViewById(android.R.id.content));
        // The content frame holds exactly one child, which is the screen's inflated layout.
        assertEquals(1, ((FrameLayout) alert.findViewById(android.R.id.content)).getChildCount());
        NewFeedActivity feed = Robolectric.buildActivity(NewFeedActivity.class).setup().get();
        assertEquals(1, ((FrameLayout) feed.findViewById(android.R.id.content)).getChildCount());
    }

    @Test
    public void adTestStartsMobileAdsAndLoadsTheTestBanner() {
        AdTestActivity test = Robolectric.buildActivity(AdTestActivity.class).setup().get();
        AdView banner = test.findViewById(R.id.adView);
        // The test has no other assertion: it passes once the banner has added a child view.
        Host.waitFor(() -> banner.getChildCount() > 0);
    }

    @Test
    public void fragmentsShowTheirTexts() {
        // The version is marked as checked first; the pager texts below are the strings from the
        // server seed.
        LoginTest.versionChecked();
        MainPreviewActivity preview = Robolectric.buildActivity(MainPreviewActivity.class).setup().get();
        JsonObject strings = server.seed.getAsJsonObject("strings");
        // The test waits for "getpointdesc" to appear and then checks the other keys straight
        // away; the key is the assertion message, so a failure names the missing string.
        Host.waitFor(() -> Host.texts(preview.pager).contains(strings.get("getpointdesc").getAsString()));
        for (String key : new String[] {"aboutstr", "aboutdesc", "getpoint"}) {
            assertTrue(key, Host.texts(preview.pager).contains(strings.get(key).getAsString()));
        }

        // A bare AppCompatActivity hosts both fragments. commitNow adds them at once, so their
        // views exist on the very next line.
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        Fragment home = new HomeFragment();
        Fragment dashboard = new DashboardFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, home).add(android.R.id.content, dashboard).commitNow();
        assertEquals("This is home fragment", Host.texts(home.getView()));
        assertNotNull(dashboard.getView());
    }

    @Test
    public void pushBecomesNotificationThatOpensWelcome() {
        Context app = RuntimeEnvironment.getApplication();
        MyFirebaseMessagingService service = Robolectric.setupService(MyFirebaseMessagingService.class);
        // The intent is shaped like a notification push, with its title and body in the gcm.n
        // extras, and onStartCommand hands it to the service.
        Intent push = new Intent("com.google.android.c2dm.intent.RECEIVE").putExtra("gcm.n.title", "New season").putExtra("gcm.n.body", "Season 3 starts today");
        service.onStartCommand(push, 0, 1);

        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // Handling the push created the GTS_Channel_id channel and posted the notification with id
        // 0 on it.
        assertNotNull(manager.getNotificationChannel("GTS_Channel_id"));
        Notification shown = shadowOf(manager).getNotification(0);
        assertEquals("GTS_Channel_id", shown.getChannelId());
        assertEquals("New season", shown.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Season 3 starts today", shown.extras.getString(Notification.EXTRA_TEXT));
        // The notification's tap intent targets Welcome.
        Intent tap = shadowOf(shown.contentIntent).getSavedIntent();
        assertEquals(Welcome.class.getName(), tap.getComponent().getClassName());

        // a data message replaces it
        service.onMessageReceived(new RemoteMessage.Builder("app").addData("title", "Points").addData("body", "You won 5 points").build());
        // The data message is still one notification, now carrying the new body, so it was posted
        // under the same id.
        assertEquals(1, shadowOf(manager).size());
        assertEquals("You won 5 points", shadowOf(manager).getNotification(0).extras.getString(Notification.EXTRA_TEXT));
    }
}
