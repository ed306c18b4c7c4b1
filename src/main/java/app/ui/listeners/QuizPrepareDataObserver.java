/*
 * Applies LiveData results to QuizPrepareActivity, and mode chooses the expected type of obj.
 * Modes 0 and 2 take a Boolean that toggles the ad loading bar or the loading dialog. Mode 1 takes
 * the point-store result that ends the game, and any other mode takes the new-game response that
 * fills in the questions. The casts are unchecked, so each observer must watch data of the
 * matching type.
 */
package app.ui.listeners;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.TextView;
import android.widget.Toast;

import androidx.lifecycle.Observer;

import com.tordalio.oothuu.model.BoyMessageModel;
import com.tordalio.oothuu.model.Level;
import com.tordalio.oothuu.model.PlayGameResponseModel;
import com.tordalio.oothuu.model.StorePointResponseModel;
import com.tordalio.oothuu.model.UserModel;
import com.tordalio.oothuu.ui.v41.QuizPrepareActivity;
import com.tordalio.oothuu.ui.v41.QuizResultActivityV42;

import compat.DialogBuilder;
import dialog.AlertDialogParams;
import app.quiz.listeners.DialogActionListener;

public final class QuizPrepareDataObserver implements Observer {
    public final int mode;
    public final QuizPrepareActivity activity;

    public QuizPrepareDataObserver(QuizPrepareActivity quizPrepareActivity, int i) {
        this.mode = i;
        this.activity = quizPrepareActivity;
    }

