/*
 * Tests the older quiz, sound quiz and result screens against a local backend server that every
 * test starts fresh and stops afterwards. setUp saves a signed-in account for server user 1 and
 * copies the seed's display strings and ad units into the preferences the screens read. It also
 * makes every media source report a two-second length. Each test builds an activity and drives it
 * with answer, dialog and press, which advance the main looper until the screen reacts. It then
 * checks the points on the server and in prefs, and the extras of the intent the screen started
 * next.
 */
package com.tordalio.oothuu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.share.widget.ShareDialog;
import com.google.gson.JsonElement;
import com.tordalio.oothuu.ui.QuizActivity;
import com.tordalio.oothuu.ui.QuizResultActivity;
import com.tordalio.oothuu.ui.ResultActivity;
import com.tordalio.oothuu.ui.v41.SoundQuizGamePrepareActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.IOException;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Map;

import host.Host;
import server.BackendServer;

/** The older quiz screens (issue 10), opened by the host as a signed-in user. */
@RunWith(RobolectricTestRunner.class)
public class OlderQuizTest {
    /**
     * Holds a new server per test; several tests edit its seed JSON before building a screen, so
     * the screen loads the edited data and the edit lasts only for that test.
     */
    BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = Host.startServer();
        // The account stored below gets lmu_id 1, so server.points(1) reads the same account the
        // screens play as.
        BackendServer.User alice = server.users.get(1);
        Host.prefs("luckysharedata").edit().putInt("lmu_id", 1).putString("password", alice.password)
                .putString("phone", alice.lmu_phone).putString("lmu_name", alice.lmu_name).putInt("point", alice.point).commit();
        // what the version check stores: the display strings and the ad units
        android.content.SharedPreferences.Editor strings = Host.prefs("luckysharestringdata").edit();
        // Every value under "strings" must be a JSON primitive, because getAsJsonPrimitive throws
        // on an object or array; numbers and booleans are skipped and only strings are stored.
        for (Map.Entry<String, JsonElement> e : server.seed.getAsJsonObject("strings").entrySet()) {
            if (e.getValue().getAsJsonPrimitive().isString()) strings.putString(e.getKey(), e.getValue().getAsString());
        }
        strings.commit();
        // The ad values are stored as the JSON text of each element (toString), so a string
        // element keeps its quotes and an object keeps its braces.
        Host.prefs("luckysharedataAdsss").edit().putString("inter", server.seed.getAsJsonObject("ads").get("inter").toString())
                .putString("reward", server.seed.getAsJsonObject("ads").get("reward").toString()).commit();
        // the host's media player plays every sound for two seconds
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(2000, 0));
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Waits until the question's timer runs, picks the answer (null: none) and lets the time run out. */
    static void answer(RecyclerView answers, ProgressBar loading, String pick) {
        // Each poll first advances the main looper 100 ms, then checks that the loading bar is
        // hidden and the row text is present; answer rows end in a space, hence pick + " ". With a
        // null pick the check is contains(""), which is always true, so it only waits for loading
        // to end.
        Host.waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return loading.getVisibility() != View.VISIBLE && Host.texts(answers).contains(pick == null ? "" : pick + " ");
        });
        // Clicks every row whose whole text equals the pick; with a null pick the compared text is
        // "null ", so no row is clicked and the question goes unanswered.
        for (int i = 0; i < answers.getChildCount(); i++) {
            if (Host.texts(answers.getChildAt(i)).equals(pick + " ")) Host.click(answers.getChildAt(i));
        }
        // Advancing the clock ten seconds lets the question's timer run out, so the screen shows
        // its next button before the caller checks or clicks it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
    }

    static AlertDialog dialog() {
        // The dialog is created after an asynchronous server reply, so this waits until the latest
        // dialog is an AlertDialog that is also showing.
        Host.waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    static void press(int button) {
        // button is one of the DialogInterface.BUTTON_ constants; it is looked up on whatever
        // dialog is showing at that moment.
        Host.click(dialog().getButton(button));
    }

    @Test
    public void quizPlaysTheServersQuestionsAndStoresTheSumTimesTen() {
        QuizActivity quiz = Robolectric.buildActivity(QuizActivity.class).setup().get();
        answer(quiz.answersList, quiz.audioProgress, "Paris");
        assertEquals(View.VISIBLE, quiz.nextLevelButton.getVisibility());
        assertEquals("Next Level", quiz.nextLevelButton.getText().toString());
        Host.click(quiz.nextLevelButton);
        // This question gets no answer, which is why q2 is 0 in the result extras below.
        answer(quiz.answersList, quiz.audioProgress, null);
        Host.click(quiz.nextLevelButton);
        // the third question's picture comes from the server
        answer(quiz.answersList, quiz.audioProgress, "Lion");
        Host.click(quiz.nextLevelButton);

        Host.waitFor(quiz::isFinishing);
        // The seeded balance of 1200 plus two right answers at 10 points each gives 1220.
        assertEquals(1200 + 20, server.points(1));
        assertEquals(1220, Host.prefs("luckysharedata").getInt("point", 0));
        Intent result = Host.next(quiz);
        assertEquals(ResultActivity.class.getName(), result.getComponent().getClassName());
        Bundle extras = result.getExtras();
        // Only three questions are played, so q4 and q5 stay 0; rvalue is the 20 points earned,
        // and the list carries the 3 questions played.
        assertEquals("1 0 1 0 0 Quiz Level 1 20 3", extras.getInt("q1") + " " + extras.getInt("q2") + " " + extras.getInt("q3") + " "
                + extras.getInt("q4") + " " + extras.getInt("q5") + " " + extras.getString("level") + " " + extras.getInt("rvalue")
                + " " + extras.getParcelableArrayList("list").size());
    }

    @Test
    public void v17QuizPlaysTheSoundsToQuizResult() {
        // The v17 screen gives the same roles to differently named fields: answerRecyclerView,
        // questionProgress and nextButton.
        com.tordalio.oothuu.ui.v17.QuizActivity quiz = Robolectric.buildActivity(com.tordalio.oothuu.ui.v17.QuizActivity.class).setup().get();
        answer(quiz.answerRecyclerView, quiz.questionProgress, "Cat");
        Host.click(quiz.nextButton);
        answer(quiz.answerRecyclerView, quiz.questionProgress, "Drum");
        Host.click(quiz.nextButton);
        answer(quiz.answerRecyclerView, quiz.questionProgress, "Rain");
        assertEquals(View.VISIBLE, quiz.nextButton.getVisibility());
        // question n marks the n-th of the five progress views
        for (int id : new int[] {R.id.option1, R.id.option2, R.id.option3}) {
            // After three questions, option1 to option3 carry the edittext500 background.
            assertEquals(R.drawable.edittext500, shadowOf(quiz.findViewById(id).getBackground()).getCreatedFromResId());
        }
        // option5 has no background because only three questions were played.
        assertEquals(null, quiz.findViewById(R.id.option5).getBackground());
        Host.click(quiz.nextButton);

        Host.waitFor(quiz::isFinishing);
        assertEquals(1200 + 20, server.points(1));
        Intent result = Host.next(quiz);
        assertEquals(QuizResultActivity.class.getName(), result.getComponent().getClassName());
        Bundle extras = result.getExtras();
        // The v17 screen starts QuizResultActivity, and its extras carry the level "Sound Level 1"
        // instead of the text quiz's level.
        assertEquals("1 0 1 0 0 Sound Level 1", extras.getInt("q1") + " " + extras.getInt("q2") + " " + extras.getInt("q3") + " "
                + extras.getInt("q4") + " " + extras.getInt("q5") + " " + extras.getString("level"));
    }

    @Test
    public void aSoundThatFailsToLoadIsNotStartedAndItsQuestionStillRuns() {
        // setDataSource on this URL now throws the IOException, so the v17 screen's first sound
        // never gets prepared.
        ShadowMediaPlayer.addException(DataSource.toDataSource(server.url() + "media/cat.mp3"), new IOException("unreachable"));
        com.tordalio.oothuu.ui.v17.QuizActivity v17 = Robolectric.buildActivity(com.tordalio.oothuu.ui.v17.QuizActivity.class).setup().get();
        // as on a device, starting a player that is not prepared fails
        shadowOf(v17.mediaPlayer).setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.ASSERT);
        // Answering "Cat" and then reaching "Drum" shows that a failed load neither stops the
        // question nor blocks the next one.
        answer(v17.answerRecyclerView, v17.questionProgress, "Cat");
        Host.click(v17.nextButton);
        answer(v17.answerRecyclerView, v17.questionProgress, "Drum");
        assertEquals(View.VISIBLE, v17.nextButton.getVisibility());

        // Points the text quiz's first question at the same failing URL; the seed is edited before
        // QuizActivity is built, so the server serves the edited question.
        server.seed.getAsJsonArray("quiz_levels").get(0).getAsJsonObject().getAsJsonArray("question").get(0).getAsJsonObject()
                .addProperty("url", server.url() + "media/cat.mp3");
        QuizActivity quiz = Robolectric.buildActivity(QuizActivity.class).setup().get();
        shadowOf(quiz.mediaPlayer).setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.ASSERT);
        answer(quiz.answersList, quiz.audioProgress, "Paris");
        assertEquals(View.VISIBLE, quiz.nextLevelButton.getVisibility());
    }

    /**
     * Builds a finished game: q1, q3 and q4 are 1, while q2 and q5 are never put, so getInt reads
     * them as 0; rvalue is 30 and the question list is empty.
     */
    static Intent scores(Class<?> screen) {
        Bundle extras = new Bundle();
        extras.putInt("q1", 1);
        extras.putInt("q3", 1);
        extras.putInt("q4", 1);
        extras.putString("level", "Quiz Level 1");
        extras.putInt("rvalue", 30);
        extras.putParcelableArrayList("list", new ArrayList<>());
        return new Intent(RuntimeEnvironment.getApplication(), screen).putExtras(extras);
    }

    @Test
    public void resultCountsTheScoreUpGivesTheFreePointAndPlaysAgain() {
        ResultActivity result = Robolectric.buildActivity(ResultActivity.class, scores(ResultActivity.class)).setup().get();
        assertEquals("1 | 0 | 1 | 1 | 0 | Quiz Level 1", result.q1Text.getText() + " | " + result.q2Text.getText() + " | " + result.q3Text.getText()
                + " | " + result.q4Text.getText() + " | " + result.q5Text.getText() + " | " + result.levelText.getText());
        // ResultActivity counts the total up, so the clock is advanced one second before the total
        // is read; QuizResultActivity below shows 30 at once.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("30", result.totalScoreText.getText().toString());

        Host.click(result.freePointText);
        // Confirming the free point adds 10 to the stored 1200, giving the 1210 awaited below.
        press(DialogInterface.BUTTON_POSITIVE);
        Host.waitFor(() -> Host.prefs("luckysharedata").getInt("point", 0) == 1210);
        assertEquals(1210, server.points(1));

        Host.click(result.menuButton);
        Host.waitFor(result::isFinishing);
        assertEquals(SoundQuizGamePrepareActivity.class.getName(), Host.next(result).getComponent().getClassName());
    }

    @Test
    public void quizResultShowsTheTotalGivesTheFreePointSharesAndCloses() {
        QuizResultActivity result = Robolectric.buildActivity(QuizResultActivity.class, scores(QuizResultActivity.class)).setup().get();
        assertEquals("30", result.totalScoreText.getText().toString());
        assertEquals("1 | 0 | 1 | 1 | 0 | Quiz Level 1", result.q1Text.getText() + " | " + result.q2Text.getText() + " | " + result.q3Text.getText()
                + " | " + result.q4Text.getText() + " | " + result.q5Text.getText() + " | " + result.levelText.getText());

        Host.click(result.freePointText);
        press(DialogInterface.BUTTON_POSITIVE);
        Host.waitFor(() -> server.points(1) == 1210);

        // Cleared so the check below sees only what the next button shares.
        ShareDialog.lastShared = null;
        Host.click(result.nextButton);
        assertEquals(1, ShareDialog.lastShared.getPhotos().size());
        Host.click(result.menuButton);
        assertTrue(result.isFinishing());
    }

    @Test
    public void aRefusedGameShowsTheServersMessageAndOkCloses() {
        // Both daily limits are set to 0, so the server refuses a game to both the text screen and
        // the v17 screen built below.
        server.seed.getAsJsonObject("limits").addProperty("quizzguessgame", 0);
        server.seed.getAsJsonObject("limits").addProperty("guessgame", 0);
        QuizActivity quiz = Robolectric.buildActivity(QuizActivity.class).setup().get();
        // Host.texts joins the dialog's texts with " | ", so index 0 is the server's message.
        assertEquals("You have played 0 games today, come back tomorrow", Host.texts(dialog().getWindow().getDecorView()).split(" \\| ")[0]);
        press(DialogInterface.BUTTON_NEGATIVE);
        assertTrue(quiz.isFinishing());

        com.tordalio.oothuu.ui.v17.QuizActivity v17 = Robolectric.buildActivity(com.tordalio.oothuu.ui.v17.QuizActivity.class).setup().get();
        assertTrue(Host.texts(dialog().getWindow().getDecorView()).startsWith("You have played 0 games today"));
        press(DialogInterface.BUTTON_NEGATIVE);
        assertTrue(v17.isFinishing());
    }

    @Test
    public void exitDuringATextQuestionLeavesWithoutPoints() {
        QuizActivity quiz = Robolectric.buildActivity(QuizActivity.class).setup().get();
        // Waits until all three questions are loaded, so the back press lands during a running
        // question.
        Host.waitFor(() -> quiz.questions.size() == 3);
        quiz.onBackPressed();
        assertTrue(Host.texts(dialog().getWindow().getDecorView()).startsWith("You can lose points."));
        press(DialogInterface.BUTTON_POSITIVE);
        assertTrue(quiz.isFinishing());
        // Leaving through the warning dialog leaves the seeded 1200 untouched.
        assertEquals(1200, server.points(1));
    }
}
