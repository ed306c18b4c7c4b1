/*
 * Only the two load outcomes do anything: both ready and failed hide QuizResultActivity's progress
 * bar. onAdClosed and refresh are empty.
 */
package app.events;

import android.view.View;

import com.tordalio.oothuu.ui.QuizResultActivity;

import ads.loader.InterstitialCallbacks;

/**
 * Interstitial callbacks of QuizResultActivity: its progress bar goes once the ad is ready or has
 * failed. The menu button shows the ad and closes the screen, so nothing follows the ad.
 */
public final class ActionDispatcher implements InterstitialCallbacks {
    public final QuizResultActivity activity;
    public final int kind;

    public ActionDispatcher(QuizResultActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onAdClosed() {
    }

    @Override
    public void onAdFailed() {
        // A failure ends the wait the same way as success, so the screen does not stay on the
        // spinner.
        activity.progressBar.setVisibility(View.GONE);
    }

    @Override
    public void onAdReady() {
        activity.progressBar.setVisibility(View.GONE);
    }

    @Override
    public void refresh() {
    }
}
