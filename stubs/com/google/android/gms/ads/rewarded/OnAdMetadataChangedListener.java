package com.google.android.gms.ads.rewarded;

/** Stand-in for the Google Mobile Ads OnAdMetadataChangedListener (not served). */
public interface OnAdMetadataChangedListener {
    void onAdMetadataChanged();
}
