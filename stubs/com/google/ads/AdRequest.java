package com.google.ads;

/** Stand-in for the legacy Google Mobile Ads AdRequest (not served): its error codes. */
public final class AdRequest {
    public enum ErrorCode {
        INVALID_REQUEST, NO_FILL, NETWORK_ERROR, INTERNAL_ERROR
    }
}
