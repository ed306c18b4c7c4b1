/*
 * Configures an AdView and starts a banner request when run, with variant choosing the request
 * form. Every branch sets the ad unit id from the AdLoader config and a size, then calls loadAd.
 * Variant 0 sends a plain request and attaches an AdLoadAdapter that animates the view on load.
 * Variant 1 asks for a collapsible banner anchored at the bottom, and any other value asks for one
 * at the top.
 */
package ads.loader;

import com.google.android.gms.ads.AdSize;


import app.util.StringUtils;

import android.os.Build;
import android.os.Bundle;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.ads.mediation.admob.AdMobAdapter;

import app.util2.AdLoader;

public final class AdViewLoader implements Runnable {
    /**
     * 0 means a plain request with the load animation, 1 means collapsible at the bottom, and any
     * other value means collapsible at the top.
     */
    public final int variant;
    public final AdLoader adConfig;
    public final AdView adView;
    public final AdSize adSize;

    public AdViewLoader(AdLoader adConfig, AdView view, int variant) {
        this.variant = variant;
        this.adConfig = adConfig;
        this.adView = view;
        // A null size makes run pick the size by API level instead.
        this.adSize = null;
    }

    @Override
    public final void run() {
        switch (variant) {
            case 0:
                {
                    AdLoader config = this.adConfig;
                    String adUnitId = config.adUnitId;
                    AdView view = this.adView;
                    view.setAdUnitId(adUnitId);
                    AdSize size = this.adSize;
                    if (size != null) {
                        view.setAdSize(size);
                    } else if (Build.VERSION.SDK_INT >= 30) {
                        view.setAdSize(AdLoader.getAdaptiveAdSize(config));
                    } else {
                        view.setAdSize(AdSize.BANNER);
                    }
                    view.loadAd(new AdRequest.Builder().build());
                    // The listener is attached only in this branch, so only variant 0 starts
                    // adConfig's animation after a successful load.
                    view.setAdListener(new AdLoadAdapter(this, 1));
                    return;
                }
            case 1:
                {
                    AdLoader config = this.adConfig;
                    String adUnitId = config.adUnitId;
                    AdView view = this.adView;
                    view.setAdUnitId(adUnitId);
                    AdSize size = this.adSize;
                    if (size != null) {
                        view.setAdSize(size);
                    } else if (Build.VERSION.SDK_INT >= 30) {
                        view.setAdSize(AdLoader.getAdaptiveAdSize(config));
                    } else {
                        view.setAdSize(AdSize.BANNER);
                    }
                    // The collapsible setting travels as an AdMob network extras bundle; this
                    // branch asks for bottom and the default branch for top.
                    Bundle bundle = StringUtils.bundleOf("collapsible", "bottom");
                    view.loadAd(new AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter.class, bundle).build());
                    return;
                }
            default:
                {
                    AdLoader config = this.adConfig;
                    String adUnitId = config.adUnitId;
                    AdView view = this.adView;
                    view.setAdUnitId(adUnitId);
                    AdSize size = this.adSize;
                    if (size != null) {
                        view.setAdSize(size);
                    } else if (Build.VERSION.SDK_INT >= 30) {
                        view.setAdSize(AdLoader.getAdaptiveAdSize(config));
                    } else {
                        view.setAdSize(AdSize.BANNER);
                    }
                    Bundle bundle = StringUtils.bundleOf("collapsible", "top");
                    view.loadAd(new AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter.class, bundle).build());
                    return;
                }
        }
    }

    /**
     * Fixes variant 0, so a caller that passes a size always gets the plain request with the
     * animation listener.
     */
    public AdViewLoader(AdLoader adConfig, AdView adView, AdSize adSize) {
        this.variant = 0;
        this.adConfig = adConfig;
        this.adView = adView;
        this.adSize = adSize;
    }
}
