/*
 * Plays the daily spin wheel against the backend, using the activity, dialog, clock and server
 * helpers inherited from GameHost. The spin helper clicks play, waits until the server has
 * answered and the wheel animation has started, and lets 6000 ms pass. It then returns the prize
 * dialog. The ad count in "luckysharedataadscount" is cleared before each test because it counts
 * prize claims and decides when an interstitial shows.
 */
package com.tordalio.oothuu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.animation.RotateAnimation;

import androidx.appcompat.app.AlertDialog;

import com.tordalio.oothuu.ui.v44.SpinWheelActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import host.Host;

@RunWith(RobolectricTestRunner.class)
public class SpinWheelTest extends GameHost {

    @Before
    public void clearTheAdCount() {
        Host.prefs("luckysharedataadscount").edit().clear().commit();
    }

    /** Plays a spin (the interstitial first) and waits until the wheel stops and the prize dialog shows. */
    static Dialog spin(SpinWheelActivity wheel) {
        wheel.playNowButton.performClick();
        // Both the server's draw and the wheel's rotation must be in place before time is moved on
        // for the spin to finish.
        Host.waitFor(() -> wheel.dailyPointResponse != null && wheel.wheelImage.getAnimation() != null);
        pass(6000);
        Host.waitFor(() -> dialog() != null);
        return dialog();
    }

    @Test
    public void aSpinStoresTheServersDrawnPointAndShowsIt() {
        // Points are read before the wheel opens, so the difference measures this spin alone.
        int before = server.points(id);
        SpinWheelActivity wheel = show(open(SpinWheelActivity.class, null));
        Dialog prize = spin(wheel);
        int drawn = wheel.dailyPointResponse.point.point;
        assertEquals(before + drawn, server.points(id));
        assertEquals(server.points(id), Host.prefs("luckysharedata").getInt("point", 0));
        // The wheel turns 2160 degrees, six full turns of 360, plus the drawn angle: for example,
        // angle 45 gives a stop at 2205. mToDegrees is read by reflection from the
        // RotateAnimation.
        assertEquals(2160f + wheel.dailyPointResponse.point.angle, (float) ReflectionHelpers.getField(wheel.wheelImage.getAnimation(), "mToDegrees"), 0f);
        assertEquals("-1", wheel.spinTitle.getText().toString());
        assertEquals("Congratulations! | Dana | \" " + wheel.dailyPointResponse.point.title + " \" | Share | Get free points", texts(prize));
        // One spin from a cleared count leaves adscount at 1.
        assertEquals(1, Host.prefs("luckysharedataadscount").getInt("adscount", 0));
    }

    @Test
    public void everyThirdClaimShowsAnInterstitial() {
        SpinWheelActivity wheel = show(open(SpinWheelActivity.class, null));
        // Trace from 1: the spin raises the count to 2, sharing leaves it at 2, and the next spin
        // makes 3. Sharing at 3 closes the dialog, resets the count to 0 and shows the
        // interstitial.
        Host.prefs("luckysharedataadscount").edit().putInt("adscount", 1).commit();
        spin(wheel).findViewById(R.id.shareImageBtn).performClick();
        assertEquals(2, Host.prefs("luckysharedataadscount").getInt("adscount", 0));
        Dialog prize = spin(wheel);
        assertEquals(3, Host.prefs("luckysharedataadscount").getInt("adscount", 0));
        prize.findViewById(R.id.shareImageBtn).performClick();
        assertFalse(prize.isShowing());
        assertEquals(0, Host.prefs("luckysharedataadscount").getInt("adscount", 0));
        // the interstitial's close starts the next spin, as a click on play does
        Host.waitFor(() -> server.users.get(id).today.get("spin") == 3);
    }

    @Test
    public void theFreeSpinDialogsAdStoresTheFreePoint() {
        SpinWheelActivity wheel = show(open(SpinWheelActivity.class, null));
        spin(wheel);
        int before = server.points(id);
        // pointsText opens the free-point offer. Its positive button adds exactly 10 points on the
        // server and shows a toast.
        wheel.pointsText.performClick();
        AlertDialog offer = (AlertDialog) dialog();
        Host.click(offer.getButton(DialogInterface.BUTTON_POSITIVE));
        Host.waitFor(() -> server.points(id) > before);
        assertEquals(before + 10, server.points(id));
        Host.waitFor(() -> ShadowToast.getTextOfLatestToast().startsWith("10 free points"));
    }
}
