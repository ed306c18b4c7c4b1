// Stand-in for Google Mobile Ads' AdMobAdapter: only the key under which AdRequest keeps AdMob's extras.
package com.google.ads.mediation.admob;

public class AdMobAdapter {
}
