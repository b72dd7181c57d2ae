// Stand-in for Google Mobile Ads' NativeCustomTemplateAd: the type and its click listener.
package com.google.android.gms.ads.formats;

public interface NativeCustomTemplateAd {
    interface OnCustomClickListener {
        void onCustomClick(NativeCustomTemplateAd ad, String assetName);
    }
}
