// Stand-in for the Google Mobile Ads SDK LoadAdError.
package com.google.android.gms.ads;

public class LoadAdError extends AdError {
    private final ResponseInfo responseInfo = new ResponseInfo(null);

    public LoadAdError(int code, String message, String domain) {
        super(code, message, domain);
    }

    public ResponseInfo getResponseInfo() {
        return responseInfo;
    }
}
