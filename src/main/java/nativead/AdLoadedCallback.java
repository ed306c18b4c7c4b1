/*
 * Takes each native ad loaded for OldUserActivity, swaps it into the activity's adView field, and
 * shows it in the given TemplateView with default styles, then plays the given animation.
 */
package nativead;

import android.view.View;
import android.view.animation.Animation;

import com.google.android.ads.nativetemplates.NativeTemplateStyle;
import com.google.android.ads.nativetemplates.TemplateView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.tordalio.oothuu.ui.v41.OldUserActivity;

/**
 * Bottom native ad of OldUserActivity: keeps the ad on the activity (onDestroy destroys it) and
 * shows it in the template with the slide animation.
 */
public final class AdLoadedCallback implements NativeAd.OnNativeAdLoadedListener {
    public final OldUserActivity activity;
    public final TemplateView templateView;
    public final Animation animation;
    public final int kind;

    public AdLoadedCallback(OldUserActivity activity, TemplateView templateView, Animation animation, int kind) {
        this.activity = activity;
        this.templateView = templateView;
        this.animation = animation;
        this.kind = kind;
    }

    @Override
    public void onNativeAdLoaded(NativeAd ad) {
        // The previous ad is destroyed before the new one replaces it, so a second load does not
        // leave the first ad alive with nothing referring to it.
        if (activity.adView != null) {
            activity.adView.destroy();
        }
        activity.adView = ad;
        templateView.setVisibility(View.VISIBLE);
        templateView.setStyles(new NativeTemplateStyle.Builder().build());
        templateView.setNativeAd(ad);
        // The animation starts only after the view is visible and holds the ad.
        templateView.startAnimation(animation);
    }
}
