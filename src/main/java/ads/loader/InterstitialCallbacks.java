/*
 * Events an interstitial owner receives; InterstitialLoadCallback calls onAdReady and onAdFailed
 * on it.
 */
package ads.loader;

public interface InterstitialCallbacks {
    void onAdClosed();

    void onAdFailed();

    void onAdReady();

    void refresh();
}
