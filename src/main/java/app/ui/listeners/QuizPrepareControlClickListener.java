/*
 * Handles the remaining QuizPrepareActivity controls by mode: 0 skips the current question, 1 asks
 * the server for a new game, and 2 moves to the next question or submits the finished game. Mode 3
 * spends a heart to retry an answered question. Modes 4, 5 and the default toggle the bottom
 * banner, the top banner and the native ad. Every mode acts directly on the activity's fields.
 */
package app.ui.listeners;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.TextView;

import com.google.android.ads.nativetemplates.TemplateView;
import com.tordalio.oothuu.R;
import com.tordalio.oothuu.model.AnswerModel;
import com.tordalio.oothuu.model.UserModel;
import com.tordalio.oothuu.ui.v41.QuizPrepareActivity;

import app.tasks.QuizCallback;
import app.tasks.QuizRepository;
import app.util2.AdLoader;
import libraryversion.DispatchHolder;

public final class QuizPrepareControlClickListener implements View.OnClickListener {
    public final QuizPrepareActivity activity;
    public final int mode;

    public QuizPrepareControlClickListener(QuizPrepareActivity quizPrepareActivity, int i) {
        this.mode = i;
        this.activity = quizPrepareActivity;
    }

    @Override
    public final void onClick(View view) {
        int i;
        QuizPrepareActivity quizPrepareActivity = this.activity;
        switch (this.mode) {
            case 0:
                int i2 = QuizPrepareActivity.defaultValue;
                quizPrepareActivity.initAnalytics();
                // The skip runs the timer's finish handling right away, then cancels the timer so
                // it does not keep counting.
                quizPrepareActivity.skipText.setVisibility(8);
                quizPrepareActivity.answerTimer.onFinish();
                quizPrepareActivity.answerTimer.cancel();
                return;
            case 1:
                int i3 = QuizPrepareActivity.defaultValue;
                quizPrepareActivity.initAnalytics();
                // Disabling the button stops a second tap from queueing another playGameQuizz
                // request while this one is pending.
                quizPrepareActivity.playNowButton.setEnabled(false);
                TextView textView = quizPrepareActivity.rewardHintText;
                StringBuilder sb = new StringBuilder();
                sb.append(quizPrepareActivity.strings.sound_loading_pre);
                sb.append("");
                textView.setText(sb.toString());
                QuizRepository quizRepository = quizPrepareActivity.viewModel;
                UserModel userModel = quizPrepareActivity.user;
                int lmuId = userModel.lmu_id;
                String password = userModel.password;
                String language = quizPrepareActivity.language;
                // The loading flag is raised before the request is queued, and the callback built
                // with mode 15 receives the result.
                quizRepository.loading.setValue(Boolean.TRUE);
                quizRepository.api.playGameQuizz(lmuId, password, language).enqueue(new DispatchHolder(quizRepository, 15));
                return;
            case 2:
                quizPrepareActivity.skipButton.setVisibility(8);
                quizPrepareActivity.feedbackText.setVisibility(8);
                quizPrepareActivity.feedbackText.setText("");
                // Per-question state is cleared before the index moves on. Mode 3 uses score as
                // the index of the selected choice it deselects, so score returns to 0 here.
                quizPrepareActivity.answered = false;
                quizPrepareActivity.score = 0;
                int i4 = quizPrepareActivity.questionCount + 1;
                quizPrepareActivity.questionCount = i4;
                // With three questions, indexes 0, 1 and 2 are shown; the tap after question 2
                // makes questionCount 3 and ends the game.
                if (i4 < quizPrepareActivity.questions.size()) {
                    quizPrepareActivity.initAnalytics();
                    QuizPrepareActivity.showQuestion(quizPrepareActivity, quizPrepareActivity.questionCount);
                    return;
                }
                SharedPreferences.Editor edit = quizPrepareActivity.getApplicationContext().getSharedPreferences("gtssharedataremovercount", 0).edit();
                // The remover count goes back to 1 for the next game.
                edit.putInt("quizcount", 1);
                edit.commit();
                // For example, scores of 1, 1 and 0 give (1+1+0)*10 = 20. With quizCount 2 and
                // heartCount 5, correctCount becomes 10 and the submitted total is 30.
                int i5 = (quizPrepareActivity.q1Score + quizPrepareActivity.q2Score + quizPrepareActivity.q3Score) * 10;
                quizPrepareActivity.wrongCount = i5;
                // When the score sum is 0, correctCount keeps whatever value it already held.
                if (i5 > 0) {
                    quizPrepareActivity.correctCount = quizPrepareActivity.quizCount * quizPrepareActivity.heartCount;
                }
                QuizRepository quizRepository2 = quizPrepareActivity.viewModel;
                UserModel userModel2 = quizPrepareActivity.user;
                int i6 = userModel2.lmu_id;
                String str = userModel2.password;
                // The submitted total is the score points plus correctCount. questionsAnswered,
                // which holds the level id, goes as the last argument.
                int i7 = i5 + quizPrepareActivity.correctCount;
                int i8 = quizPrepareActivity.questionsAnswered;
                // The saving flag is set true before the points are queued.
                quizRepository2.isLoading.setValue(Boolean.TRUE);
                quizRepository2.api.storePlayPointQuizz(i6, str, i7, i8).enqueue(new QuizCallback(quizRepository2, 1));
                return;
            case 3:
                int i9 = QuizPrepareActivity.defaultValue;
                quizPrepareActivity.initAnalytics();
                quizPrepareActivity.heartsText.startAnimation(quizPrepareActivity.fadeInAnimation);
                // A heart can be spent only after an answer is chosen; before that, the tap just
                // vibrates.
                if (!quizPrepareActivity.answered) {
                    quizPrepareActivity.vibrate();
                    return;
                }
                // Spending needs a successful load and at least one heart left. For example, with
                // maxRemovers 2 a tap leaves 1, reopens the question and shows 1.
                if (!quizPrepareActivity.loadingFailed && (i = quizPrepareActivity.maxRemovers) > 0) {
                    quizPrepareActivity.maxRemovers = i - 1;
                    quizPrepareActivity.answered = false;
                    ((AnswerModel) quizPrepareActivity.choices.get(quizPrepareActivity.score)).isSelected = false;
                    quizPrepareActivity.choicesAdapter.notifyDataSetChanged();
                    quizPrepareActivity.score = 0;
                    quizPrepareActivity.skipText.setVisibility(8);
                    quizPrepareActivity.heartsText.setText(quizPrepareActivity.maxRemovers + "");
                    return;
                }
                quizPrepareActivity.vibrate();
                return;
            case 4:
                int i10 = QuizPrepareActivity.defaultValue;
                quizPrepareActivity.initAnalytics();
                // All three ad toggles share the single adShown flag, which is true after a tap
                // has hidden an ad. A tap on one toggle therefore flips the state that the other
                // two see.
                if (!quizPrepareActivity.adShown) {
                    quizPrepareActivity.bottomAdIcon.setImageDrawable(quizPrepareActivity.getApplicationContext().getDrawable(R.drawable.ic_show_ad_bottom));
                    quizPrepareActivity.adShown = true;
                    quizPrepareActivity.bottomAdContainer.removeAllViews();
                    return;
                }
                // When the flag is false, a banner is loaded into the emptied container and the
                // icon switches back.
                new AdLoader(10).loadBanner(quizPrepareActivity, quizPrepareActivity.bottomAdContainer, quizPrepareActivity.adUnitId);
                quizPrepareActivity.bottomAdIcon.setImageDrawable(quizPrepareActivity.getApplicationContext().getDrawable(R.drawable.ic_hide_ad_top));
                quizPrepareActivity.adShown = false;
                return;
            case 5:
                int i11 = QuizPrepareActivity.defaultValue;
                quizPrepareActivity.initAnalytics();
                if (!quizPrepareActivity.adShown) {
                    quizPrepareActivity.topAdIcon.setImageDrawable(quizPrepareActivity.getApplicationContext().getDrawable(R.drawable.ic_show_ad_top));
                    quizPrepareActivity.adShown = true;
                    quizPrepareActivity.topAdContainer.removeAllViews();
                    return;
                }
                // The top container gets an adaptive banner rather than a fixed-size one.
                new AdLoader(10).loadAdaptiveBanner(quizPrepareActivity, quizPrepareActivity.topAdContainer, quizPrepareActivity.adUnitId);
                quizPrepareActivity.topAdIcon.setImageDrawable(quizPrepareActivity.getApplicationContext().getDrawable(R.drawable.ic_hide_ad_top));
                quizPrepareActivity.adShown = false;
                return;
            default:
                int i12 = QuizPrepareActivity.defaultValue;
                quizPrepareActivity.initAnalytics();
                if (!quizPrepareActivity.adShown) {
                    quizPrepareActivity.nativeAdIcon.setImageDrawable(quizPrepareActivity.getApplicationContext().getDrawable(R.drawable.ic_show_ad_top));
                    quizPrepareActivity.adShown = true;
                    ((TemplateView) quizPrepareActivity.findViewById(R.id.my_template)).setVisibility(8);
                    return;
                }
                quizPrepareActivity.loadNativeAd((TemplateView) quizPrepareActivity.findViewById(R.id.my_template), quizPrepareActivity.adUnitId);
                quizPrepareActivity.nativeAdIcon.setImageDrawable(quizPrepareActivity.getApplicationContext().getDrawable(R.drawable.ic_hide_ad_top));
                quizPrepareActivity.adShown = false;
                return;
        }
    }
}
