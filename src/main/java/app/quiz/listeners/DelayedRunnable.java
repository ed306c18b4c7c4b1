/*
 * Every timed step of the game screens runs through one CountDownTimer that is also a Runnable.
 * The kind fixes the length and tick interval at construction. onTick then updates the target
 * screen's views, and onFinish settles the step. Each tick derives both the whole seconds left,
 * rounded up, and the number of 10 ms steps elapsed, and each kind uses the value it needs.
 * Question kinds score the current question in onFinish and mark all answers over before the list
 * redraws, and count-up kinds end on the exact reward. run is used on its own, posted as a
 * runnable, and touches only a PointViewModel.
 */
package app.quiz.listeners;

import android.os.Build;
import android.os.CountDownTimer;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.view.View;

import com.tordalio.oothuu.model.AnswerModel;
import com.tordalio.oothuu.model.TopUserPointResponse;
import com.tordalio.oothuu.ui.ResultActivity;
import com.tordalio.oothuu.ui.ResultActivityWithHistory;
import com.tordalio.oothuu.ui.TopUserPointActivity;
import com.tordalio.oothuu.ui.V2.FindImageGameResultActivity;
import com.tordalio.oothuu.ui.v17.QuizActivity;
import com.tordalio.oothuu.ui.v41.QuizPrepareActivity;
import com.tordalio.oothuu.ui.v41.QuizResultActivityV42;
import com.tordalio.oothuu.ui.v41.RandomPickActivity;
import com.tordalio.oothuu.ui.v41.SoundQuizGamePrepareActivity;
import com.tordalio.oothuu.ui.v417.LoginActivityV417;

import java.util.List;

import app.points.PointRevealListener;
import app.tasks.PointViewModel;
import app.ui.listeners.RandomPickCountdownTimer;
import app.ui.listeners.RandomPickInitCallback;
import libraryversion.DispatchHolder;

/**
 * The timers and delayed steps of the screens; the kind picks the target's type and the job.
 * Question timers (0, 8: the answer time; 1, 7: READY 3-2-1, then the answer time) score the
 * question when they end. 2, 9, 10 count a result screen's score up, 10 ms a point. 11, 12, 13
 * count a dialog down; 3 and 6 end a step later. 4 is a runnable posted with a delay.
 */
public final class DelayedRunnable extends CountDownTimer implements Runnable {
    /**
     * Kinds 1 and 7 last READY_MILLIS + ANSWER_MILLIS, so any tick with more than ANSWER_MILLIS
     * left belongs to the READY phase.
     */
    public static final long READY_MILLIS = 3000L;
    public static final long ANSWER_MILLIS = 10000L;
    /**
     * Fixed at construction. It selects the length, the tick interval and the branch taken in
     * onTick and onFinish.
     */
    public final int kind;
    public final Object target;
    public final Object extra;
    /**
     * The full length is kept so onTick can work out elapsed time and progress against it.
     */
    public final long millis;

    /**
     * Picks the kind from the target's type: 1 for QuizPrepareActivity, 7 for
     * SoundQuizGamePrepareActivity, otherwise 13, whose handlers cast target to
     * RandomPickInitCallback.
     */
    public DelayedRunnable(Object target) {
        this(target, target instanceof QuizPrepareActivity ? 1 : target instanceof SoundQuizGamePrepareActivity ? 7 : 13);
    }

    /**
     * The length comes from duration(kind), so a kind without a listed duration gets a 0 ms timer.
     */
    public DelayedRunnable(Object target, int kind) {
        this(kind, target, null, duration(kind));
    }

    /**
     * Lets the caller set the length, as the count-up kinds 2, 9 and 10 need, since duration gives
     * them 0.
     */
    public DelayedRunnable(Object target, long millis, int kind) {
        this(kind, target, null, millis);
    }

    public DelayedRunnable(int kind, Object target, Object extra) {
        this(kind, target, extra, duration(kind));
    }

    private DelayedRunnable(int kind, Object target, Object extra, long millis) {
        // The interval is computed from the kind parameter because super must run before the
        // fields are set. Count-up kinds tick every 10 ms so the shown number rises by one per
        // tick, and every other kind ticks once a second.
        super(millis, kind == 2 || kind == 9 || kind == 10 ? 10L : 1000L);
        this.kind = kind;
        this.target = target;
        this.extra = extra;
        this.millis = millis;
    }

    /**
     * Default length per kind. Kinds 1 and 7 add the 3 s READY phase to the 10 s answer time,
     * giving 13000 ms. Unlisted kinds, including 2, 4, 9 and 10, return 0.
     */
    public static long duration(int kind) {
        switch (kind) {
            case 0:
            case 8:
                return ANSWER_MILLIS;
            case 1:
            case 7:
                return READY_MILLIS + ANSWER_MILLIS;
            case 3:
                return 3000L;
            case 6:
                return 1000L;
            case 11:
            case 12:
                return 5000L;
            case 13:
                return 30000L;
            default:
                return 0L;
        }
    }

