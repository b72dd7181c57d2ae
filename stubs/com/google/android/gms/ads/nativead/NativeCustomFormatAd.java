// Stand-in for Google Mobile Ads' NativeCustomFormatAd: the type and its click listener.
package com.google.android.gms.ads.nativead;

public interface NativeCustomFormatAd {
    interface OnCustomClickListener {
        void onCustomClick(NativeCustomFormatAd ad, String assetName);
    }
}
