/*
 * Callback passed to the Google Mobile Ads SDK, which calls onInitializationComplete once the SDK
 * finishes starting up. It holds a mode number set in the constructor and does nothing with the
 * status it receives.
 */
package app.ui.listener;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public final class AdsInitListener implements OnInitializationCompleteListener {

    public final int mode;

    public AdsInitListener(int mode) {
        this.mode = mode;
    }

    private final void onPrimaryComplete(InitializationStatus status) {}

    private final void onSecondaryComplete(InitializationStatus status) {}

    @Override
    public final void onInitializationComplete(InitializationStatus status) {
        // The initialization result is not used in either mode.
    }
}
