/*
 * Handles dialog button taps for many screens. The constructor pairs a target object with an
 * action code, and onClick casts the target to the type that code expects and runs that screen's
 * response. Responses include closing a screen (sometimes after stopping timers, players or ads),
 * re-enabling a button, showing a rewarded ad, retrying an audio or media load, restarting an
 * activity, signing out, and storing a chosen language. A target that does not match its action
 * throws ClassCastException.
 */
package app.quiz.listeners;

import app.ui.listeners.QuizPrepareDataObserver;
import app.ui.listeners.SoundQuizObserver;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;

import com.google.firebase.auth.FirebaseAuth;
import com.tordalio.oothuu.LoginActivityWithGmail;
import com.tordalio.oothuu.Welcome;
import com.tordalio.oothuu.ui.QuizResultActivity;
import com.tordalio.oothuu.ui.ResultActivity;
import com.tordalio.oothuu.ui.ResultActivityWithHistory;
import com.tordalio.oothuu.ui.V2.FindImageGameResultActivity;
import com.tordalio.oothuu.ui.V2.GetRewardNowActivity;
import com.tordalio.oothuu.ui.WhatIsThisQuizActivity;
import com.tordalio.oothuu.ui.v17.QuizActivity;
import com.tordalio.oothuu.ui.v41.ProfileActivityV41;
import com.tordalio.oothuu.ui.v41.QuizPrepareActivity;
import com.tordalio.oothuu.ui.v41.QuizResultActivityV42;
import com.tordalio.oothuu.ui.v41.SoundQuizGamePrepareActivity;
import com.tordalio.oothuu.ui.v44.SpinWheelActivity;

import app.ui.findimage.FindImageClickListener;
import app.ui.findimage.FindImageResultObserver;
import app.ui.listener.ConsentDialogClickListener;

import app.ui.quiz.ActivityCloser;
import app.ui.quiz.ActivityReloader;
import app.callbacks.QuizObserver;
import app.callbacks.MediaErrorListener;
import fallbacks.DownloadFailureListener;

public final class DialogActionListener implements DialogInterface.OnClickListener {
    /**
     * Codes 9 to 11 and values above 26 have no case, so they reach the default branch.
     */
    public final int action;
    /**
     * Either a screen or a helper object; for a helper, onClick reaches the screen through its
     * activity field.
     */
    public final Object target;

    public DialogActionListener(Object target, int action) {
        this.action = action;
        this.target = target;
    }

