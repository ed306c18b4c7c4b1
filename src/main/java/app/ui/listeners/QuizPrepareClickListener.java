/*
 * Handles taps on QuizPrepareActivity controls, one mode per control: 0 toggles sound, 1 toggles
 * vibration, 2 opens the report dialog, 3 shows the rewarded interstitial ad, and any other mode
 * removes one wrong answer. Every branch reads and writes the activity's fields directly and calls
 * initAnalytics. The views, choices and ad fields it touches must therefore be set before the
 * buttons can be tapped.
 */
package app.ui.listeners;

import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.tordalio.oothuu.R;
import com.tordalio.oothuu.model.AnswerModel;
import com.tordalio.oothuu.ui.v41.QuizPrepareActivity;

import compat.DialogBuilder;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd;
import androidx.appcompat.app.AlertDialog;
import listeners.DialogDismissListener;

public final class QuizPrepareClickListener implements View.OnClickListener {
    public final QuizPrepareActivity activity;
    public final int mode;

    public QuizPrepareClickListener(QuizPrepareActivity quizPrepareActivity, int i) {
        this.mode = i;
        this.activity = quizPrepareActivity;
    }

    @Override
    public final void onClick(View view) {
        int i = this.mode;
        QuizPrepareActivity quizPrepareActivity = this.activity;
        switch (i) {
            case 0:
                // The flag and the icon flip together. The new value is then saved under soundbool
                // in the luckysharedata preferences, and commit writes it synchronously before
                // returning.
                if (quizPrepareActivity.soundOn) {
                    quizPrepareActivity.soundToggle.setImageDrawable(quizPrepareActivity.getApplicationContext().getDrawable(R.drawable.ic_muted));
                    quizPrepareActivity.soundOn = false;
                } else {
                    quizPrepareActivity.soundToggle.setImageDrawable(quizPrepareActivity.getApplicationContext().getDrawable(R.drawable.ic_unmuted));
                    quizPrepareActivity.soundOn = true;
                }
                boolean z = quizPrepareActivity.soundOn;
                SharedPreferences.Editor edit = quizPrepareActivity.getApplicationContext().getSharedPreferences("luckysharedata", 0).edit();
                edit.putBoolean("soundbool", z);
                edit.commit();
                quizPrepareActivity.initAnalytics();
                return;
            case 1:
                if (quizPrepareActivity.vibrationOn) {
                    quizPrepareActivity.vibrationToggle.setImageDrawable(quizPrepareActivity.getApplicationContext().getDrawable(R.drawable.ic_devibrate));
                    quizPrepareActivity.vibrationOn = false;
                } else {
                    quizPrepareActivity.vibrationToggle.setImageDrawable(quizPrepareActivity.getApplicationContext().getDrawable(R.drawable.ic_vibrate));
                    quizPrepareActivity.vibrationOn = true;
                    // Vibrating only when vibration is switched on gives immediate feedback that
                    // it works; switching it off stays silent.
                    quizPrepareActivity.vibrate();
                }
                boolean z2 = quizPrepareActivity.vibrationOn;
                // Saved under vibrationbool in the same preferences file as the sound setting.
                SharedPreferences.Editor edit2 = quizPrepareActivity.getApplicationContext().getSharedPreferences("luckysharedata", 0).edit();
                edit2.putBoolean("vibrationbool", z2);
                edit2.commit();
                quizPrepareActivity.initAnalytics();
                return;
            case 2:
                int i2 = QuizPrepareActivity.defaultValue;
                quizPrepareActivity.initAnalytics();
                DialogBuilder dialogBuilder = new DialogBuilder(quizPrepareActivity);
                // The report dialog inflates dialog_report. Submit passes the dialog and its input
                // field to ActivityClickListener, and the cancel text only dismisses. The
                // transparent window background leaves the layout's own background visible.
                View inflate = LayoutInflater.from(quizPrepareActivity).inflate(R.layout.dialog_report, null);
                EditText editText = (EditText) inflate.findViewById(R.id.report_message_input);
                Button button = (Button) inflate.findViewById(R.id.btn_feedback_submit);
                TextView textView = (TextView) inflate.findViewById(R.id.cancel_text);
                dialogBuilder.params.view = inflate;
                AlertDialog create = dialogBuilder.create();
                create.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                button.setOnClickListener(new ActivityClickListener(quizPrepareActivity, editText, create, 1));
                textView.setOnClickListener(new DialogDismissListener(create, 1));
                create.show();
                quizPrepareActivity.skipButton.setVisibility(8);
                return;
            case 3:
                int i3 = QuizPrepareActivity.defaultValue;
                quizPrepareActivity.initAnalytics();
                // The activity is passed both as the host and as the reward listener, so it must
                // implement the earned-reward callback. While no ad is loaded the field is null,
                // and a short toast is shown instead.
                RewardedInterstitialAd rewardAd = quizPrepareActivity.interstitialAd;
                if (rewardAd != null) {
                    rewardAd.show(quizPrepareActivity, quizPrepareActivity);
                } else {
                    Toast.makeText(quizPrepareActivity, "Reward Ads not ready.", 0).show();
                }
                return;
            default:
                // The remover count animates on every tap, even when the tap is refused.
                quizPrepareActivity.removerCountText.startAnimation(quizPrepareActivity.fadeInAnimation);
                quizPrepareActivity.initAnalytics();
                // Removing is refused with a vibration once the question is answered or once the
                // remover count has reached 0.
                if (!quizPrepareActivity.answered) {
                    int i4 = quizPrepareActivity.quizCount;
                    if (i4 > 0) {
                        // The count drops before a choice is picked, and the new value is shown at
                        // once.
                        quizPrepareActivity.quizCount = i4 - 1;
                        TextView textView2 = quizPrepareActivity.removerCountText;
                        StringBuilder sb = new StringBuilder();
                        sb.append(quizPrepareActivity.quizCount);
                        sb.append("");
                        textView2.setText(sb.toString());
                        // Checks the choices in the order 2, 0, 1, 3 and marks the first that is
                        // neither correct nor already removed, so choices must hold at least four
                        // answers. For example, with index 2 correct, the first tap removes 0, the
                        // second removes 1 and the third removes 3.
                        if (!((AnswerModel) quizPrepareActivity.choices.get(2)).correct & !((AnswerModel) quizPrepareActivity.choices.get(2)).isremoved) {
                            ((AnswerModel) quizPrepareActivity.choices.get(2)).isremoved = true;
                        } else if (!((AnswerModel) quizPrepareActivity.choices.get(0)).correct & !((AnswerModel) quizPrepareActivity.choices.get(0)).isremoved) {
                            ((AnswerModel) quizPrepareActivity.choices.get(0)).isremoved = true;
                        } else if (!((AnswerModel) quizPrepareActivity.choices.get(1)).correct & !((AnswerModel) quizPrepareActivity.choices.get(1)).isremoved) {
                            ((AnswerModel) quizPrepareActivity.choices.get(1)).isremoved = true;
                        } else if (!((AnswerModel) quizPrepareActivity.choices.get(3)).correct & !((AnswerModel) quizPrepareActivity.choices.get(3)).isremoved) {
                            ((AnswerModel) quizPrepareActivity.choices.get(3)).isremoved = true;
                        }
                        // Redraws the list so that the changed isremoved flag takes effect.
                        quizPrepareActivity.choicesAdapter.notifyDataSetChanged();
                        return;
                    }
                    quizPrepareActivity.vibrate();
                    return;
                }
                quizPrepareActivity.vibrate();
                return;
        }
    }
}
