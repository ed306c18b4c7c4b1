/*
 * Plays the find-the-pair screen against the test backend with the clock driven by hand: start
 * opens the game and gets past both previews, card and findPair pick cards by picture, and each
 * test checks score, lives, timing or the leave prompt together with what the server stored,
 * points and today's play count via played.
 */
package com.tordalio.oothuu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;

import androidx.appcompat.app.AlertDialog;

import com.tordalio.oothuu.ui.V2.FindImageGameActivity;
import com.tordalio.oothuu.ui.V2.FindImageGameResultActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import host.Host;

@RunWith(RobolectricTestRunner.class)
public class FindImageGameTest extends GameHost {

    /** Opens the game, closes the preview of its pictures with "done" and waits out the first level's preview. */
    static FindImageGameActivity start() {
        FindImageGameActivity game = open(FindImageGameActivity.class, null);
        Host.waitFor(() -> dialog() != null);
        Dialog preview = dialog();
        assertEquals("Remember these pictures", ((android.widget.TextView) preview.findViewById(R.id.findimgtitle)).getText().toString());
        preview.findViewById(R.id.finddonebutton).performClick();
        assertFalse(preview.isShowing());
        assertEquals(4, game.cards.size());
        assertTrue(game.cards.get(0).isShow);
        pass(3500);
        assertFalse(game.cards.get(0).isShow);
        return game;
    }

    /** The first card of the given picture (or of another one) after the given card. */
    static int card(FindImageGameActivity game, int of, boolean same) {
        // Scans from the start and skips the given card itself; same=true finds its twin,
        // same=false the first card showing another picture, with cards matched on user_id.
        for (int b = 0; b < game.cards.size(); b++)
            if (b != of && (game.cards.get(b).user_id == game.cards.get(of).user_id) == same) return b;
        throw new AssertionError("no such card");
    }

    static void findPair(FindImageGameActivity game) {
        // Starts at the first card not yet matched, so repeated calls find each pair in turn;
        // tapping it and then its twin completes one pair.
        int a = 0;
        while (game.cards.get(a).isAlready) a++;
        tap(game.recyclerView, a);
        tap(game.recyclerView, card(game, a, true));
    }

    int played() {
        return server.users.get(id).today.getOrDefault("findimagegame", 0);
    }

    @Test
    public void everyPairFoundInEveryLevelStoresTheScoreAndOpensTheResult() {
        int before = server.points(id);
        FindImageGameActivity game = start();
        assertEquals("Easy", game.levelNameView.getText().toString());
        for (int level = 0; level < 3; level++) {
            // Each later level starts after a wait of the level's second value in seconds; half a
            // second more lets that timer fire before the taps.
            if (level > 0) pass(game.levelList.get(level).second * 1000L + 500);
            for (int p = 0; p < game.levelList.get(level).imagepair; p++) findPair(game);
        }
        Host.waitFor(game::isFinishing);
        // Three levels at fifty per pair: 450 points means nine pairs in all, two of them in the
        // four-card first level.
        assertEquals(before + 450, server.points(id));
        assertEquals(server.points(id), Host.prefs("luckysharedata").getInt("point", 0));
        Intent next = Host.next(game);
        assertEquals(FindImageGameResultActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("450", next.getStringExtra("point"));
        assertEquals("Hard", next.getStringExtra("message"));
    }

    @Test
    public void aMissCostsALifeAndTurnsTheSecondCardBackAndAPairScoresFifty() {
        FindImageGameActivity game = start();
        int other = card(game, 0, false);
        tap(game.recyclerView, 0);
        // A wrong second card costs one of the three lives and is turned face down again, while
        // card 0 stays up as the current choice.
        tap(game.recyclerView, other);
        assertEquals(2, game.lives);
        assertEquals("2", game.subtitleView.getText().toString());
        assertTrue(game.cards.get(0).isShow);
        assertFalse(game.cards.get(other).isShow);

        tap(game.recyclerView, card(game, 0, true));
        assertEquals(50, game.currentLevel);
        assertEquals("50", game.progressTextView.getText().toString());
        assertTrue(game.cards.get(0).isAlready);
        assertTrue(game.selectedItems.isEmpty());
    }

    @Test
    public void runningOutOfLivesStoresTheScoreOnce() {
        int before = server.points(id);
        FindImageGameActivity game = start();
        int other = card(game, 0, false);
        tap(game.recyclerView, 0);
        // Card 0 stays chosen, so tapping other and its twin in turn is four misses: lives go from
        // 3 to 2, 1, 0 and -1, which ends the game.
        for (int miss = 0; miss < 4; miss++) tap(game.recyclerView, miss % 2 == 0 ? other : card(game, other, true));
        assertEquals(-1, game.lives);
        Host.waitFor(game::isFinishing);
        // A tap after the end and running the clock past the whole countdown must not store a
        // second result: the day's count stays 1 and points are unchanged, since no pair was found
        // and the score is 0.
        tap(game.recyclerView, other);
        pass(95000);
        Host.waitFor(() -> true);
        assertEquals(1, played());
        assertEquals(before, server.points(id));
        assertEquals("0", Host.next(game).getStringExtra("point"));
    }

    @Test
    public void theCountdownShowsTheTimeLeftAndEndsTheGame() {
        FindImageGameActivity game = start();
        assertEquals("86", game.counterView.getText().toString());
        assertEquals(95, game.progressBar.getProgress(), 1);
        // The bar follows the time left; 43 s plus 44 s is 87 s, more than the 86 s shown at the
        // start, so the game ends unaided and still stores one play.
        pass(43000);
        assertEquals(48, game.progressBar.getProgress(), 1);
        pass(44000);
        Host.waitFor(game::isFinishing);
        assertEquals(1, played());
        assertEquals("0", Host.next(game).getStringExtra("point"));
    }

    @Test
    public void leavingAsksFirst() {
        FindImageGameActivity game = start();
        // The negative button keeps the game running; only the positive one finishes it, and
        // leaving this way stores no play for the day.
        game.fourthImage.performClick();
        AlertDialog ask = (AlertDialog) dialog();
        assertEquals("You can lose points.", ((android.widget.TextView) ask.findViewById(android.R.id.message)).getText().toString());
        Host.click(ask.getButton(DialogInterface.BUTTON_NEGATIVE));
        assertFalse(game.isFinishing());
        game.fourthImage.performClick();
        Host.click(((AlertDialog) dialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        assertTrue(game.isFinishing());
        assertEquals(0, played());
    }
}
