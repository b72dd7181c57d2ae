package ads.bridge;

import com.google.android.gms.ads.formats.NativeCustomTemplateAd;

/**
 * Stand-in for the Google Mobile Ads NativeCustomTemplateAd listener holder (not served): keeps the load and click
 * listeners; no ad is wrapped, the ads SDK is not rebuilt.
 */
public final class CustomTemplateHolder {
    public NativeCustomTemplateAd.OnCustomTemplateAdLoadedListener loadedListener;
    public NativeCustomTemplateAd.OnCustomClickListener clickListener;

    public static NativeCustomTemplateAd wrapAd(CustomTemplateHolder holder, AdDataParcel adData) {
        return null;
    }
}