    @Override
    public final void onTick(long left) {
        // Rounds up: left 9001 gives 10 and left 9000 gives 9, so the last second shows 1 rather
        // than 0.
        int seconds = (int) ((left + 999L) / 1000L);
        // Elapsed time in 10 ms steps: with millis 5000 and left 4000 this is 100.
        int counted = (int) ((millis - left) / 10L);
        switch (kind) {
            // Kind 0 shows the share of time left as a percentage: left 5000 of millis 10000 gives
            // 50.
            case 0:
                ((QuizActivity) target).timerProgress.setProgress((int) (100L * left / millis));
                return;
            case 1: {
                QuizPrepareActivity a = (QuizPrepareActivity) target;
                // While more than 10 s are left the READY phase runs. Each one-second tick shows
                // countdown, animates it and decreases it.
                if (left > ANSWER_MILLIS) {
                    a.readyText.setText(a.countdown + "");
                    a.readyText.startAnimation(a.slideInAnimation);
                    a.countdown--;
                    return;
                }
                // countdown is still non-negative only on the first answer-phase tick, so setting
                // it to -1 inside makes this block run once.
                if (a.countdown >= 0) {
                    // READY is over: answering starts, and the lock of the last question is lifted.
                    a.countdown = -1;
                    a.readyText.setVisibility(View.GONE);
                    a.removersText.setEnabled(true);
                    a.loadingFailed = false;
                    QuizPrepareActivity.showFeedback(a, a.hintsMessage);
                } else if (seconds == 5 && !a.answered) {
                    QuizPrepareActivity.showFeedback(a, a.removersMessage);
                }
                a.timerText.setText(seconds + "");
                // Progress is measured against the answer time alone, so it starts near 100 once
                // READY ends.
                a.loadingBar.setProgress((int) (100L * left / ANSWER_MILLIS));
                return;
            }
            case 2: {
                QuizResultActivityV42 a = (QuizResultActivityV42) target;
                // Count-up: the field and text follow the elapsed 10 ms steps, and onFinish later
                // writes the exact reward so a missed tick cannot leave a wrong total.
                a.clickCount = counted;
                a.tvName.setText(counted + "");
                return;
            }
            case 7: {
                SoundQuizGamePrepareActivity a = (SoundQuizGamePrepareActivity) target;
                // Same READY and answer split as kind 1, using the sound-quiz screen's fields.
                if (left > ANSWER_MILLIS) {
                    a.readyText.setText(a.readyCount + "");
                    a.readyText.startAnimation(a.readyAnim);
                    a.readyCount--;
                    return;
                }
                if (a.readyCount >= 0) {
                    a.readyCount = -1;
                    a.readyText.setVisibility(View.GONE);
                    a.removersLabel.setEnabled(true);
                    a.adReadyFlag = false;
                    SoundQuizGamePrepareActivity.showMessage(a, a.msgM);
                } else if (seconds == 5 && !a.answerSelected) {
                    SoundQuizGamePrepareActivity.showMessage(a, a.msgN);
                }
                a.timerView.setText(seconds + "");
                a.progressBar.setProgress((int) (100L * left / ANSWER_MILLIS));
                return;
            }
            // Kind 8 does what kind 0 does, but for the QuizActivity in the ui package instead of
            // ui.v17.
            case 8:
                ((com.tordalio.oothuu.ui.QuizActivity) target).timerProgress.setProgress((int) (100L * left / millis));
                return;
            case 9: {
                ResultActivity a = (ResultActivity) target;
                a.counter = counted;
                a.totalScoreText.setText(counted + "");
                return;
            }
            case 10: {
                ResultActivityWithHistory a = (ResultActivityWithHistory) target;
                a.counter = counted;
                a.coinsText.setText(counted + "");
                return;
            }
            case 11: {
                TopUserPointActivity a = (TopUserPointActivity) target;
                // The button stays disabled for the whole countdown and shows the seconds left,
                // and onFinish enables it again.
                a.bottomBack.setEnabled(false);
                a.bottomBack.setText(seconds + "");
                return;
            }
            case 12: {
                FindImageGameResultActivity a = (FindImageGameResultActivity) target;
                a.resultText.setEnabled(false);
                a.resultText.setText(seconds + "");
                return;
            }
            // Kind 13 shows the seconds left of the 30 s window with an s suffix.
            case 13:
                ((RandomPickInitCallback) target).activity.tvStatus.setText(seconds + "s");
                return;
            default:
        }
    }

