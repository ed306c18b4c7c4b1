/*
 * Exercises the random-pick room screen against one Firebase database node that is shared by all
 * four tests and emptied before each of them. Each test writes the room's init, and for the quiz
 * tests a true/false quiz as well, then opens RandomPickActivity. It then checks two things: what
 * the screen shows, and what the screen writes back under the node. The quiz helper is the common
 * setup for the two quiz tests. It writes the quiz before the init that names it, waits for the
 * quiz dialog and checks that the user starts out not ready.
 */
package com.tordalio.oothuu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.tordalio.oothuu.model.RamdomPickInitModel;
import com.tordalio.oothuu.model.TrueFalseQuizModel;
import com.tordalio.oothuu.model.UserComment;
import com.tordalio.oothuu.model.UserModel;
import com.tordalio.oothuu.ui.v41.RandomPickActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import host.Host;

@RunWith(RobolectricTestRunner.class)
public class RandomPickTest extends GameHost {
    /**
     * Every path the tests read or write, such as init, quiz, userList, message and
     * alreadywinners, hangs off this one node.
     */
    DatabaseReference room = FirebaseDatabase.getInstance().getReference("ramdom_pick");

    @Before
    public void emptyTheRoom() {
        // Wiping the whole node keeps counts such as trueCount and flags such as ready from one
        // test out of the next test's assertions.
        room.removeValue();
    }

    /**
     * Takes the get task's result straight away and returns the stored value, or null for an
     * absent child; the comments test relies on that null for "message".
     */
    static Object value(DatabaseReference ref) {
        return ref.get().getResult().getValue();
    }

    /** The room's init as the organiser writes it: a description, the time, a count and a quiz. */
    RamdomPickInitModel init(int progress, String quiz) {
        RamdomPickInitModel init = new RamdomPickInitModel();
        init.desc = "Friday pick";
        init.dateTime = "20:00";
        init.progress = progress;
        // The tests pass "q1", which matches the quiz written by quiz(), or "no", which matches no
        // quiz they write.
        init.quiz = quiz;
        return init;
    }

    /**
     * trueBtn and falseBtn are always opposite, so exactly one answer is right: true when
     * trueIsRight, false otherwise.
     */
    Dialog quiz(boolean trueIsRight) {
        TrueFalseQuizModel quiz = new TrueFalseQuizModel();
        quiz.question = "The sun is a star";
        quiz.reason = "It is the nearest one";
        quiz.trueBtn = trueIsRight;
        quiz.falseBtn = !trueIsRight;
        // The quiz goes in before the init that points at it, so it is already in place when the
        // screen follows init.quiz.
        room.child("quiz/q1").setValue(quiz);
        room.child("init").setValue(init(3, "q1"));
        RandomPickActivity pick = open(RandomPickActivity.class, null);
        Host.waitFor(() -> dialog() != null && texts(dialog()).contains("The sun is a star"));
        // The texts are joined with " | ", so the first 23 characters are exactly "Friday pick"
        // (11) + " | " (3) + "20:00" (5) + " | " (3) + "3" (1).
        assertEquals("Friday pick | 20:00 | 3", Host.texts(pick.findViewById(R.id.ra_pick_tv).getRootView()).substring(0, 23));
        // Showing the quiz has already put the user in userList with ready false, before any
        // answer.
        assertEquals(Boolean.FALSE, value(room.child("userList/" + id + "/ready")));
        return dialog();
    }

