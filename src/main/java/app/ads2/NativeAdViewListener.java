/*
 * Renders each loaded native ad into its container via NativeAdViewInflater, first hiding the
 * placeholder label when one was supplied.
 */
package app.ads2;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.gms.ads.nativead.NativeAd;

public class NativeAdViewListener implements NativeAd.OnNativeAdLoadedListener {
    public final TextView label;
    public final ViewGroup container;

    public NativeAdViewListener(AdConfig owner, TextView label, ViewGroup container) {
        this.label = label;
        this.container = container;
    }

    @Override
    public void onNativeAdLoaded(com.google.android.gms.ads.nativead.NativeAd ad) {
        // The label is optional, so a null label skips hiding and the ad is still rendered.
        if (label != null) {
            label.setVisibility(View.GONE);
        }

        // Uses the shared static AdConfig.context rather than the constructor's owner, which is
        // discarded.
        NativeAdViewInflater nativeAdInflater = new NativeAdViewInflater(AdConfig.context);
        nativeAdInflater.populateAdmobNativeAd(ad, container);
    }
}