    @Override
    public final void onFinish() {
        switch (kind) {
            case 0: {
                QuizActivity a = (QuizActivity) target;
                a.timerProgress.setProgress(0);
                // A point is given only if an answer was picked and the answer at position is
                // correct. currentIndex 0 to 3 sets q1Score to q4Score, and any other index sets
                // q5Score.
                if (a.answered && ((AnswerModel) a.answers.get(a.position)).correct) {
                    switch (a.currentIndex) {
                        case 0: a.q1Score = 1; break;
                        case 1: a.q2Score = 1; break;
                        case 2: a.q3Score = 1; break;
                        case 3: a.q4Score = 1; break;
                        default: a.q5Score = 1;
                    }
                    a.lottieView.setVisibility(View.VISIBLE);
                    a.lottieView.playAnimation();
                }
                a.answered = true;
                // All answers are flagged over before the adapter refresh, so the list redraws in
                // its finished state.
                markOver(a.answers);
                a.answerAdapter.notifyDataSetChanged();
                a.mediaPlayer.reset();
                a.nextButton.setVisibility(View.VISIBLE);
                return;
            }
            case 1: {
                QuizPrepareActivity a = (QuizPrepareActivity) target;
                a.countdown = -1;
                a.readyText.setVisibility(View.GONE);
                a.skipText.setVisibility(View.GONE);
                a.loadingFailed = true;
                // right is computed before markOver changes the answers. The picked answer is
                // looked up at a.score.
                boolean right = a.answered && ((AnswerModel) a.choices.get(a.score)).correct;
                markOver(a.choices);
                a.choicesAdapter.notifyDataSetChanged();
                if (right) {
                    // Only the first three questions can score; questionCount 3 or more still
                    // plays the animation but adds no point.
                    if (a.questionCount == 0) a.q1Score = 1;
                    else if (a.questionCount == 1) a.q2Score = 1;
                    else if (a.questionCount == 2) a.q3Score = 1;
                    a.lottieView.setVisibility(View.VISIBLE);
                    a.lottieView.playAnimation();
                }
                a.statusText.setText(right ? a.strings.correct : a.strings.wrong);
                // Each scored question is worth 10, so two correct answers show 20.
                a.scoreText.setText((a.q1Score + a.q2Score + a.q3Score) * 10 + "");
                // The first question picks its message from right or wrong, and later questions
                // leave the choice to the screen's own methods.
                if (a.questionCount == 0) {
                    a.logMessage = right ? a.correctMessage : a.wrongMessage;
                } else if (a.questionCount == 1) {
                    QuizPrepareActivity.updateResultMessage(a);
                } else {
                    QuizPrepareActivity.updateFinalMessage(a);
                }
                QuizPrepareActivity.showFeedback(a, a.logMessage);
                a.resultLayout.setVisibility(View.VISIBLE);
                a.nextLevelText.setVisibility(View.VISIBLE);
                a.skipButton.setVisibility(View.VISIBLE);
                return;
            }
            case 2: {
                QuizResultActivityV42 a = (QuizResultActivityV42) target;
                // The final value is the exact reward, whatever the last tick showed.
                a.clickCount = a.rewardValue;
                a.tvName.setText(a.rewardValue + "");
                // Vibration depends on the screen's setting, and the ad loads either way.
                if (a.vibrationOn) {
                    vibrate(a.vibrator, a.vibrationPattern);
                }
                a.loadAdFromConfig();
                return;
            }
            // Kind 3 dismisses the callback's dialog once its 3 s are up.
            case 3:
                ((RandomPickCountdownTimer) target).callback.dismiss();
                return;
            case 6: {
                // After 1 s the login screen held by the PointRevealListener redraws its
                // point-choice list.
                PointRevealListener listener = (PointRevealListener) target;
                ((LoginActivityV417) listener.activity).pointChoiceAdapter.notifyDataSetChanged();
                return;
            }
            case 7: {
                SoundQuizGamePrepareActivity a = (SoundQuizGamePrepareActivity) target;
                a.readyCount = -1;
                a.readyText.setVisibility(View.GONE);
                a.tapHintView.setVisibility(View.GONE);
                a.adReadyFlag = true;
                // Same order as kind 1: right is read at selectedIndex before markOver runs.
                boolean right = a.answerSelected && ((AnswerModel) a.answers.get(a.selectedIndex)).correct;
                markOver(a.answers);
                a.gameAdapter.notifyDataSetChanged();
                if (right) {
                    if (a.questionIndex == 0) a.q1Score = 1;
                    else if (a.questionIndex == 1) a.q2Score = 1;
                    else if (a.questionIndex == 2) a.q3Score = 1;
                    a.animationView.setVisibility(View.VISIBLE);
                    a.animationView.playAnimation();
                }
                a.stageText.setText(right ? a.strings.correct : a.strings.wrong);
                a.roundText.setText((a.q1Score + a.q2Score + a.q3Score) * 10 + "");
                if (a.questionIndex == 0) {
                    a.removerMessage = right ? a.msgK : a.msgL;
                } else if (a.questionIndex == 1) {
                    SoundQuizGamePrepareActivity.selectRemoverMessage(a);
                } else {
                    SoundQuizGamePrepareActivity.selectFullRemoverMessage(a);
                }
                SoundQuizGamePrepareActivity.showMessage(a, a.removerMessage);
                a.overlayLayout.setVisibility(View.VISIBLE);
                a.nextLevelView.setVisibility(View.VISIBLE);
                a.hiddenButton.setVisibility(View.VISIBLE);
                return;
            }
            case 8: {
                com.tordalio.oothuu.ui.QuizActivity a = (com.tordalio.oothuu.ui.QuizActivity) target;
                a.timerProgress.setProgress(0);
                // Here the scored slot is chosen by totalQuestions: 0 to 3 set attempts,
                // correctCount, wrongCount and streak, and anything else sets skipCount, each to
                // 1.
                if (a.answered && ((AnswerModel) a.answers.get(a.currentIndex)).correct) {
                    switch (a.totalQuestions) {
                        case 0: a.attempts = 1; break;
                        case 1: a.correctCount = 1; break;
                        case 2: a.wrongCount = 1; break;
                        case 3: a.streak = 1; break;
                        default: a.skipCount = 1;
                    }
                    a.celebrationAnimation.setVisibility(View.VISIBLE);
                    a.celebrationAnimation.playAnimation();
                }
                a.answered = true;
                markOver(a.answers);
                a.answerAdapter.notifyDataSetChanged();
                a.mediaPlayer.reset();
                a.nextLevelButton.setVisibility(View.VISIBLE);
                return;
            }
            case 9: {
                ResultActivity a = (ResultActivity) target;
                a.counter = a.rewardValue;
                a.totalScoreText.setText(a.rewardValue + "");
                // Unlike kinds 2 and 10, kind 9 vibrates without checking a setting and loads no
                // ad.
                vibrate(a.vibrator, a.vibratePattern);
                return;
            }
            case 10: {
                ResultActivityWithHistory a = (ResultActivityWithHistory) target;
                a.counter = a.rValue;
                a.coinsText.setText(a.rValue + "");
                if (a.vibrationEnabled) {
                    vibrate(a.vibrator, a.vibrationPattern);
                }
                a.loadResultAd();
                return;
            }
            case 11: {
                TopUserPointActivity a = (TopUserPointActivity) target;
                a.bottomBack.setEnabled(true);
                // After 5 s the button is enabled and shows the exit label instead of the seconds.
                a.bottomBack.setText(a.stringRes.exit + "");
                return;
            }
            case 12: {
                FindImageGameResultActivity a = (FindImageGameResultActivity) target;
                a.resultText.setEnabled(true);
                a.resultText.setText(a.stringResModel.exit + "");
                return;
            }
            case 13: {
                // The winner did not accept in time.
                RandomPickActivity a = ((RandomPickInitCallback) target).activity;
                a.btnAccept.setEnabled(false);
                a.tvStatus.setVisibility(View.GONE);
                return;
            }
            default:
        }
    }

