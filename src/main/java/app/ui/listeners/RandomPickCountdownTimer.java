/*
 * Runs a seven-second countdown for one true/false round on the random-pick screen. It updates the
 * timer text each second, and when time runs out it locks both answer buttons and judges the
 * activity's currentIndex against the quiz model. Index 1 is treated as the true answer and
 * checked against trueBtn, and index 2 as the false answer checked against falseBtn. Results are
 * written to the activity's Firebase database reference, and a DelayedRunnable with code 3 is
 * started after every round.
 */
package app.ui.listeners;

import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.tordalio.oothuu.model.TrueFalseQuizModel;
import com.tordalio.oothuu.ui.v41.RandomPickActivity;

import app.effects.MessageToast;
import app.quiz.listeners.DelayedRunnable;
import app.util.holder.TaggedHolder;
import com.google.android.gms.tasks.OnCompleteListener;
import libraryversion.DispatchHolder;

public final class RandomPickCountdownTimer extends CountDownTimer {

    public final RandomPickActivity activity;
    public final TextView timerText;
    public final Button firstButton;
    public final Button secondButton;
    public final TextView resultText;
    public final TrueFalseQuizModel quizModel;
    public final TextView correctView;
    public final TextView wrongView;
    public final String quizId;
    public final androidx.appcompat.app.AlertDialog callback;

    public RandomPickCountdownTimer(RandomPickActivity activity, TextView timerText,
                                     Button firstButton, Button secondButton, TextView resultText,
                                     TrueFalseQuizModel quizModel, TextView correctView, TextView wrongView,
                                     String quizId, androidx.appcompat.app.AlertDialog callback) {
        // Total 7000 ms with 1000 ms ticks. CountDownTimer calls onTick with the remaining time
        // and onFinish once the total has elapsed.
        super(7000L, 1000L);
        this.activity = activity;
        this.timerText = timerText;
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.resultText = resultText;
        this.quizModel = quizModel;
        this.correctView = correctView;
        this.wrongView = wrongView;
        this.quizId = quizId;
        this.callback = callback;
    }

    @Override
    public final void onFinish() {
        // The round ends the same way in every branch below: both buttons stay disabled and the
        // result text replaces the timer text.
        firstButton.setEnabled(false);
        secondButton.setEnabled(false);
        timerText.setVisibility(View.INVISIBLE);
        resultText.setVisibility(View.VISIBLE);

        RandomPickActivity act = activity;
        int trialIndex = act.currentIndex;
        String id = quizId;
        TrueFalseQuizModel model = quizModel;
        View wrongV = wrongView;
        View correctV = correctView;

        // Index 1 adds one to the quiz's trueCount whether or not the answer was right; index 2
        // mirrors this with falseCount. Only a correct answer also sets the user's ready flag
        // under userList/<lmu_id>.
        if (trialIndex == 1) {
            if (model.trueBtn) {
                act.database.child("userList/" + act.user.lmu_id).child("ready")
                        .setValue(Boolean.TRUE).addOnCompleteListener(new DispatchHolder(this, 4));
                new MessageToast(act.getApplicationContext(), 2131886089);
                correctV.setVisibility(View.VISIBLE);
                correctV.startAnimation(act.animSlide);
                wrongV.setVisibility(View.INVISIBLE);
            } else {
                new MessageToast(act.getApplicationContext(), 2131886090);
                correctV.setVisibility(View.INVISIBLE);
                wrongV.setVisibility(View.VISIBLE);
                wrongV.startAnimation(act.animSlide);
            }
            // ServerValue.increment(1) is applied on the server, so answers from several players
            // arriving together add up instead of overwriting each other.
            act.database.child("quiz/" + id).child("trueCount").setValue(com.google.firebase.database.ServerValue.increment(1));
        } else if (trialIndex == 2) {
            if (model.falseBtn) {
                act.database.child("userList/" + act.user.lmu_id).child("ready")
                        .setValue(Boolean.TRUE).addOnCompleteListener((OnCompleteListener) new TaggedHolder(this, 6));
                new MessageToast(act.getApplicationContext(), 2131886089);
                correctV.setVisibility(View.VISIBLE);
                wrongV.setVisibility(View.INVISIBLE);
                correctV.startAnimation(act.animSlide);
            } else {
                new MessageToast(act.getApplicationContext(), 2131886090);
                correctV.setVisibility(View.INVISIBLE);
                wrongV.setVisibility(View.VISIBLE);
                wrongV.startAnimation(act.animSlide);
            }
            act.database.child("quiz/" + id).child("falseCount")
                    .setValue(com.google.firebase.database.ServerValue.increment(1));
        } else {
            // Any index other than 1 or 2, for example 0, counts as wrong. It shows the same
            // message toast as a wrong answer plus an "Ohh Sorry!" toast, and writes nothing to
            // the database.
            new MessageToast(act.getApplicationContext(), 2131886090);
            Toast.makeText(activity, "Ohh Sorry!", Toast.LENGTH_SHORT).show();
        }
        new DelayedRunnable(this, 3).start();
    }

    @Override
    public final void onTick(long millisUntilTick) {
        // Runs once per tick and creates a MessageToast each time. Integer division truncates the
        // remaining time, so 6400 ms is shown as "6s".
        new MessageToast(activity.getApplicationContext(), 2131886087);
        String seconds = (millisUntilTick / 1000L) + "s";
        timerText.setText(seconds);
    }
}
