/*
 * Handles a loaded native ad for FindImageGameResultActivity. The previous ad is destroyed and the
 * new one is stored on the activity, then rendered into the template found under adRoot. Only
 * after that does the screen mark adLoaded, enable iconLarge and hide its progress bar.
 */
package nativead;

import android.view.View;

import com.google.android.ads.nativetemplates.NativeTemplateStyle;
import com.google.android.ads.nativetemplates.TemplateView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.tordalio.oothuu.R;
import com.tordalio.oothuu.ui.V2.FindImageGameResultActivity;

/**
 * Native ad of the find-the-pair result screen: it goes into the result dialog's template, and
 * the close icon, which opens that dialog, becomes usable.
 */
public final class NativeAdCallback implements NativeAd.OnNativeAdLoadedListener {
    public final FindImageGameResultActivity activity;
    public final View adRoot;
    public final int kind;
    public final boolean shown;

    public NativeAdCallback(FindImageGameResultActivity activity, View adRoot, int kind, boolean shown) {
        this.activity = activity;
        this.adRoot = adRoot;
        this.kind = kind;
        this.shown = shown;
    }

    @Override
    public final void onNativeAdLoaded(NativeAd ad) {
        FindImageGameResultActivity act = this.activity;
        if (act.nativeAd != null) {
            act.nativeAd.destroy();
        }
        act.nativeAd = ad;
        // The template is looked up under adRoot on each load, so adRoot must contain a view with
        // id template_view, or the next calls fail on null.
        TemplateView template = adRoot.findViewById(R.id.template_view);
        template.setVisibility(View.VISIBLE);
        template.setStyles(new NativeTemplateStyle.Builder().build());
        template.setNativeAd(ad);
        // adLoaded and the enabled icon are set only after setNativeAd, so a tap on the icon finds
        // the template already filled.
        act.adLoaded = true;
        act.iconLarge.setEnabled(true);
        act.progressBar.setVisibility(View.GONE);
    }
}
