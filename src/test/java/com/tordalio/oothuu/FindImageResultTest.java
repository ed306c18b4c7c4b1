/*
 * Opens the result screen with the extras the game sends, a level message and a score, and checks
 * what it shows, the ad offer whose free point raises the server's total, the close path through a
 * counting-down ad dialog, and the shared picture; the last case only checks that the second game
 * screen opens.
 */
package com.tordalio.oothuu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.facebook.share.widget.ShareDialog;
import com.tordalio.oothuu.ui.V2.FindImageGame2Activity;
import com.tordalio.oothuu.ui.V2.FindImageGameResultActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import host.Host;

@RunWith(RobolectricTestRunner.class)
public class FindImageResultTest extends GameHost {

    /** The result screen as the game opens it. */
    static FindImageGameResultActivity result() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FindImageGameResultActivity.class)
                .putExtra("message", "Hard").putExtra("point", "450");
        return open(FindImageGameResultActivity.class, intent);
    }

    @Test
    public void showsTheScoreAndAWatchedAdStoresTheFreePoint() {
        int before = server.points(id);
        FindImageGameResultActivity result = result();
        assertEquals("Hard | 450 | Dana | Get free points | Share", Host.texts(result.rootLayout));
        result.watchAdButton.performClick();
        AlertDialog offer = (AlertDialog) dialog();
        assertEquals("Free Points | Watch a short video to get free points. | Exit | Watch Now", texts(offer));
        Host.click(offer.getButton(DialogInterface.BUTTON_POSITIVE));
        // The server total rises before the toast appears; waiting on both keeps the asserts below
        // from racing the answer.
        Host.waitFor(() -> server.points(id) > before);
        Host.waitFor(() -> ShadowToast.getTextOfLatestToast().startsWith("10 free points"));
        assertEquals(before + 10, server.points(id));
        // The toast quotes the server's new total, the prefs hold the same number, and the button
        // is gone so the offer cannot be taken again from this screen.
        assertEquals("10 free points added, you have " + server.points(id) + " points", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, result.watchAdButton.getVisibility());
        assertEquals(server.points(id), Host.prefs("luckysharedata").getInt("point", 0));
    }

    @Test
    public void closingShowsTheAdDialogUntilItsCountdownEnds() {
        FindImageGameResultActivity result = result();
        Host.waitFor(result.iconLarge::isEnabled);
        result.iconLarge.performClick();
        assertTrue(result.resultDialog.isShowing());
        pass(1000);
        // One second in, the dialog's text view is still disabled; by seven seconds it reads Exit
        // and a click finishes the screen.
        assertFalse(result.resultText.isEnabled());
        pass(6000);
        assertEquals("Exit", result.resultText.getText().toString());
        result.resultText.performClick();
        assertTrue(result.isFinishing());
    }

    @Test
    public void sharesAPictureOfTheResult() {
        FindImageGameResultActivity result = result();
        // A manual layout at 480 by 800 gives the root a size to draw, so a bitmap width of 480
        // shows the whole root was captured.
        result.rootLayout.layout(0, 0, 480, 800);
        result.claimButton.performClick();
        assertEquals(480, ShareDialog.lastShared.getPhotos().get(0).bitmap.getWidth());
    }

    @Test
    public void theSecondGameLayoutOpens() {
        FindImageGame2Activity second = open(FindImageGame2Activity.class, null);
        assertFalse(second.isFinishing());
    }
}
