/*
 * Runs the app by hand instead of checking it. start boots the server replacement, launches
 * Welcome, and after each step calls settle. settle advances the looper, follows newly started
 * screens, and prints the current screen and any dialog showing. Each entry of the click list is
 * then searched, first in the dialog that settle last saw, then on the screen. The fields activity
 * and shown carry state from settle to click, so a settle must come before every click.
 */
package host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.tordalio.oothuu.Welcome;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import server.BackendServer;

/**
 * The start command (see README): runs the server replacement, launches the launcher under
 * Robolectric, prints each screen and dialog that shows, and clicks, in order, the texts given in
 * -Dclicks (comma-separated; default "English (Eng)", the first start's language choice).
 * -Dcurrent sets the app version the server calls current.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    /**
     * The screen now in front; settle replaces it whenever the app starts another activity.
     */
    Activity activity;
    /**
     * The dialog that settle last found showing, or null; click searches it before the screen.
     */
    Dialog shown;

    @Test
    public void start() throws Exception {
        BackendServer server = Host.startServer();
        // Set before Welcome is built, so no request the app makes sees the seed's own value; the
        // seed must hold a version object.
        if (System.getProperty("current") != null) {
            server.seed.getAsJsonObject("version").addProperty("current", System.getProperty("current"));
        }
        System.out.println("server replacement: " + server.url());
        activity = Robolectric.buildActivity(Welcome.class).setup().get();
        settle();
        // Blank entries, such as one left by a trailing comma, are skipped. Each click is followed
        // by a settle, so its effects show before the next click.
        for (String click : System.getProperty("clicks", "English (Eng)").split(",")) {
            if (click.trim().isEmpty()) continue;
            System.out.println("> click \"" + click.trim() + "\"");
            if (!click(click.trim())) System.out.println("  (nothing shows \"" + click.trim() + "\")");
            settle();
        }
        server.stop();
    }

    /** Lets the app run, follows started screens, and prints what shows. */
    void settle() {
        // Up to 40 rounds of 100 ms of looper time, plus a 50 ms real sleep each, make about 4 s
        // of app time. A new screen resets i to 0, which the loop steps to 1, so that screen gets
        // 39 more rounds.
        for (int i = 0; i < 40; i++) {
            // let the app's clock run as real time would (delayed posts, timers)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            sleep();
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null) {
                // An intent with no component is printed and never built as a screen; in both
                // sign-in answers the intent itself serves as the result data.
                if (next.getComponent() == null) {
                    System.out.println("  -> opens " + next.getAction() + " " + next.getDataString());
                    // the sign-in stand-ins' screens (Facebook, One Tap) answer at once with their account
                    if (next.hasExtra("access_token")) shadowOf(activity).receiveResult(next, Activity.RESULT_OK, next);
                    // One Tap's answer goes back under the request code of the last IntentSender
                    // request, since that screen was started through an IntentSender.
                    if (next.hasExtra("id_token")) shadowOf(activity).callOnActivityResult(shadowOf(activity).getLastIntentSenderRequest().requestCode, Activity.RESULT_OK, next);
                    continue;
                }
                try {
                    // Only a class missing from the build is caught; a named class that isn't an
                    // Activity makes asSubclass throw.
                    Class<? extends Activity> cls = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
                    activity = Robolectric.buildActivity(cls, next).setup().get();
                    // The old dialog belonged to the old screen, so click must not search it.
                    shown = null;
                    i = 0;
                } catch (ClassNotFoundException e) {
                    System.out.println("  -> opens " + next.getComponent().getClassName() + " (not in the build)");
                }
            }
        }
        Dialog dialog = ShadowDialog.getLatestDialog();
        System.out.println("Screen: " + activity.getClass().getSimpleName() + (activity.isFinishing() ? " (finishing)" : ""));
        System.out.println("  shows: " + Host.texts(activity.getWindow().getDecorView()));
        // Only a dialog still showing is kept, so click never searches a dismissed one.
        if (dialog != null && dialog.isShowing()) {
            shown = dialog;
            System.out.println("  dialog: " + Host.texts(dialog.getWindow().getDecorView()));
        } else {
            shown = null;
        }
    }

    /** Clicks the text shown (surrounding spaces aside), in the dialog first; "text#n" clicks its n-th place on the screen. */
    boolean click(String text) {
        // nth is a one-slot array, so the recursive search counts matches down across calls.
        // "Save#2" gives nth 2 and the text "Save"; a text without "#digits" gives 1, the first
        // match.
        int[] nth = {text.matches(".*#\\d+") ? Integer.parseInt(text.replaceAll(".*#", "")) : 1};
        text = text.replaceAll("#\\d+$", "");
        // Matches in the dialog use up the same count: with "OK#2" and one OK in the dialog, the
        // screen's first OK is clicked.
        if (shown != null && click(shown.getWindow().getDecorView(), text, nth)) return true;
        return click(activity.getWindow().getDecorView(), text, nth);
    }

    static boolean click(View view, String text, int[] nth) {
        if (view.getVisibility() != View.VISIBLE) return false;
        // Texts compare after trimming, and nth drops only on a match, so the match that brings it
        // to 0 is the one clicked.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString().trim()) && --nth[0] == 0) {
            View parent = (View) view.getParent();
            // A row that is the ListView's direct child goes through performItemClick, so the
            // list's item listener gets its position and id.
            if (parent instanceof ListView) {
                ListView list = (ListView) parent;
                int position = list.getPositionForView(view);
                return list.performItemClick(view, position, list.getItemIdAtPosition(position));
            }
            View target = view;
            while (!target.isClickable() && target.getParent() instanceof View) target = (View) target.getParent();
            return target.performClick();
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) if (click(group.getChildAt(i), text, nth)) return true;
        }
        return false;
    }

    static void sleep() {
        try {
            // 50 ms of real time lets the server and network threads post their answers before the
            // next round idles the looper.
            Thread.sleep(50);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }
}
