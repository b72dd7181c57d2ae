package com.google.android.gms.ads;

import ads.bridge.AdErrorParcel;

/** Stand-in for the Google Mobile Ads AdError (not served): code, message and domain of an ad error. */
public class AdError {
    private final int code;
    private final String message;
    private final String domain;

    public AdError(int code, String message, String domain) {
        this.code = code;
        this.message = message;
        this.domain = domain;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    /** The error as a parcel for the remote side. */
    public final AdErrorParcel zza() {
        return new AdErrorParcel(code, message, domain);
    }
}
