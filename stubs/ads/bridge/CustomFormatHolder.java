package ads.bridge;

import com.google.android.gms.ads.nativead.NativeCustomFormatAd;

/**
 * Stand-in for the Google Mobile Ads NativeCustomFormatAd listener holder (not served): keeps the load and click
 * listeners; no ad is wrapped, the ads SDK is not rebuilt.
 */
public final class CustomFormatHolder {
    public NativeCustomFormatAd.OnCustomFormatAdLoadedListener loadedListener;
    public NativeCustomFormatAd.OnCustomClickListener clickListener;

    public static NativeCustomFormatAd wrapAd(CustomFormatHolder holder, AdDataParcel adData) {
        return null;
    }
}
