/*
 * Every load method ends in addAdView, which stores the activity, container, unit id and animation
 * in the fields and replaces the container's content with a new AdView, and then posts an
 * AdViewLoader to the container. The overloads differ only in the defaults they pass: animation id
 * 0, a null size for the adaptive form, or the ints 2 and 1 for the top and bottom forms. Each
 * load overwrites the fields, so they describe only the latest banner. getAdaptiveAdSize reads
 * them, so it only works after a load call.
 */
package app.util2;

import android.app.Activity;
import android.util.DisplayMetrics;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import ads.loader.AdViewLoader;

/**
 * Banner ads of the screens: each load puts a new AdView into the container and loads it once the
 * container is laid out (AdViewLoader), in the size given or, with none, as an adaptive banner of
 * the container's width. An animation resource other than 0 plays when the banner has loaded.
 */
public class AdLoader {
    public Activity activity;
    public FrameLayout container;
    public AdView adView;
    public String adUnitId;
    public Animation animation;

    public AdLoader() {
    }

    // flags is the mask of the constructor's default arguments; every caller passes 10
    public AdLoader(int flags) {
    }

    /**
     * addAdView has to run first, because the AdViewLoader is built from this.adView, which holds
     * the new view only after that call; swapping the two lines would hand it the previous banner,
     * or null on the first load.
     */
    public void loadAnimatedBanner(Activity activity, FrameLayout container, AdSize adSize, String adUnitId, int animationId) {
        addAdView(activity, container, adUnitId, animationId);
        container.post(new AdViewLoader(this, adView, adSize));
    }

    public void loadBanner(Activity activity, FrameLayout container, AdSize adSize, String adUnitId) {
        loadAnimatedBanner(activity, container, adSize, adUnitId, 0);
    }

    public void loadAdaptiveBanner(Activity activity, FrameLayout container, String adUnitId) {
        loadAnimatedBanner(activity, container, null, adUnitId, 0);
    }

    // collapsible adaptive banners, anchored at the top or at the bottom
    public void loadTopAdaptiveBanner(Activity activity, FrameLayout container, String adUnitId) {
        addAdView(activity, container, adUnitId, 0);
        // The int form of AdViewLoader is used here in place of a size; the top form passes 2 and
        // the bottom form 1.
        container.post(new AdViewLoader(this, adView, 2));
    }

    public void loadBottomAdaptiveBanner(Activity activity, FrameLayout container, String adUnitId) {
        addAdView(activity, container, adUnitId, 0);
        container.post(new AdViewLoader(this, adView, 1));
    }

    public void loadBanner(Activity activity, FrameLayout container, AdSize adSize, String adUnitId, int animationId) {
        loadAnimatedBanner(activity, container, adSize, adUnitId, animationId);
    }

    public void loadBannerWithAnimation(Activity activity, FrameLayout container, AdSize adSize, String adUnitId, int animationId) {
        loadAnimatedBanner(activity, container, adSize, adUnitId, animationId);
    }

    public void load(Activity activity, FrameLayout container, AdSize adSize, String adUnitId) {
        loadAnimatedBanner(activity, container, adSize, adUnitId, 0);
    }

    public void loadBanner(Activity activity, FrameLayout container, String adUnitId) {
        loadAdaptiveBanner(activity, container, adUnitId);
    }

    public void loadAdaptive(Activity activity, FrameLayout container, String adUnitId) {
        loadAdaptiveBanner(activity, container, adUnitId);
    }

    /**
     * Goes to the top form; loadSecondBannerAd below goes to the bottom one.
     */
    public void loadBannerAd(Activity activity, FrameLayout container, String adUnitId) {
        loadTopAdaptiveBanner(activity, container, adUnitId);
    }

    public void loadSecondBannerAd(Activity activity, FrameLayout container, String adUnitId) {
        loadBottomAdaptiveBanner(activity, container, adUnitId);
    }

    /**
     * The container width in pixels is turned into dp for the SDK. A width of 0 means the
     * container is not laid out yet, so the screen width is used instead. For example, 1080 px at
     * density 2.75 gives 392.7, which the cast cuts down to 392.
     */
    public static AdSize getAdaptiveAdSize(AdLoader loader) {
        DisplayMetrics metrics = loader.activity.getResources().getDisplayMetrics();
        float widthPixels = loader.container.getWidth();
        if (widthPixels == 0) {
            widthPixels = metrics.widthPixels;
        }
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(loader.activity, (int) (widthPixels / metrics.density));
    }

    public void addAdView(Activity activity, FrameLayout container, String adUnitId, int animationId) {
        this.activity = activity;
        this.container = container;
        this.adUnitId = adUnitId;
        this.animation = animationId == 0 ? null : AnimationUtils.loadAnimation(activity, animationId);
        this.adView = new AdView(activity);
        // Clearing first keeps a single AdView in the container, so repeated loads replace the
        // banner instead of stacking banners.
        container.removeAllViews();
        container.addView(adView);
    }
}