    /**
     * Kind 4: DispatchHolder kind 12 failed; after the delay the leaderboard stops loading and
     * gets a refused answer.
     */
    @Override
    public final void run() {
        // target must be a DispatchHolder whose target is a PointViewModel. setValue requires the
        // main thread, so this runnable must be posted to a main-thread handler.
        PointViewModel viewModel = (PointViewModel) ((DispatchHolder) target).target;
        viewModel.loading.setValue(Boolean.FALSE);
        // Observers of userPoints receive a response with status false and no other field set.
        TopUserPointResponse failed = new TopUserPointResponse();
        failed.status = false;
        viewModel.userPoints.setValue(failed);
    }

    /**
     * Marks every answer over in place. An empty list does nothing, and an element that is not an
     * AnswerModel throws ClassCastException.
     */
    public static void markOver(List answers) {
        for (Object answer : answers) {
            ((AnswerModel) answer).isover = true;
        }
    }

    /**
     * Plays the pattern once (repeat -1). API 26 and up use VibrationEffect, and older devices use
     * the array overload. Devices without a vibrator are skipped.
     */
    public static void vibrate(Vibrator vibrator, long[] pattern) {
        if (vibrator.hasVibrator()) {
            if (Build.VERSION.SDK_INT >= 26) {
                vibrator.vibrate(VibrationEffect.createWaveform(pattern, -1));
            } else {
                vibrator.vibrate(pattern, -1);
            }
        }
    }
}
