// Stand-in for the legacy Google Ads AdRequest (com.google.ads): only its ErrorCode values.
package com.google.ads;

public final class AdRequest {
    public enum ErrorCode {
        INVALID_REQUEST,
        NO_FILL,
        NETWORK_ERROR,
        INTERNAL_ERROR
    }
}
