/*
 * When a native ad loads, hides the tip text if there is one and fills the center container
 * through a NativeAdViewInflater built on the static AdConfig.activity. The owner argument is not
 * kept.
 */
package app.ads2;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.gms.ads.nativead.NativeAd;

public class PrimaryNativeAdListener implements NativeAd.OnNativeAdLoadedListener {
    public final ViewGroup center;
    public final TextView tip;

    public PrimaryNativeAdListener(AdConfig owner, TextView textView, ViewGroup viewGroup) {
        this.tip = textView;
        this.center = viewGroup;
    }

    @Override
    public void onNativeAdLoaded(NativeAd nativeAd) {
        if (this.tip != null) {
            this.tip.setVisibility(View.GONE);
        }
        // AdConfig.activity must be set before an ad arrives.
        new NativeAdViewInflater(AdConfig.activity).populateGoogleBannerAd(nativeAd, this.center);
    }
}
