/*
 * Plays the picture-word quiz screen under Robolectric and checks what the player sees, what the
 * server keeps and what the shared preferences keep. Each test starts through play, which opens
 * the activity, presses play and waits for the countdown. Only then are the slots (questions) and
 * tiles (answers) filled. The tests then tap tiles and slots, use the helps, let time run out, or
 * strip the interstitial id, and read the results from the activity's fields and views.
 */
package com.tordalio.oothuu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.tordalio.oothuu.ui.WhatIsThisQuizActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import host.Host;
import remoteconfig.RemoteConfig;

@RunWith(RobolectricTestRunner.class)
public class WhatIsThisQuizTest extends GameHost {

    /** Opens the quiz and plays the user's next puzzle, until its picture shows and its timer runs. */
    static WhatIsThisQuizActivity play() {
        WhatIsThisQuizActivity quiz = open(WhatIsThisQuizActivity.class, null);
        quiz.playButton.performClick();
        // Returning only after this holds lets every test read the slot and tile lists at once.
        waitPassing(() -> quiz.countDownTimer != null);
        return quiz;
    }

    @Test
    public void tilesSolveThePuzzleThePointsReachTheServerAndTheNextLevelFollows() {
        // Read before playing, so the check below measures only this puzzle's award.
        int before = server.points(id);
        WhatIsThisQuizActivity quiz = play();
        assertEquals(View.GONE, quiz.playLayout.getVisibility());
        // Five slots and six tiles: tiles 0 to 4 spell the word in order, and tile 5 is a spare,
        // wrong letter.
        assertEquals(5, quiz.questions.size());
        assertEquals(6, quiz.answers.size());
        for (int tile = 0; tile < 5; tile++) {
            // Checked before each tap: the picture stays hidden while any slot is empty.
            assertEquals(View.GONE, quiz.hiddenImage.getVisibility());
            tap(quiz.answerRecycler, tile);
        }
        assertEquals("APPLE", quiz.answerText.getText().toString());
        assertEquals(View.VISIBLE, quiz.hiddenImage.getVisibility());
        quiz.hiddenImage.performClick();
        Host.waitFor(() -> quiz.nextLevelText.getVisibility() == View.VISIBLE);
        // A solved puzzle is worth 20 points on top of what the server held before.
        assertEquals(before + 20, server.points(id));
        // The app's own copy of the total, under "point", must match the server's after the award.
        assertEquals(server.points(id), Host.prefs("luckysharedata").getInt("point", 0));
        assertEquals("You got 20 points", quiz.scoreText.getText().toString());
        assertTrue(quiz.questions.get(4).is_over && quiz.questions.get(4).is_true);

        quiz.nextLevelText.performClick();
        // The next puzzle has four slots, and its quiz response carries show_one_word "M".
        waitPassing(() -> quiz.questions.size() == 4);
        assertEquals("M", quiz.quizResponse.value.what_quiz.show_one_word);
    }

    @Test
    public void aFilledSlotGivesItsTileBackAndEachHelpIsUsedOnce() {
        WhatIsThisQuizActivity quiz = play();
        // The spare tile puts "T" in the first slot, is marked selected, and selectedIndex moves
        // on to 1.
        tap(quiz.answerRecycler, 5);
        assertEquals("T", quiz.questions.get(0).name);
        assertTrue(quiz.answers.get(5).is_selected);
        assertEquals(1, quiz.selectedIndex);
        // Tapping the filled slot frees its tile, unreadies the slot and sets selectedIndex back
        // to 0.
        tap(quiz.questionRecycler, 0);
        assertFalse(quiz.answers.get(5).is_selected);
        assertFalse(quiz.questions.get(0).is_ready);
        assertEquals(0, quiz.selectedIndex);

        quiz.hintText.performClick();
        assertEquals("A red or green fruit.", quiz.hiddenText.getText().toString());
        assertEquals("0", quiz.hintCountText.getText().toString());
        // Two skips reveal only one letter: the first shows "A", and the second finds
        // showOneWordCount already 0 and changes nothing.
        quiz.skipText.performClick();
        quiz.skipText.performClick();
        assertEquals("A", quiz.hiddenText.getText().toString());
        assertEquals(0, quiz.showOneWordCount);
    }

    @Test
    public void whenTimeRunsOutTheWordIsCheckedAsItStands() {
        int before = server.points(id);
        WhatIsThisQuizActivity quiz = play();
        tap(quiz.answerRecycler, 5);
        pass(30000);
        // Half the time gone leaves the bar at 50, give or take 2, so the whole countdown is about
        // 60 s.
        assertEquals(50, quiz.timerProgress.getProgress(), 2);
        // 61 s in all carries the clock past the end, so the word "T" is checked without another
        // tap.
        pass(31000);
        Host.waitFor(() -> quiz.nextLevelText.getVisibility() == View.VISIBLE);
        assertEquals("No points this time", quiz.scoreText.getText().toString());
        assertEquals(before, server.points(id));
        assertFalse(quiz.questions.get(0).is_true);
        assertTrue(quiz.questions.get(0).is_over);
    }

    @Test
    public void withoutAnInterstitialIdTheQuizStillOpens() {
        RemoteConfig config = RemoteConfig.getInstance();
        String ad = config.getString("what_quiz_activity_ad");
        // Drops the "inter_id" member together with its leading comma; only a member that follows
        // another one matches.
        config.values.setProperty("what_quiz_activity_ad", ad.replaceAll(",\"inter_id\":\"[^\"]*\"", ""));
        try {
            WhatIsThisQuizActivity quiz = open(WhatIsThisQuizActivity.class, null);
            assertNull(quiz.interstitialAd);
            assertEquals(View.VISIBLE, quiz.playButton.getVisibility());
        } finally {
            config.values.setProperty("what_quiz_activity_ad", ad);
        }
    }
}
