/*
 * Checks the intro pager shown before sign-in: its three pages, the next and skip buttons, the
 * get-started button on the last page, and the shortcut for a stored user. setUp calls
 * Host.sounds() before any screen is built.
 */
package com.tordalio.oothuu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.tordalio.oothuu.ui.MainPreviewActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import host.Host;

@RunWith(RobolectricTestRunner.class)
public class MainPreviewTest {

    @Before
    public void setUp() throws Exception {
        Host.sounds();
    }

    @Test
    public void threePagesThenGetStartedOpensSignIn() {
        // The pager reads these texts from prefs, so they are written before the screen is built.
        Host.prefs("luckysharestringdata").edit().putString("getstart", "Get started").putString("aboutstr", "About us").commit();
        MainPreviewActivity preview = Robolectric.buildActivity(MainPreviewActivity.class).setup().get();
        // With no stored user the screen starts nothing on its own.
        assertNull(Host.next(preview));
        assertEquals(3, preview.pager.getAdapter().getCount());
        Host.waitFor(() -> Host.texts(preview.pager).contains("About us"));
        assertEquals(View.GONE, preview.getStartedButton.getVisibility());

        preview.nextButton.performClick();
        // Next moves from page 0 to 1, and skip then moves to page 2.
        assertEquals(1, preview.pager.getCurrentItem());
        preview.skipButton.performClick();
        assertEquals(2, preview.pager.getCurrentItem());
        preview.nextButton.performClick();
        // On the last page next stays at page 2.
        assertEquals(2, preview.pager.getCurrentItem());
        Host.waitFor(() -> true);
        // Once the last page has settled, get-started shows and the root layout is hidden.
        assertEquals(View.VISIBLE, preview.getStartedButton.getVisibility());
        assertEquals(View.INVISIBLE, preview.rootLayout.getVisibility());
        assertEquals("Get started", ((TextView) preview.getStartedButton).getText().toString());

        preview.getStartedButton.performClick();
        assertTrue(preview.isFinishing());
        assertEquals(LoginActivityWithGmail.class.getName(), Host.next(preview).getComponent().getClassName());
    }

    @Test
    public void storedUserGoesStraightToSignIn() {
        // Any stored lmu_id makes the preview finish at once and open sign-in.
        Host.prefs("luckysharedata").edit().putInt("lmu_id", 7).commit();
        MainPreviewActivity preview = Robolectric.buildActivity(MainPreviewActivity.class).setup().get();
        assertTrue(preview.isFinishing());
        assertEquals(LoginActivityWithGmail.class.getName(), Host.next(preview).getComponent().getClassName());
    }
}