    @Override
    public final void onChanged(Object obj) {
        QuizPrepareActivity quizPrepareActivity = this.activity;
        switch (this.mode) {
            case 0:
                if (((Boolean) obj).booleanValue()) {
                    quizPrepareActivity.adLoadingBar.setVisibility(0);
                    return;
                } else {
                    quizPrepareActivity.adLoadingBar.setVisibility(8);
                    return;
                }
            case 1:
                StorePointResponseModel storePointResponseModel = (StorePointResponseModel) obj;
                if (storePointResponseModel.status) {
                    // The returned user's point total is cached under point in luckysharedata only
                    // when the response carries a user; the game ends either way.
                    if (storePointResponseModel.value != null) {
                        UserModel userModel = storePointResponseModel.value;
                        SharedPreferences.Editor edit = quizPrepareActivity.getApplicationContext().getSharedPreferences("luckysharedata", 0).edit();
                        edit.putInt("point", userModel.point);
                        edit.commit();
                    }
                    // finish only marks the screen to close, so the result activity can still be
                    // started from it afterward.
                    quizPrepareActivity.finish();
                    Bundle bundle = new Bundle();
                    bundle.putInt("q1", quizPrepareActivity.q1Score);
                    bundle.putInt("q2", quizPrepareActivity.q2Score);
                    bundle.putInt("q3", quizPrepareActivity.q3Score);
                    // q4 and q5 are always 0 from this screen.
                    bundle.putInt("q4", 0);
                    bundle.putInt("q5", 0);
                    bundle.putString("level", quizPrepareActivity.hintText.getText().toString());
                    bundle.putInt("rcount", quizPrepareActivity.quizCount);
                    // rvalue repeats the total sent to storePlayPointQuizz, which is wrongCount
                    // plus correctCount.
                    bundle.putInt("rvalue", quizPrepareActivity.wrongCount + quizPrepareActivity.correctCount);
                    quizPrepareActivity.startActivity(new Intent(quizPrepareActivity, QuizResultActivityV42.class).putExtras(bundle));
                    return;
                }
                // On failure the screen stays open, and the server message is shown with Try
                // Again! appended.
                StringBuilder sb = new StringBuilder();
                sb.append(storePointResponseModel.message);
                sb.append(" Try Again!");
                Toast.makeText(quizPrepareActivity, sb.toString(), 0).show();
                return;
            case 2:
                if (((Boolean) obj).booleanValue()) {
                    quizPrepareActivity.dialog.show();
                    return;
                } else {
                    quizPrepareActivity.dialog.dismiss();
                    return;
                }
            default:
                PlayGameResponseModel playGameResponseModel = (PlayGameResponseModel) obj;
                if (playGameResponseModel.status) {
                    // Copies eighteen message strings and the heart count from the response's
                    // message model into the activity before any question is shown.
                    BoyMessageModel boyMessageModel = playGameResponseModel.boyMessageModel;
                    quizPrepareActivity.correctMessage = boyMessageModel.q1truestr;
                    quizPrepareActivity.wrongMessage = boyMessageModel.q1falsestr;
                    quizPrepareActivity.removerWrongMessage = boyMessageModel.q2true_q1truestr;
                    quizPrepareActivity.removerOnlyMessage = boyMessageModel.q2true_q1falsestr;
                    quizPrepareActivity.wrongOnlyMessage = boyMessageModel.q2false_q1truestr;
                    quizPrepareActivity.noStreakMessage = boyMessageModel.q2false_q1falsestr;
                    quizPrepareActivity.hintRemoverWrongMessage = boyMessageModel.q3true_q2true_q1true_str;
                    quizPrepareActivity.hintRemoverMessage = boyMessageModel.q3true_q2true_q1false_str;
                    quizPrepareActivity.hintWrongMessage = boyMessageModel.q3true_q2false_q1true_str;
                    quizPrepareActivity.hintOnlyMessage = boyMessageModel.q3true_q2false_q1false_str;
                    quizPrepareActivity.finalRemoverWrongMessage = boyMessageModel.q3false_q2true_q1true_str;
                    quizPrepareActivity.finalRemoverMessage = boyMessageModel.q3false_q2true_q1false_str;
                    quizPrepareActivity.finalWrongMessage = boyMessageModel.q3false_q2false_q1true_str;
                    quizPrepareActivity.finalNoStreakMessage = boyMessageModel.q3false_q2false_q1false_str;
                    quizPrepareActivity.hintsMessage = boyMessageModel.canselectans_str;
                    quizPrepareActivity.removersMessage = boyMessageModel.countdowntime_str;
                    quizPrepareActivity.skipsMessage = boyMessageModel.sofast_str;
                    quizPrepareActivity.timeoutMessage = boyMessageModel.betrue_str;
                    // When the game is submitted, heartCount is multiplied by quizCount to give
                    // correctCount.
                    quizPrepareActivity.heartCount = boyMessageModel.removervalue;
                    quizPrepareActivity.rewardHintText.setText("");
                    quizPrepareActivity.nativeAdLayout.setVisibility(8);
                    quizPrepareActivity.questionLayout.setVisibility(0);
                    Level level = playGameResponseModel.value;
                    // questionsAnswered receives the level id, which is passed as the last
                    // argument when points are stored.
                    quizPrepareActivity.questionsAnswered = level.level_id;
                    TextView textView = quizPrepareActivity.hintText;
                    StringBuilder sb2 = new StringBuilder();
                    sb2.append(level.title);
                    sb2.append("");
                    textView.setText(sb2.toString());
                    // The level's questions are appended to the list, and display starts at index
                    // 0.
                    quizPrepareActivity.questions.addAll(level.question);
                    QuizPrepareActivity.showQuestion(quizPrepareActivity, 0);
                    return;
                }
                // On failure the status text shows the loading error. A non-cancelable dialog then
                // shows the server message with only an OK button, so back or an outside tap
                // cannot dismiss it.
                quizPrepareActivity.rewardHintText.setText("" + quizPrepareActivity.strings.sound_loading_error);
                DialogBuilder dialogBuilder = new DialogBuilder(quizPrepareActivity);
                String str = playGameResponseModel.message;
                AlertDialogParams alertDialogParams = (AlertDialogParams) dialogBuilder.params;
                alertDialogParams.message = str;
                alertDialogParams.title = "Please Try Again!";
                dialogBuilder.setNegativeButton("OK", new DialogActionListener(this, 3));
                alertDialogParams.cancelable = false;
                dialogBuilder.show();
                return;
        }
    }
}
