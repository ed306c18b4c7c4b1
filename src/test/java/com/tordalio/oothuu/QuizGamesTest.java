/*
 * Tests the newer text quiz and sound quiz screens, their result screens, and their remover and
 * report features against a local backend started per test. setUp signs in a new user with
 * LoginHelper and runs the version check, waiting on prefs and on the LiveData, so the screens
 * find an account and their strings. playAndCheck drives a whole three-question game and checks
 * the points, the result intent and the per-game remover counts in gtssharedataremovercount. The
 * other tests cover submit-button layout, sounds that fail to load, releasing the player on close,
 * and the result screens' free point, share and replay. The remaining tests cover removers, answer
 * changes paid for with hearts, refilling removers, and error reports written to the Firebase
 * database.
 */
package com.tordalio.oothuu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.share.widget.ShareDialog;
import com.google.firebase.database.FirebaseDatabase;

import com.tordalio.oothuu.model.UserModel;
import com.tordalio.oothuu.ui.v41.QuizPrepareActivity;
import com.tordalio.oothuu.ui.v41.QuizResultActivityV42;
import com.tordalio.oothuu.ui.v41.SoundQuizGamePrepareActivity;
import com.tordalio.oothuu.ui.ResultActivityWithHistory;
import com.tordalio.oothuu.model.AnswerModel;
import com.tordalio.oothuu.model.Question;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.IOException;
import java.time.Duration;
import java.util.Map;

