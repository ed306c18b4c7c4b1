/*
 * One AdListener class serves several owners, and variant decides both how owner is cast and what
 * a load result does. For variants 2 and 3, a failed load resets flags and widgets on the owning
 * activity. For variants 0 and 1, a successful load starts a banner animation; every other success
 * only calls the base listener.
 */
package ads.loader;

import app.util2.AdLoader;

import com.google.android.gms.ads.LoadAdError;

import android.view.View;
import android.view.animation.Animation;

import com.tordalio.oothuu.ui.TopUserPointActivity;
import com.tordalio.oothuu.ui.V2.FindImageGameResultActivity;

public final class AdLoadAdapter extends com.google.android.gms.ads.AdListener {
    /**
     * Selects the branch in both callbacks. owner must be of the type that branch casts to, or the
     * cast throws ClassCastException.
     */
    public final int variant;
    public final Object owner;

    public AdLoadAdapter(Object owner, int variant) {
        super();
        this.variant = variant;
        this.owner = owner;
    }

    @Override
    public void onAdFailedToLoad(LoadAdError error) {
        switch (variant) {
            case 2:
                ((TopUserPointActivity) this.owner).counterShow = false;
                return;
            case 3:
                {
                    FindImageGameResultActivity activity = (FindImageGameResultActivity) this.owner;
                    activity.adLoaded = false;
                    activity.iconLarge.setEnabled(true);
                    // Hiding the progress bar and re-enabling the icon lets the
                    // user carry on without the ad.
                    activity.progressBar.setVisibility(View.GONE);
                    return;
                }
            default:
                return;
        }
    }

    @Override
    public void onAdLoaded() {
        switch (variant) {
            case 0:
                {
                    super.onAdLoaded();
                    AdLoader task = (AdLoader) owner;
                    task.adView.startAnimation(task.animation);
                    return;
                }
            case 1:
                {
                    super.onAdLoaded();
                    AdViewLoader loader = (AdViewLoader) owner;
                    // AdViewLoader builds this adapter with variant 1, so the animation comes from
                    // its AdLoader config. A null animation just skips the start.
                    Animation animation = loader.adConfig.animation;
                    if (animation != null) {
                        loader.adView.startAnimation(animation);
                    }
                    return;
                }
            default:
                super.onAdLoaded();
                return;
        }
    }
}
