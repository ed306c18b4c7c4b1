/*
 * Two tests play the V2 SpinWheelActivity against the backend: one spins and then claims the free
 * point, and the other claims the free point before any spin.
 */
package com.tordalio.oothuu;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import com.tordalio.oothuu.ui.V2.SpinWheelActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import host.Host;

/** The older spin wheel screen (nothing starts it): the same game through its own helpers. */
@RunWith(RobolectricTestRunner.class)
public class SpinWheelV2Test extends GameHost {

    @Test
    public void aSpinStoresTheDrawnPointAndTheFreePointFollowsTheAd() {
        int before = server.points(id);
        SpinWheelActivity wheel = show(open(SpinWheelActivity.class, null));
        wheel.spinButton.performClick();
        // spinResponse is set once the server has drawn the point. Then 6000 ms pass so the wheel
        // can stop and the prize dialog can show.
        Host.waitFor(() -> wheel.spinResponse != null);
        pass(6000);
        Host.waitFor(() -> dialog() != null);
        Dialog prize = dialog();
        assertEquals(before + wheel.spinResponse.point.point, server.points(id));
        // After the spin, pointsText reads "-1".
        assertEquals("-1", wheel.pointsText.getText().toString());
        assertEquals("Congratulations! | Dana | \" " + wheel.spinResponse.point.title + " \" | Share | Get free points", texts(prize));

        // The points are read again after the spin, so the +10 check counts only the free point.
        int spun = server.points(id);
        wheel.freePointLabel.performClick();
        Host.click(((AlertDialog) dialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        Host.waitFor(() -> server.points(id) > spun);
        assertEquals(spun + 10, server.points(id));
        Host.waitFor(() -> ShadowToast.getTextOfLatestToast().startsWith("10 free points"));
    }

    @Test
    public void theFreePointAlsoFollowsTheAdBeforeAnySpin() {
        int before = server.points(id);
        SpinWheelActivity wheel = show(open(SpinWheelActivity.class, null));
        // With no spin made, the free-point offer still adds exactly 10 points.
        wheel.freePointLabel.performClick();
        Host.click(((AlertDialog) dialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        Host.waitFor(() -> server.points(id) > before);
        assertEquals(before + 10, server.points(id));
    }
}
