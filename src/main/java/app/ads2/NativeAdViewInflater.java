/*
 * Shows a native ad as one plain TextView holding its headline, built with the stored context; the
 * banner variant reuses the same layout, so both look alike.
 */
package app.ads2;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.gms.ads.nativead.NativeAd;

/**
 * Puts a loaded native ad into its container, replacing what the container held.
 */
public class NativeAdViewInflater {
    public final Context context;

    public NativeAdViewInflater(Context context) {
        this.context = context;
    }

    public void populateAdmobNativeAd(NativeAd nativeAd, ViewGroup container) {
        TextView headline = new TextView(context);
        headline.setText(nativeAd.getHeadline());
        // Clearing first means repeated calls leave only the latest headline in the container.
        container.removeAllViews();
        container.addView(headline);
    }

    public void populateGoogleBannerAd(NativeAd nativeAd, ViewGroup container) {
        populateAdmobNativeAd(nativeAd, container);
    }
}
