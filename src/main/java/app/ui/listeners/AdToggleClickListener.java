/*
 * Handles the two ad close buttons on QuizResultActivityV42: the first click hides or removes the
 * ad, and later clicks ask the activity to load again. Both modes read and write the activity's
 * single isAdLoading field, so once either button has set it, every later click on either button
 * calls loadAdFromConfig.
 */
package app.ui.listeners;

import android.view.View;

import com.google.android.ads.nativetemplates.TemplateView;
import com.tordalio.oothuu.R;
import com.tordalio.oothuu.ui.v41.QuizResultActivityV42;

/**
 * Ad toggle for QuizResultActivityV42. Case 0 handles the template ad view and other values handle
 * the ad container.
 */
public final class AdToggleClickListener implements View.OnClickListener {

    /**
     * 0 selects the native template button; any other value selects the ad-container button.
     */
    public final int switching_field;

    public final QuizResultActivityV42 activity;

    public AdToggleClickListener(QuizResultActivityV42 quizResultActivityV42, int i) {
        this.switching_field = i;
        this.activity = quizResultActivityV42;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.switching_field) {
            case 0:
                QuizResultActivityV42 quizResultActivityV42 = this.activity;
                // The first click hides the ad and sets isAdLoading, and later clicks reload
                // through loadAdFromConfig. This listener never clears the flag.
                if (!quizResultActivityV42.isAdLoading) {
                    quizResultActivityV42.ivAdHide.setImageDrawable(quizResultActivityV42.getApplicationContext().getDrawable(R.drawable.remove));
                    quizResultActivityV42.isAdLoading = true;
                    ((TemplateView) quizResultActivityV42.findViewById(R.id.nativeAdTemplate)).setVisibility(View.GONE);
                    return;
                }
                quizResultActivityV42.loadAdFromConfig();
                return;
            default:
                // Uses ivAdClose and adContainer instead of ivAdHide and the template view, but
                // the same isAdLoading flag.
                QuizResultActivityV42 quizResultActivityV422 = this.activity;
                if (!quizResultActivityV422.isAdLoading) {
                    quizResultActivityV422.isAdLoading = true;
                    quizResultActivityV422.ivAdClose.setImageDrawable(quizResultActivityV422.getApplicationContext().getDrawable(R.drawable.remove));
                    // Removing the views discards the ad rather than only hiding it.
                    quizResultActivityV422.adContainer.removeAllViews();
                    return;
                }
                // This listener does not restore the removed views; any refill is left to
                // loadAdFromConfig.
                quizResultActivityV422.loadAdFromConfig();
                return;
        }
    }
}
