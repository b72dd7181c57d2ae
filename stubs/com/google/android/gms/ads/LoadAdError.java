// Stand-in for Google Mobile Ads' LoadAdError: the error a stand-in load hands to the failure callback.
package com.google.android.gms.ads;

public class LoadAdError extends AdError {
    public LoadAdError(int code, String message, String domain) {
        super(code, message, domain);
    }
}
