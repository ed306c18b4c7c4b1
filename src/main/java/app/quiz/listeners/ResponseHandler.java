/*
 * Observes LiveData for the v17 QuizActivity, and the action code decides how each emitted value
 * is read. The values are a point-store response, a loading Boolean, or a play-game response that
 * loads a level. The point-store path saves the returned point total to shared preferences, closes
 * the quiz and opens the result screen with the five question scores. The level path fills the
 * question list and shows the first question, or shows an error dialog.
 */
package app.quiz.listeners;

import compat.DialogBuilder;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.TextView;
import android.widget.Toast;

import androidx.lifecycle.Observer;

import com.tordalio.oothuu.model.Level;
import com.tordalio.oothuu.model.PlayGameResponseModel;
import com.tordalio.oothuu.model.StorePointResponseModel;
import com.tordalio.oothuu.model.UserModel;
import com.tordalio.oothuu.ui.QuizResultActivity;
import com.tordalio.oothuu.ui.v17.QuizActivity;

public final class ResponseHandler implements Observer {
    /**
     * 0 expects StorePointResponseModel, 1 expects Boolean, and 2 or any other code expects
     * PlayGameResponseModel.
     */
    public final int action;
    public final QuizActivity activity;

    public ResponseHandler(QuizActivity optionViewHolder, int action) {
        this.action = action;
        this.activity = optionViewHolder;
    }

    @Override
    public final void onChanged(Object object) {
        switch (this.action) {
            case 0: {
                StorePointResponseModel model = (StorePointResponseModel) object;
                if (model.status) {
                    // The point total is saved only when the response carries a user. A successful
                    // reply with a null value still opens the results.
                    if (model.value != null) {
                        Context context = this.activity.getApplicationContext();
                        UserModel u_m = model.value;
                        SharedPreferences mPref = context.getSharedPreferences("luckysharedata",
                                Context.MODE_PRIVATE);
                        SharedPreferences.Editor mEditor = mPref.edit();
                        int point = u_m.point;
                        mEditor.putInt("point", point);
                        // commit writes synchronously, so the new total is stored before the
                        // result screen starts.
                        mEditor.commit();
                    }
                    QuizActivity activity = this.activity;
                    // finish only schedules the activity to close. The result screen is still
                    // started from it below.
                    activity.finish();
                    Bundle i = new Bundle();
                    i.putInt("q1", activity.q1Score);
                    i.putInt("q2", activity.q2Score);
                    i.putInt("q3", activity.q3Score);
                    i.putInt("q4", activity.q4Score);
                    i.putInt("q5", activity.q5Score);
                    // The level label is read from hintText, which the play-game path filled with
                    // the level title.
                    i.putString("level", activity.hintText.getText().toString());
                    this.activity.startActivity(new Intent(this.activity, QuizResultActivity.class).putExtras(i));
                } else {
                    Toast.makeText(this.activity,
                            model.message + " Try Again", Toast.LENGTH_SHORT).show();

                }
                return;
            }
            case 1: {
                // Unboxing throws NullPointerException if a null is emitted.
                boolean bl = ((Boolean) object);
                QuizActivity quizActivity = this.activity;
                if (bl) {
                    quizActivity.loadingDialog.show();
                    return;
                }
                quizActivity.loadingDialog.dismiss();
                return;

            }
            case 2: {
                // break exits the switch into the play-game handling below. Codes not listed also
                // reach it, because there is no default.
                break;
            }
        }
        PlayGameResponseModel model = (PlayGameResponseModel) object;
        if (model.status) {
            Level level = model.value;
            // level_id is kept in secondsLeft, which ClickListener action 0 sends as the level id
            // when submitting points.
            this.activity.secondsLeft = level.level_id;
            TextView textView = this.activity.hintText;
            StringBuilder sb = new StringBuilder();
            sb.append(level.title);
            sb.append("");
            textView.setText(sb.toString());
            // addAll appends to whatever is already in the list, and the first question shown is
            // always index 0.
            this.activity.questions.addAll(level.question);

            QuizActivity activity = this.activity;
            QuizActivity.showQuestion(activity, 0);

        } else {
            DialogBuilder dialogBuilder = new DialogBuilder(this.activity);
            String m = model.message;
            dialog.AlertDialogParams params = dialogBuilder.params;
            String message = m;
            params.message = message;
            String buttonText = "OK";
            DialogActionListener listener = new DialogActionListener(this, 0);
            dialogBuilder.setNegativeButton(buttonText, listener);
            // The dialog can't be cancelled, so it closes only through its OK button, handled by
            // DialogActionListener with code 0.
            params.cancelable = false;
            dialogBuilder.show();

        }
    }
}
