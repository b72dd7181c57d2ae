package com.google.android.gms.ads.formats;

/** Stand-in for the Google Mobile Ads NativeCustomTemplateAd (not served): its two listeners. */
public interface NativeCustomTemplateAd {
    interface OnCustomClickListener {
        void onCustomClick(NativeCustomTemplateAd ad, String assetName);
    }

    interface OnCustomTemplateAdLoadedListener {
        void onCustomTemplateAdLoaded(NativeCustomTemplateAd ad);
    }
}