    @Test
    public void theRoomsQuizTakesTheAnswerAndRecordsIt() {
        Dialog dialog = quiz(true);
        assertEquals("Correct", ((TextView) dialog.findViewById(R.id.button2)).getText().toString());
        dialog.findViewById(R.id.button2).performClick();
        // At 3000 ms after the click, the countdown in text_view4 reads "3s".
        pass(3000);
        assertEquals("3s", ((TextView) dialog.findViewById(R.id.text_view4)).getText().toString());
        pass(4500);
        // A right answer makes the user ready and adds one to the quiz's trueCount.
        assertEquals(Boolean.TRUE, value(room.child("userList/" + id + "/ready")));
        assertEquals(1L, value(room.child("quiz/q1/trueCount")));
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.text_view3).getVisibility());
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.text_view2).getVisibility());
        // Once the result views show, the answer button stays disabled.
        assertFalse(dialog.findViewById(R.id.button2).isEnabled());
        pass(8000);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void aWrongOrMissingAnswerLeavesTheUserNotReady() {
        // Here false is the right answer, but the same button2 is clicked. The click still adds
        // one to trueCount, and it leaves ready false and shows text_view5.
        Dialog dialog = quiz(false);
        dialog.findViewById(R.id.button2).performClick();
        pass(7500);
        assertEquals(Boolean.FALSE, value(room.child("userList/" + id + "/ready")));
        assertEquals(1L, value(room.child("quiz/q1/trueCount")));
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.text_view5).getVisibility());
        pass(8000);

        // Pointing init at "no" and then back at "q1" with progress 2 makes the screen raise a new
        // quiz dialog, which the wait tells apart from the old one by identity.
        room.child("init").setValue(init(3, "no"));
        room.child("init").setValue(init(2, "q1"));
        Host.waitFor(() -> dialog() != dialog && dialog() != null);
        pass(7500);
        // No answer is clicked on the second quiz: falseCount stays 0 and the user stays not
        // ready.
        assertEquals(0L, value(room.child("quiz/q1/falseCount")));
        assertEquals(Boolean.FALSE, value(room.child("userList/" + id + "/ready")));
    }

    @Test
    public void commentsAreSentToTheRoomAndListed() {
        room.child("init").setValue(init(3, "no"));
        RandomPickActivity pick = open(RandomPickActivity.class, null);
        // With the input empty, a click sends nothing, so message is still absent.
        pick.ivPick.performClick();
        assertNull(value(room.child("message")));
        pick.etInput.setText("good luck all");
        pick.ivPick.performClick();
        // The sent comment comes back through the room and is added to userList as a UserComment.
        Host.waitFor(() -> pick.userList.size() == 1);
        UserComment comment = (UserComment) pick.userList.get(0);
        assertEquals("good luck all", comment.comment);
        assertEquals("Dana", comment.lmu_name);
        // The input is cleared after sending.
        assertEquals("", pick.etInput.getText().toString());
        // The RecyclerView only binds its rows after a measure and a layout, so its row text can
        // be read only once both have run.
        pick.rvUsers.measure(0, 0);
        pick.rvUsers.layout(0, 0, 1000, 1000);
        assertEquals("Dana | good luck all", Host.texts(pick.rvUsers));
    }

    @Test
    public void theDrawnWinnerAcceptsThePrize() {
        // The init has progress 0, a prize and a user whose lmu_id is this test's id, so the
        // screen opens on the prize and winner panels with accept enabled.
        RamdomPickInitModel init = init(0, "no");
        init.prize = "5,000 card";
        init.user = new UserModel();
        init.user.lmu_id = id;
        init.user.lmu_name = "Dana";
        room.child("init").setValue(init);
        RandomPickActivity pick = open(RandomPickActivity.class, null);
        assertEquals(View.VISIBLE, pick.layoutPrize.getVisibility());
        assertEquals("Dana", pick.tvMessage.getText().toString());
        assertEquals(View.VISIBLE, pick.layoutWinner.getVisibility());
        assertTrue(pick.btnAccept.isEnabled());

        // Accepting writes the prize under alreadywinners/<id> and sets init/user/ready to true.
        // It also adds one winnerList entry, disables the button and shows ivCard.
        pick.btnAccept.performClick();
        Host.waitFor(() -> pick.winnerList.size() == 1);
        assertEquals("5,000 card", value(room.child("alreadywinners/" + id + "/prize")));
        assertEquals(Boolean.TRUE, value(room.child("init/user/ready")));
        assertFalse(pick.btnAccept.isEnabled());
        assertEquals(View.VISIBLE, pick.ivCard.getVisibility());
    }
}
