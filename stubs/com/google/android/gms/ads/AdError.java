// Stand-in for Google Mobile Ads' AdError (play-services-ads is not served): an error code, message and domain.
package com.google.android.gms.ads;

import ads.bridge.AdErrorParcel;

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

    public String getDomain() {
        return domain;
    }

    /** The error as a parcel for the remote side (zza is the SDK's own name). */
    public final AdErrorParcel zza() {
        return new AdErrorParcel(code, message, domain);
    }
}
