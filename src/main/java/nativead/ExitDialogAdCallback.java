/*
 * Receives a loaded native ad, destroys the ad the activity held before, and puts the new one into
 * the exit dialog's template. It then sets counterShow, so the activity holds one live ad at a
 * time.
 */
package nativead;

import com.google.android.ads.nativetemplates.NativeTemplateStyle;
import com.google.android.ads.nativetemplates.TemplateView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.tordalio.oothuu.ui.TopUserPointActivity;

/**
 * Native ad of TopUserPointActivity's exit dialog: keeps the ad on the activity, shows it in the
 * dialog's template and sets counterShow, so leaving the screen shows the dialog first.
 */
public final class ExitDialogAdCallback implements NativeAd.OnNativeAdLoadedListener {
    public final TopUserPointActivity activity;
    public final TemplateView templateView;

    public ExitDialogAdCallback(TopUserPointActivity activity, TemplateView templateView) {
        this.activity = activity;
        this.templateView = templateView;
    }

    @Override
    public void onNativeAdLoaded(NativeAd ad) {
        // The earlier ad is destroyed before its reference is replaced, because once overwritten
        // it could no longer be freed.
        if (activity.unifiedAd != null) {
            activity.unifiedAd.destroy();
        }
        activity.unifiedAd = ad;
        templateView.setStyles(new NativeTemplateStyle.Builder().build());
        templateView.setNativeAd(ad);
        activity.counterShow = true;
    }
}
