/*
 * Observes the quiz screen's live data in three modes chosen at construction. Mode 0 handles the
 * store-point reply: it saves the new point total and hands the round's counts to the result
 * screen. Mode 1 drives the loading dialog from a Boolean flag. Any other mode handles the
 * play-game reply, either loading the level's questions and showing the first or showing a
 * blocking error dialog.
 */
package app.callbacks;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.Toast;

import androidx.lifecycle.Observer;

import com.tordalio.oothuu.model.PlayGameResponseModel;
import com.tordalio.oothuu.model.StorePointResponseModel;
import com.tordalio.oothuu.ui.QuizActivity;
import com.tordalio.oothuu.ui.ResultActivity;

import compat.DialogBuilder;
import dialog.AlertDialogParams;
import app.quiz.listeners.DialogActionListener;

public final class QuizObserver implements Observer {
    public final int mode;
    public final QuizActivity activity;

    public QuizObserver(QuizActivity activity, int id) {
        this.mode = id;
        this.activity = activity;
    }

    @Override
    public void onChanged(Object result) {
        switch (mode) {
            case 0 -> {
                var response = (StorePointResponseModel) result;
                if (response.status) {
                    if (response.value != null) {
                        // commit writes synchronously, so the new point total is saved before the
                        // next screen starts.
                        SharedPreferences.Editor editor = this.activity.getApplicationContext().getSharedPreferences("luckysharedata", Context.MODE_PRIVATE).edit();
                        editor.putInt("point", response.value.point);
                        editor.commit();
                    }
                    // finish only marks the activity to close; the rest of this block still runs
                    // and starts ResultActivity.
                    activity.finish();
                    Bundle bundle = new Bundle();
                    bundle.putInt("q1", activity.attempts);
                    bundle.putInt("q2", activity.correctCount);
                    bundle.putInt("q3", activity.wrongCount);
                    bundle.putInt("q4", activity.streak);
                    bundle.putInt("q5", activity.skipCount);
                    // level carries the title text that the play-game branch put into counterText.
                    bundle.putString("level", activity.counterText.getText().toString());
                    // Example: attempts 5, correct 3, wrong 2, streak 1 and skips 0 give
                    // (5+3+2+1+0)*10 = 110.
                    bundle.putInt("rvalue", (activity.attempts + activity.correctCount + activity.wrongCount + activity.streak + activity.skipCount) * 10);
                    bundle.putParcelableArrayList("list", activity.questions);
                    Intent intent = new Intent(activity, ResultActivity.class).putExtras(bundle);
                    activity.startActivity(intent);
                } else {
                    Toast.makeText(activity, response.message + " Try Again", Toast.LENGTH_SHORT).show();
                }
            }
            case 1 -> {
                boolean loading = (boolean) result;
                if (loading) {
                    this.activity.loadingDialog.show();
                } else {
                    this.activity.loadingDialog.dismiss();
                }
            }
            default -> {
                PlayGameResponseModel playGameResponse = (PlayGameResponseModel) result;
                if (playGameResponse.status) {

                    this.activity.questionIndex = playGameResponse.value.level_id;
                    this.activity.counterText.setText(playGameResponse.value.title + "");

                    // Questions are appended to the existing list, then index 0 of that list is
                    // shown.
                    this.activity.questions.addAll(playGameResponse.value.question);
                    QuizActivity.showQuestion(this.activity, 0);

                } else {
                    var builder = new DialogBuilder(activity);
                    AlertDialogParams params = (AlertDialogParams) builder.params;
                    params.message = playGameResponse.message;
                    builder.setNegativeButton("OK", new DialogActionListener(this, 14));
                    // The error dialog cannot be dismissed with back or an outside tap, so the
                    // user has to press OK.
                    params.cancelable = false;
                    builder.show();

                }
            }
        }
    }
}
