package com.google.android.gms.ads.nativead;

/** Stand-in for the Google Mobile Ads NativeCustomFormatAd (not served): its two listeners. */
public interface NativeCustomFormatAd {
    interface OnCustomClickListener {
        void onCustomClick(NativeCustomFormatAd ad, String assetName);
    }

    interface OnCustomFormatAdLoadedListener {
        void onCustomFormatAdLoaded(NativeCustomFormatAd ad);
    }
}
