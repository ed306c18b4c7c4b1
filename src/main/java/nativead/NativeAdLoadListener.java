/*
 * A shared native-ad load callback for three quiz screens. kind selects which class activity is
 * cast to and which field holds the ad. After that, the same steps show the ad in templateView and
 * start animation. The field is swapped before any view work, so the screen's reference already
 * points at the new ad when it appears.
 */
package nativead;

import android.view.View;
import android.view.animation.Animation;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.ads.nativetemplates.NativeTemplateStyle;
import com.google.android.ads.nativetemplates.TemplateView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.tordalio.oothuu.ui.v41.QuizPrepareActivity;
import com.tordalio.oothuu.ui.v41.QuizResultActivityV42;
import com.tordalio.oothuu.ui.v41.SoundQuizGamePrepareActivity;

/**
 * Shows a loaded native ad in the screen's template. Kind 4 is QuizPrepareActivity, 5
 * QuizResultActivityV42 and any other SoundQuizGamePrepareActivity; the screen keeps the ad, so that
 * an older one is destroyed here and the last one in onDestroy.
 */
public final class NativeAdLoadListener implements NativeAd.OnNativeAdLoadedListener {
    /**
     * Typed as AppCompatActivity, but the real class must match kind, or the cast in
     * onNativeAdLoaded throws ClassCastException.
     */
    public final AppCompatActivity activity;
    public final TemplateView templateView;
    /**
     * Started on every load, so a second ad replays it.
     */
    public final Animation animation;
    public final int kind;

    public NativeAdLoadListener(AppCompatActivity activity, TemplateView templateView, Animation animation, int kind) {
        this.activity = activity;
        this.templateView = templateView;
        this.animation = animation;
        this.kind = kind;
    }

    @Override
    public final void onNativeAdLoaded(NativeAd ad) {
        // For example, kind 5 stores the ad in QuizResultActivityV42.bannerAd, while any kind
        // other than 4 or 5, such as 6, falls to SoundQuizGamePrepareActivity.
        switch (kind) {
            case 4:
                QuizPrepareActivity quizPrepareActivity = (QuizPrepareActivity) activity;
                if (quizPrepareActivity.nativeAd != null) {
                    quizPrepareActivity.nativeAd.destroy();
                }
                quizPrepareActivity.nativeAd = ad;
                break;
            case 5:
                QuizResultActivityV42 quizResultActivity = (QuizResultActivityV42) activity;
                if (quizResultActivity.bannerAd != null) {
                    quizResultActivity.bannerAd.destroy();
                }
                quizResultActivity.bannerAd = ad;
                break;
            default:
                SoundQuizGamePrepareActivity soundQuizActivity = (SoundQuizGamePrepareActivity) activity;
                if (soundQuizActivity.nativeAd != null) {
                    soundQuizActivity.nativeAd.destroy();
                }
                soundQuizActivity.nativeAd = ad;
                break;
        }
        // Visibility is set on every load, so the template shows even if its layout started it
        // hidden.
        templateView.setVisibility(View.VISIBLE);
        templateView.setStyles(new NativeTemplateStyle.Builder().build());
        templateView.setNativeAd(ad);
        templateView.startAnimation(animation);
    }
}