import host.Host;
import app.tasks.WelcomeViewModel;
import login.LoginHelper;
import server.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class QuizGamesTest {
    BackendServer server;
    /**
     * Holds only the id read after sign-in; server.points(user.lmu_id) uses it to read the new
     * user's balance.
     */
    UserModel user = new UserModel();

    @Before
    public void setUp() throws Exception {
        server = Host.startServer();
        // signed in as a new user: sign-in saved the account, the version check the strings
        new LoginHelper().login("new-fb", "pw", RuntimeEnvironment.getApplication(), "New", "eng", "");
        // Login finishes asynchronously; a non-zero lmu_id in prefs means the account has been
        // saved.
        Host.waitFor(() -> Host.prefs("luckysharedata").getInt("lmu_id", 0) != 0);
        user.lmu_id = Host.prefs("luckysharedata").getInt("lmu_id", 0);
        WelcomeViewModel welcome = new WelcomeViewModel();
        welcome.checkVersion(RuntimeEnvironment.getApplication(), "eng");
        // versionResponse becoming non-null marks the end of the version check.
        Host.waitFor(() -> welcome.versionResponse.getValue() != null);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    static void idle(long millis) {
        // Advances the main looper's clock, which runs posted tasks and timers due within millis.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    static RecyclerView.ViewHolder holder(RecyclerView list, int position) {
        // An unattached list never lays out, so it is measured and laid out at a fixed 1000 by
        // 2000 pixels to bind its rows; a row outside that area still gives null.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        return list.findViewHolderForAdapterPosition(position);
    }

    static void tap(RecyclerView list, int position) {
        holder(list, position).itemView.performClick();
    }

    /**
     * Plays a game's three questions with the given answers (submitting each), then checks that
     * two right answers and one remover left stored (1+0+1)*10 + 1*removervalue 2 = 22 points on
     * the server and in prefs, that the result screen opened with the scores, and that only this
     * game's remover count went back to 1.
     */
    void playAndCheck(android.app.Activity quiz, TextView ready, java.util.List choices, RecyclerView list, View submit,
                      View next, String[] answers, Class<?> result, String count, String otherCount) {
        // The other game's count is set to 3, so the final check proves that only this game's
        // count was reset.
        Host.prefs("gtssharedataremovercount").edit().putInt(otherCount, 3).commit();
        int before = server.points(user.lmu_id);
        for (String answer : answers) {
            // Polls in one-second steps until the ready text is gone, which is when the question
            // accepts answers.
            Host.waitFor(() -> {
                idle(1000);
                return ready.getVisibility() == View.GONE;
            });
            int pick = 0;
            while (!((AnswerModel) choices.get(pick)).answer.equals(answer)) pick++;
            tap(list, pick);
            submit.performClick();
            // Submitting reveals the next control, and pressing it moves to the next question or
            // ends the game.
            assertEquals(View.VISIBLE, next.getVisibility());
            next.performClick();
        }
        Host.waitFor(() -> quiz.isFinishing());
        assertEquals(before + 22, server.points(user.lmu_id));
        assertEquals(before + 22, Host.prefs("luckysharedata").getInt("point", 0));
        Intent opened = Host.next(quiz);
        assertEquals(result.getName(), opened.getComponent().getClassName());
        assertEquals(1, opened.getIntExtra("q1", -1));
        assertEquals(0, opened.getIntExtra("q2", -1));
        assertEquals(1, opened.getIntExtra("q3", -1));
        assertEquals(22, opened.getIntExtra("rvalue", -1));
        assertEquals(1, Host.prefs("gtssharedataremovercount").getInt(count, 0));
        assertEquals(3, Host.prefs("gtssharedataremovercount").getInt(otherCount, 0));
    }

    @Test
    public void quizPlaysThreeQuestionsStoresTheScoreAndOpensTheResult() {
        QuizPrepareActivity quiz = Robolectric.buildActivity(QuizPrepareActivity.class).setup().get();
        quiz.playNowButton.performClick();
        Host.waitFor(() -> quiz.questions.size() == 3);
        playAndCheck(quiz, quiz.readyText, quiz.choices, quiz.choicesList, quiz.skipText, quiz.nextLevelText,
                new String[]{"Paris", "5", "Lion"}, QuizResultActivityV42.class, "quizcount", "musicquizcount");
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void quizSubmitShowsAfterAnAnswerWithItsWordAndSizeAndSubmits() {
        // visible() attaches the window, so views get real sizes and the Submit size check can
        // pass.
        QuizPrepareActivity quiz = Robolectric.buildActivity(QuizPrepareActivity.class).setup().visible().get();
        // Submit stays hidden until an answer is picked.
        assertEquals(View.GONE, quiz.skipText.getVisibility());
        quiz.playNowButton.performClick();
        Host.waitFor(() -> quiz.questions.size() == 3);
        Host.waitFor(() -> {
            idle(1000);
            return quiz.readyText.getVisibility() == View.GONE;
        });
        tap(quiz.choicesList, 0);
        idle(100);
        assertEquals(1080, quiz.getWindow().getDecorView().getWidth());
        assertEquals("Submit", quiz.skipText.getText().toString());
        assertTrue(quiz.skipText.getWidth() > 0 && quiz.skipText.getHeight() > 0);
        // The next control appears only after Submit is pressed.
        assertEquals(View.GONE, quiz.nextLevelText.getVisibility());
        quiz.skipText.performClick();
        assertEquals(View.VISIBLE, quiz.nextLevelText.getVisibility());
    }

    @Test
    public void soundQuizPlaysThreeSoundsStoresTheScoreAndOpensTheHistory() {
        SoundQuizGamePrepareActivity quiz = Robolectric.buildActivity(SoundQuizGamePrepareActivity.class).setup().get();
        quiz.playButton.performClick();
        Host.waitFor(() -> quiz.questions.size() == 3);
        // as on a device, a call on a released player throws
        shadowOf(quiz.mediaPlayer).setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.EMULATE);
        playAndCheck(quiz, quiz.readyText, quiz.answers, quiz.recycler, quiz.tapHintView, quiz.nextLevelView,
                new String[]{"Cat", "Drum", "Rain"}, ResultActivityWithHistory.class, "musicquizcount", "quizcount");
    }

    @Test
    public void bothQuizzesShowTheErrorOfASoundThatCannotBeSet() {
        // The sound quiz's first question uses this URL, so setting it throws and the error dialog
        // appears.
        ShadowMediaPlayer.addException(DataSource.toDataSource(server.url() + "media/cat.mp3"), new IOException("unreadable"));
        SoundQuizGamePrepareActivity quiz = Robolectric.buildActivity(SoundQuizGamePrepareActivity.class).setup().get();
        quiz.playButton.performClick();
        Host.waitFor(() -> quiz.questions.size() == 3);
        // A failed source hides the loading bar and offers Exit Game and Retry.
        assertEquals(View.GONE, quiz.mediaLoadingBar.getVisibility());
        assertEquals("Something Wrong! | Exit Game | Retry", Host.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()));

        // Points the text quiz's first question at the same URL, so it fails the same way.
        server.seed.getAsJsonArray("quiz_levels").get(0).getAsJsonObject().getAsJsonArray("question").get(0).getAsJsonObject()
                .addProperty("url", server.url() + "media/cat.mp3");
        QuizPrepareActivity textQuiz = Robolectric.buildActivity(QuizPrepareActivity.class).setup().get();
        textQuiz.playNowButton.performClick();
        Host.waitFor(() -> textQuiz.questions.size() == 3);
        assertEquals(View.GONE, textQuiz.mediaLoadingBar.getVisibility());
        assertEquals("Something Wrong! | Exit Game | Retry", Host.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()));
    }

    @Test
    public void soundQuizClosedMidQuestionReleasesItsSoundAndCountdown() {
        // A 20-second sound is still playing when the screen is closed one second into the
        // question.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(server.url() + "media/cat.mp3"), new ShadowMediaPlayer.MediaInfo(20000, 10));
        ActivityController<SoundQuizGamePrepareActivity> screen = Robolectric.buildActivity(SoundQuizGamePrepareActivity.class).setup();
        SoundQuizGamePrepareActivity quiz = screen.get();
        quiz.playButton.performClick();
        Host.waitFor(() -> quiz.questions.size() == 3);
        idle(1000);
        MediaPlayer player = quiz.mediaPlayer;
        assertTrue(player.isPlaying());
        // After destroy, 15 more seconds run; the player must have reached END (released), and the
        // next control must never have appeared, so the countdown stopped too.
        screen.pause().stop().destroy();
        idle(15000);
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());
        assertEquals(View.GONE, quiz.nextLevelView.getVisibility());
    }

    static Intent game(Class<?> screen) {
        // A finished game: q1 and q3 are right, one remover was used, and rvalue is 22.
        return new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("q1", 1).putExtra("q2", 0).putExtra("q3", 1)
                .putExtra("q4", 0).putExtra("q5", 0).putExtra("level", "Level 1").putExtra("rcount", 1).putExtra("rvalue", 22);
    }

    static void clickDialog(int button) {
        // Does not wait; it is called right after the click that shows the dialog.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        Host.click(dialog.getButton(button));
    }

    @Test
    public void quizResultCountsTheScoreGivesAFreePointSharesAndPlaysAgain() {
        // Swaps the native ad for a banner in the shared remote-config values; the original value
        // is put back after the banner checks so later tests see it.
        java.util.Properties config = remoteconfig.RemoteConfig.getInstance().values;
        String ad = config.getProperty("quiz_result_activity_ad");
        config.setProperty("quiz_result_activity_ad", ad.replace("top_native", "top_banner"));
        QuizResultActivityV42 result = Robolectric.buildActivity(QuizResultActivityV42.class, game(QuizResultActivityV42.class)).setup().get();
        // One second lets the count-up finish before the banner and the texts are checked.
        idle(1000);
        // the banner shows after the count-up; its toggle takes it away and brings it back
        assertEquals(View.VISIBLE, result.ivAdClose.getVisibility());
        Host.waitFor(() -> result.adContainer.getChildCount() == 1);
        result.ivAdClose.performClick();
        assertEquals(0, result.adContainer.getChildCount());
        result.ivAdClose.performClick();
        Host.waitFor(() -> result.adContainer.getChildCount() == 1);
        config.setProperty("quiz_result_activity_ad", ad);
        // tvName shows rvalue, tvTitle the signed-in name "New", and tvCount the rcount.
        assertEquals("22", result.tvName.getText().toString());
        assertEquals("New", result.tvTitle.getText().toString());
        assertEquals("Level 1", result.tvLevel.getText().toString());
        assertEquals("1", result.tvCount.getText().toString());

        int before = server.points(user.lmu_id);
        result.tvPoints.performClick();
        clickDialog(AlertDialog.BUTTON_POSITIVE);
        // The confirmed free point adds 10 on the server and then in prefs.
        Host.waitFor(() -> server.points(user.lmu_id) == before + 10);
        Host.waitFor(() -> Host.prefs("luckysharedata").getInt("point", 0) == before + 10);

        result.tvWatchNow.performClick();
        assertEquals(1, ShareDialog.lastShared.getPhotos().size());

        // The coin starts a new game in QuizPrepareActivity and closes the result.
        result.ivCoin.performClick();
        Host.waitFor(() -> result.isFinishing());
        assertEquals(QuizPrepareActivity.class.getName(), Host.next(result).getComponent().getClassName());
    }

    @Test
    public void soundResultListsTheQuestionsPlaysOneGivesAFreePointAndPlaysAgain() {
        // the questions the sound quiz played
        java.util.ArrayList<Question> questions = new java.util.ArrayList<>(java.util.Arrays.asList(new com.google.gson.Gson().fromJson(
                server.seed.getAsJsonArray("sound_levels").get(0).getAsJsonObject().get("question"), Question[].class)));
        // Gives the first question's URL a two-second length, so the row's speaker can prepare and
        // play it.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(questions.get(0).url), new ShadowMediaPlayer.MediaInfo(2000, 10));
        Intent intent = game(ResultActivityWithHistory.class).putParcelableArrayListExtra("list", questions);
        ResultActivityWithHistory result = Robolectric.buildActivity(ResultActivityWithHistory.class, intent).setup().get();
        idle(1000);
        assertEquals("22", result.coinsText.getText().toString());
        assertEquals("1", result.answer1Text.getText().toString());
        assertEquals("Level 1", result.claimButton.getText().toString());
        assertTrue(Host.texts(result.recyclerView).contains("Cat"));

        RecyclerView.ViewHolder row = holder(result.recyclerView, 0);
        Host.click(row.itemView.findViewById(R.id.speaker_tapimg));
        // The player is created on the tap and starts asynchronously, hence the null check inside
        // the wait.
        Host.waitFor(() -> result.mediaPlayer != null && result.mediaPlayer.isPlaying());

        int before = server.points(user.lmu_id);
        result.freePointsText.performClick();
        clickDialog(AlertDialog.BUTTON_POSITIVE);
        Host.waitFor(() -> server.points(user.lmu_id) == before + 10);

        result.levelText.performClick();
        assertEquals(1, ShareDialog.lastShared.getPhotos().size());

        result.leftButtonImage.performClick();
        Host.waitFor(() -> result.isFinishing());
        assertEquals(SoundQuizGamePrepareActivity.class.getName(), Host.next(result).getComponent().getClassName());
    }

    static boolean removed(java.util.List choices, int i) {
        // Reads the flag a remover sets on a choice.
        return ((AnswerModel) choices.get(i)).isremoved;
    }

    static Object report(String path) {
        // A one-element array lets the listener lambda store the value; idle(0) runs the pending
        // main-looper tasks so the success listener has fired, and the result is null if it has
        // not.
        Object[] value = new Object[1];
        FirebaseDatabase.getInstance().getReference("error_report/" + path).get()
                .addOnSuccessListener(snapshot -> value[0] = snapshot.getValue());
        idle(0);
        return value[0];
    }

    @Test
    public void quizRemoverFirstTapChangeAnswerRefillAndReport() {
        QuizPrepareActivity quiz = Robolectric.buildActivity(QuizPrepareActivity.class).setup().get();
        quiz.playNowButton.performClick();
        Host.waitFor(() -> quiz.questions.size() == 3);
        // Index 0 holds the right answer, so a remover must skip it.
        assertEquals("Paris", ((AnswerModel) quiz.choices.get(0)).answer);
        // Removers stay disabled until the question is ready, which the wait below polls for in
        // one-second steps.
        assertEquals(false, quiz.removersText.isEnabled());
        Host.waitFor(() -> {
            idle(1000);
            return quiz.removersText.isEnabled();
        });
        // one remover (a first game): it takes the wrong choice at index 2 first, then none is left
        quiz.removersText.performClick();
        assertTrue(removed(quiz.choices, 2) && !removed(quiz.choices, 0) && !removed(quiz.choices, 1));
        assertEquals("0", quiz.removerCountText.getText().toString());
        // With zero removers left, a second press removes nothing more.
        quiz.removersText.performClick();
        assertTrue(!removed(quiz.choices, 1) && !removed(quiz.choices, 3));
        // the first tap answers; a second tap changes nothing until a heart is spent
        tap(quiz.choicesList, 1);
        tap(quiz.choicesList, 0);
        // score holds the first tapped position, 1, because the tap on 0 was ignored.
        assertEquals(1, quiz.score);
        // Each Submit press spends one heart (shown 2, 1, then 0) and lets the following tap on 0
        // replace the answer.
        for (int heart = 2; heart >= 0; heart--) {
            quiz.submitButton.performClick();
            assertEquals(heart + "", quiz.heartsText.getText().toString());
            tap(quiz.choicesList, 0);
        }
        // A Submit press with no hearts left keeps the count at 0, while score now holds the
        // replaced answer, 0.
        quiz.submitButton.performClick();
        assertEquals("0", quiz.heartsText.getText().toString());
        assertEquals(0, quiz.score);
        quiz.skipText.performClick();
        // Pressing skipText ends the question and shows a total of 10 with the feedback "Good
        // start!".
        assertEquals("10", quiz.scoreText.getText().toString());
        assertEquals("Good start!", quiz.feedbackText.getText().toString());

        // the rewarded ad refills the removers to 3
        quiz.getRemoverText.performClick();
        // quizCount reaching 3 shows the reward callback ran; the wait covers its asynchronous
        // delivery.
        Host.waitFor(() -> quiz.quizCount == 3);
        assertEquals(3, Host.prefs("gtssharedataremovercount").getInt("quizcount", 0));

        // skipButton opens the report dialog.
        quiz.skipButton.performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((TextView) dialog.findViewById(R.id.report_message_input)).setText("wrong picture");
        dialog.findViewById(R.id.btn_feedback_submit).performClick();
        assertTrue(String.valueOf(report("quiz")).contains("wrong picture"));
    }

    @Test
    public void soundQuizRemoverFirstTapChangeAnswerRefillAndReport() {
        // The sound quiz's first sound gets two seconds, so the question can start and enable its
        // removers.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(server.url() + "media/cat.mp3"), new ShadowMediaPlayer.MediaInfo(2000, 10));
        SoundQuizGamePrepareActivity quiz = Robolectric.buildActivity(SoundQuizGamePrepareActivity.class).setup().get();
        quiz.playButton.performClick();
        Host.waitFor(() -> quiz.questions.size() == 3);
        Host.waitFor(() -> {
            idle(1000);
            return quiz.removersLabel.isEnabled();
        });
        // one remover: the first wrong choice in the order 0, 1, 2, 3 (0 is right), then none
        quiz.removersLabel.performClick();
        assertTrue(!removed(quiz.answers, 0) && removed(quiz.answers, 1) && !removed(quiz.answers, 2));
        quiz.removersLabel.performClick();
        assertTrue(!removed(quiz.answers, 2) && !removed(quiz.answers, 3));
        // coinsViewA shows the removers left, now 0.
        assertEquals("0", quiz.coinsViewA.getText().toString());
        tap(quiz.recycler, 2);
        tap(quiz.recycler, 0);
        // selectedIndex keeps the first tap, 2; the tap on 0 is ignored until a change is paid
        // for.
        assertEquals(2, quiz.selectedIndex);
        for (int change = 2; change >= 0; change--) {
            quiz.selectButton.performClick();
            // levelView counts the changes left: 2, 1, then 0.
            assertEquals(change + "", quiz.levelView.getText().toString());
            tap(quiz.recycler, 0);
        }
        quiz.selectButton.performClick();
        // After the changes, the tap on 0 has replaced the answer.
        assertEquals(0, quiz.selectedIndex);
        quiz.tapHintView.performClick();
        assertEquals("10", quiz.roundText.getText().toString());
        assertEquals("Good start!", quiz.messageView.getText().toString());

        quiz.freeRemoverButton.performClick();
        // removerCount reaching 3 shows the reward refilled the sound quiz's removers.
        Host.waitFor(() -> quiz.removerCount == 3);
        assertEquals(3, Host.prefs("gtssharedataremovercount").getInt("musicquizcount", 0));

        // hiddenButton opens the report dialog.
        quiz.hiddenButton.performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((TextView) dialog.findViewById(2131296496)).setText("no sound");
        dialog.findViewById(2131296516).performClick();
        // The report is saved under error_report/m_quiz, separate from the text quiz's path.
        assertTrue(String.valueOf(report("m_quiz")).contains("no sound"));
    }
}
