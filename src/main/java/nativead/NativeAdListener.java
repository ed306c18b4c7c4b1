/*
 * Handles a loaded native ad for AdActivityV31: it destroys the ad held before, stores the new one
 * in adView, shows the template with default styles, and can start an animation.
 */
package nativead;

import android.view.View;
import android.view.animation.AnimationUtils;

import com.google.android.ads.nativetemplates.NativeTemplateStyle;
import com.google.android.ads.nativetemplates.TemplateView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.tordalio.oothuu.ui.AdActivityV31;

/**
 * Shows a loaded native ad of AdActivityV31 in its template, sliding it in with the animation
 * resource animationId when that is not 0. The activity keeps the ad so that onDestroy frees it.
 */
public final class NativeAdListener implements NativeAd.OnNativeAdLoadedListener {
    public final AdActivityV31 activity;
    public final TemplateView template;
    public final int animationId;

    public NativeAdListener(AdActivityV31 activity, TemplateView template, int animationId) {
        this.activity = activity;
        this.template = template;
        this.animationId = animationId;
    }

    @Override
    public void onNativeAdLoaded(NativeAd ad) {
        // Only one ad is held at a time; the old one is destroyed before the reference is
        // overwritten.
        if (activity.adView != null) {
            activity.adView.destroy();
        }
        activity.adView = ad;
        template.setVisibility(View.VISIBLE);
        template.setStyles(new NativeTemplateStyle.Builder().build());
        template.setNativeAd(ad);
        // 0 means no animation; passing 0 to AnimationUtils.loadAnimation would throw
        // Resources.NotFoundException.
        if (animationId != 0) {
            template.startAnimation(AnimationUtils.loadAnimation(activity, animationId));
        }
    }
}
