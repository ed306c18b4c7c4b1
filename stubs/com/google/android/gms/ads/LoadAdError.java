// Stand-in for Google Mobile Ads' LoadAdError (the stand-in ads fail to load only without an ad unit).
package com.google.android.gms.ads;

public class LoadAdError extends AdError {
    public final ResponseInfo responseInfo;

    public LoadAdError(int code, String message, String domain, ResponseInfo responseInfo) {
        super(code, message, domain);
        this.responseInfo = responseInfo;
    }

    public ResponseInfo getResponseInfo() {
        return responseInfo;
    }
}