    /**
     * which is read only by action 13, where it is the index of the chosen list item.
     */
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        Object target = this.target;
        switch (this.action) {
            case 0:
                dialog.dismiss();

                // The handler only supplies the activity to close.
                ResponseHandler handler = (ResponseHandler) target;
                Activity activity = handler.activity;
                activity.finish();

                break;
            case 1:
                QuizActivity quizActivity = (QuizActivity) target;
                // Cancelled before finish so the countdown stops when the quiz closes.
                quizActivity.countDownTimer.cancel();
                quizActivity.finish();
                break;
            case 2:
                ProfileActivityV41 profileActivityV41 = (ProfileActivityV41) target;
                // Four preference files are each cleared and committed synchronously before the
                // Firebase sign-out. Then finishAffinity closes this activity and those below it
                // in the task.
                SharedPreferences.Editor editor1 = profileActivityV41.getSharedPreferences("luckysharedata", Context.MODE_PRIVATE).edit();
                editor1.clear();
                editor1.commit();

                editor1 = profileActivityV41.getSharedPreferences("luckyreviewcounter", Context.MODE_PRIVATE).edit();
                editor1.clear();
                editor1.commit();

                editor1 = profileActivityV41.getSharedPreferences("lucky", Context.MODE_PRIVATE).edit();
                editor1.clear();
                editor1.commit();

                editor1 = profileActivityV41.getSharedPreferences("luckysharestringdata", Context.MODE_PRIVATE).edit();
                editor1.clear();
                editor1.commit();

                FirebaseAuth.getInstance().signOut();
                profileActivityV41.finishAffinity();
                break;
            case 3:
                QuizPrepareDataObserver quizPrepareDataObserver = (QuizPrepareDataObserver) target;
                // The play button is enabled again before the dialog goes away.
                quizPrepareDataObserver.activity.playNowButton.setEnabled(true);
                dialog.dismiss();
                break;
            case 4:
                ((QuizPrepareActivity) target).finish();
                break;
            case 5:
                // The dialog is dismissed before the rewarded ad is shown.
                dialog.dismiss();
                QuizResultActivityV42 ac = (QuizResultActivityV42) target;
                ac.rewardedAd.showAd();
                break;
            case 6:
                SoundQuizObserver soundQuizObserver = (SoundQuizObserver) target;
                soundQuizObserver.activity.playButton.setEnabled(true);
                dialog.dismiss();
                break;
            case 7:
                SoundQuizGamePrepareActivity a = (SoundQuizGamePrepareActivity) target;
                // Each resource is released only if present, so the screen can close from any
                // loading state. The player field is nulled so no released player stays
                // referenced.
                if (a.mediaPlayer != null) {
                    a.mediaPlayer.release();
                    a.mediaPlayer = null;
                }

                if (a.countdownTimer != null) {
                    a.countdownTimer.cancel();
                }

                if (a.nativeAd != null) {
                    a.nativeAd.destroy();
                }

                a.finish();
                break;
            case 8:
                dialog.dismiss();
                SpinWheelActivity spinWheelActivity = (SpinWheelActivity) target;
                spinWheelActivity.rewardedAd.showAd();
                break;
            case 12:
                dialog.dismiss();
                // The session refresh uses the activity held by the consent dialog's owner.
                LoginActivityWithGmail.refreshSession(((ConsentDialogClickListener) target).owner.activity);
                break;

            case 13:
                Welcome w = (Welcome) target;
                // Maps list indexes 0 to 3 to language codes; for example, which 2 stores "thai"
                // under "lang" and passes it to setLanguage. Other indexes store nothing.
                if (which == 0) {
                    w.prefsEditor.putString("lang", "eng");
                    dialog.dismiss();
                    w.viewModel.setLanguage(w.getApplicationContext(), "eng");
                } else if (which == 1) {
                    w.prefsEditor.putString("lang", "myan");
                    dialog.dismiss();
                    w.viewModel.setLanguage(w.getApplicationContext(), "myan");
                } else if (which == 2) {
                    w.prefsEditor.putString("lang", "thai");
                    dialog.dismiss();
                    w.viewModel.setLanguage(w.getApplicationContext(), "thai");
                } else if (which == 3) {
                    w.prefsEditor.putString("lang", "korean");
                    dialog.dismiss();
                    w.viewModel.setLanguage(w.getApplicationContext(), "korean");
                }
                // A single synchronous commit covers whichever branch ran, and it also runs when
                // no branch matched.
                w.prefsEditor.commit();
                break;
            case 14:
                dialog.dismiss();
                ((QuizObserver) target).activity.finish();
                break;
            case 15:
                com.tordalio.oothuu.ui.QuizActivity activity17 = (com.tordalio.oothuu.ui.QuizActivity) target;
                // The countdown and player are stopped only while countdownRunning is true.
                // BackgroundTask action 2 clears that flag while audio is loading.
                if (activity17.countdownRunning) {
                    activity17.countdownTimer.cancel();
                    activity17.mediaPlayer.stop();
                    activity17.mediaPlayer.reset();
                }
                if (activity17.audioLoader != null) {
                    // false lets a running prepare finish, but the cancelled AsyncTask then skips
                    // onPostExecute, so neither playback nor the countdown starts.
                    activity17.audioLoader.cancel(false);
                }
                activity17.finish();
                break;
            case 16:
                dialog.dismiss();
                QuizResultActivity resultActivity = (QuizResultActivity) target;
                resultActivity.rewardedAd.showAd();
                break;
            case 17:
                dialog.dismiss();
                ResultActivity res = (ResultActivity) target;
                res.rewardedAd.showAd();

                break;
            case 18:
                MediaErrorListener h = (MediaErrorListener) target;
                // Retries playback with the URL the error listener kept.
                h.history.playAudio(h.audioUrl);
                break;
            case 19:
                dialog.dismiss();
                ResultActivityWithHistory act = (ResultActivityWithHistory) target;
                act.rewardedAd.showAd();

                break;
            case 20:
                DownloadFailureListener hold = (DownloadFailureListener) target;
                // Retries by loading the stored path the failure listener kept.
                hold.activity.loadMediaFromStorage(hold.path);
                break;
            case 21:
                ActivityReloader h2 = (ActivityReloader) target;
                // The intent is read before finish, so the restarted screen gets the same intent
                // and extras.
                Intent intent = h2.activity.getIntent();
                h2.activity.finish();
                h2.activity.startActivity(intent);
                break;
            case 22:
                ((ActivityCloser) target).activity.finish();
                break;
            case 23:
                ((WhatIsThisQuizActivity) target).finish();
                break;
            case 24:
                ((FindImageClickListener) target).activity.finish();
                break;
            case 25:
                ((FindImageResultObserver) target).activity.finish();
                break;
            case 26:
                dialog.dismiss();
                FindImageGameResultActivity findImageGameResultActivity = (FindImageGameResultActivity) target;
                findImageGameResultActivity.adHelper.showAd();

                break;
            default:
                // Any code without a case lands here, including 9, and the target must be a
                // GetRewardNowActivity.
                dialog.dismiss();
                GetRewardNowActivity getRewardNowActivity = (GetRewardNowActivity) target;
                getRewardNowActivity.adManager.showAd();
                break;
        }
    }
}
