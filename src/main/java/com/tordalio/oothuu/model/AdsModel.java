/*
 * Groups the ad unit settings by format: banner, interstitial, native and rewarded.
 */
package com.tordalio.oothuu.model;

public class AdsModel {
    public BannerModel banner;
    public InterstitialModel inter;
    public NativeModel nativeModel;
    public RewardedModel reward;
}
