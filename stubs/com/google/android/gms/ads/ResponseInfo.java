// Stand-in for Google Mobile Ads' ResponseInfo: every stand-in ad is served by the AdMob network.
package com.google.android.gms.ads;

public class ResponseInfo {
    public String getMediationAdapterClassName() {
        return "com.google.ads.mediation.admob.AdMobAdapter";
    }
}
