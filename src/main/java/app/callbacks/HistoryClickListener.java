/*
 * Handles clicks on the two ad-close controls of ResultActivityWithHistory, selected by kind. The
 * first click while adInFlight is false swaps the control's icon, sets adInFlight and removes the
 * ad: kind 0 hides the native template and any other kind clears the banner container. A click
 * while the flag is already true calls loadResultAd instead.
 */
package app.callbacks;

import android.view.View;

import com.google.android.ads.nativetemplates.TemplateView;
import com.tordalio.oothuu.R;
import com.tordalio.oothuu.ui.ResultActivityWithHistory;

public final class HistoryClickListener implements View.OnClickListener {
    public final ResultActivityWithHistory history;

    public HistoryClickListener(ResultActivityWithHistory resultActivityWithHistory, int i) {
        this.kind=i;
        this.history=resultActivityWithHistory;
    }
    /**
     * 0 selects the native template control; any other value selects the banner container control.
     */
    public final int kind;

    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 0 -> {
                if (!history.adInFlight) {
                    history.closeAdImage.setImageDrawable(
                            history.getApplicationContext().getDrawable(
                                    R.drawable.ic_baseline_cancel_red));
                    history.adInFlight = true;
                    TemplateView smallNativeAd = history.findViewById(R.id.template_view);
                    // GONE also frees the view's layout space, unlike INVISIBLE.
                    smallNativeAd.setVisibility(View.GONE);
                } else {
                    history.loadResultAd();
                }
            }
            default -> {
                if (!history.adInFlight) {
                    history.hideAdImage.setImageDrawable(
                            history.getApplicationContext().getDrawable(
                                    R.drawable.ic_baseline_cancel_red));
                    history.adInFlight = true;
                    history.adContainer.removeAllViews();
                } else {
                    history.loadResultAd();
                }
            }
        }

    }
}
