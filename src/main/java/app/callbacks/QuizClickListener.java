/*
 * Routes clicks from several buttons on the what-is-this quiz screen through one listener, with
 * the constructor's kind picking the branch and all state kept in the activity's fields. The two
 * toggles persist to private shared preferences at once. The check and play branches raise a
 * loading flag on the view model and queue a server request asynchronously through its api
 * service. The replies go to holders tagged 15 and 16 on that model.
 */
package app.callbacks;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

import com.google.gson.Gson;
import com.tordalio.oothuu.ui.WhatIsThisQuizActivity;

import app.base.ImageLoaderFactory;
import app.tasks.QuizViewModel;
import libraryversion.DispatchHolder;
import app.util.holder.TaggedHolder;
import retrofit2.Callback;

/**
 * Buttons of the what-is-this quiz: 0 sound and 1 vibration toggles, 2 checks the filled word,
 * 3 and 4 close the ad, 5 shows one letter, 6 shows the hint, 7 plays.
 */
public final class QuizClickListener implements View.OnClickListener {
    public final WhatIsThisQuizActivity activity;
    public final int kind;

    public QuizClickListener(WhatIsThisQuizActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        WhatIsThisQuizActivity act = this.activity;
        // An editor is opened on every click, but only the two toggle branches write through it,
        // using commit(), which writes synchronously.
        SharedPreferences.Editor editor = act.getSharedPreferences("luckysharedata", Context.MODE_PRIVATE).edit();
        switch (this.kind) {
            case 0:
                act.soundEnabled = !act.soundEnabled;
                editor.putBoolean("soundbool", act.soundEnabled).commit();
                // The icon is picked from the new value, so it always matches the state just
                // saved.
                act.soundToggleImage.setImageDrawable(act.getDrawable(act.soundEnabled ? 2131165327 : 2131165326));
                return;
            case 1:
                act.vibrationEnabled = !act.vibrationEnabled;
                editor.putBoolean("vibrationbool", act.vibrationEnabled).commit();
                act.vibrationToggleImage.setImageDrawable(act.getDrawable(act.vibrationEnabled ? 2131165323 : 2131165324));
                return;
            case 2: {
                // The filled word goes to the server, which checks it and stores the points.
                int secondsLeft = 0;
                // With no timer running, secondsLeft stays 0 and the whole max_sec is reported as
                // elapsed time.
                if (act.countDownTimer != null) {
                    act.countDownTimer.cancel();
                    secondsLeft = act.countDownTimer.secondsLeft;
                }
                act.hiddenImage.setVisibility(View.GONE);
                QuizViewModel model = act.quizViewModel;
                model.isLoading.setValue(Boolean.TRUE);
                // Because both counts start at 1 for each puzzle, the arguments record what was
                // used. A revealed letter leaves showOneWordCount at 0 and sends 1. A used hint
                // leaves hintCount at 0 and sends 1. With max_sec 60 and 45 seconds left, 15 is
                // sent as elapsed time. The question list is sent as JSON.
                model.apiService.storeWhatQuizPoint(act.userModel.lmu_id, act.userModel.password, act.language,
                        act.quizResponse.value.wq_h_id, act.quizResponse.value.what_quiz.wq_id, 1 - act.showOneWordCount,
                        act.hintCount == 0 ? 1 : 0, act.quizResponse.value.max_sec - secondsLeft,
                        new Gson().toJson(act.questions)).enqueue((Callback) new TaggedHolder(model, 15));
                return;
            }
            case 3:
            // Kinds 3 and 4 both hide the ad container and its two buttons.
            case 4:
                act.adContainer.setVisibility(View.GONE);
                act.closeAdImage.setVisibility(View.GONE);
                act.skipAdImage.setVisibility(View.GONE);
                return;
            case 5:
                // The guard keeps the count from going below zero, so each puzzle allows one
                // letter reveal.
                if (act.showOneWordCount > 0) {
                    act.showOneWordCount--;
                    // The decremented count is handed over together with the text view that
                    // displays it.
                    ImageLoaderFactory.appendCount(new StringBuilder(), act.showOneWordCount, "", act.showOneWordCountText);
                    act.hiddenText.setText(act.showOneWordText);
                    act.hiddenText.setVisibility(View.VISIBLE);
                }
                return;
            case 6:
                if (act.hintCount > 0) {
                    act.hintCount--;
                    ImageLoaderFactory.appendCount(new StringBuilder(), act.hintCount, "", act.hintCountText);
                    act.hiddenText.setText(act.hintDescription);
                    act.hiddenText.setVisibility(View.VISIBLE);
                }
                return;
            default: {
                // A new puzzle: the screen is cleared and the server picks the user's next one.
                act.playButton.setEnabled(false);
                act.questions.clear();
                act.answers.clear();
                act.selectedAnswers.clear();
                // The lists are emptied before the adapters are notified, so both redraw empty.
                act.questionAdapter.notifyDataSetChanged();
                act.answerAdapter.notifyDataSetChanged();
                // Resetting both counts to 1 keeps the 1 - count arithmetic of the check branch
                // valid for the new puzzle.
                act.hintCount = 1;
                act.showOneWordCount = 1;
                act.answerText.setText("");
                act.scoreText.setText("");
                act.hiddenText.setVisibility(View.GONE);
                act.hiddenImage.setVisibility(View.GONE);
                act.nextLevelText.setVisibility(View.GONE);
                act.exitText.setVisibility(View.GONE);
                QuizViewModel model = act.quizViewModel;
                model.loading.setValue(Boolean.TRUE);
                model.apiService.playWhatQuiz(act.userModel.lmu_id, act.userModel.password, act.language)
                        .enqueue(new DispatchHolder(model, 16));
            }
        }
    }
}
