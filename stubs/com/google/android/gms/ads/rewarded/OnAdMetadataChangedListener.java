// Stand-in for Google Mobile Ads' OnAdMetadataChangedListener.
package com.google.android.gms.ads.rewarded;

public interface OnAdMetadataChangedListener {
    void onAdMetadataChanged();
}
