/*
 * Hides a native ad template view once its ad fails to load, so a failed ad leaves no blank slot
 * in the layout. The listener is built with the view and a mode number and is given to the ad
 * loader as its callback.
 */
package listeners;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

import android.view.View;

import com.google.android.ads.nativetemplates.TemplateView;

// Hides the native ad template when the ad fails to load
public final class AdFailedListener extends AdListener {
    public final int mode;
    public final TemplateView templateView;

    public AdFailedListener(TemplateView templateView, int mode) {
        this.mode = mode;
        this.templateView = templateView;
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError loadAdError) {
        // Every branch, default included, sets GONE, so any mode value, negative or above 8, gives
        // the same result. GONE also frees the view's layout space, which INVISIBLE would keep.
        switch (mode) {
            case 0:
                templateView.setVisibility(View.GONE);
                return;
            case 1:
                templateView.setVisibility(View.GONE);
                return;
            case 2:
                templateView.setVisibility(View.GONE);
                return;
            case 3:
                templateView.setVisibility(View.GONE);
                return;
            case 4:
                templateView.setVisibility(View.GONE);
                return;
            case 5:
                templateView.setVisibility(View.GONE);
                return;
            case 6:
                templateView.setVisibility(View.GONE);
                return;
            case 7:
                templateView.setVisibility(View.GONE);
                return;
            case 8:
                templateView.setVisibility(View.GONE);
                return;
            default:
                templateView.setVisibility(View.GONE);
                return;
        }
    }
}
