/*
 * Google Mobile Ads listener for the secondary banner slot, working like PrimaryBannerAdListener
 * but with owner.secondaryBannerView. A load shows that view in the container, a failure empties
 * the container and calls loadFallbackBanner, and other events are ignored.
 */
package app.ads2;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

public class SecondaryBannerAdListener extends AdListener {
    public final ViewGroup container;
    public final AdConfig owner;
    public final TextView placeholder;

    public SecondaryBannerAdListener(AdConfig owner, TextView textView, ViewGroup viewGroup) {
        this.owner = owner;
        this.placeholder = textView;
        this.container = viewGroup;
    }

    @Override
    public void onAdClicked() {
    }

    @Override
    public void onAdClosed() {
    }

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        // This path needs a non-null container, whereas onAdLoaded allows a null one.
        this.container.removeAllViews();
        this.owner.loadFallbackBanner(this.container, this.placeholder);
    }

    @Override
    public void onAdLoaded() {
        if (this.placeholder != null) {
            this.placeholder.setVisibility(View.GONE);
        }
        // Nothing is added unless both container and secondaryBannerView exist.
        if (this.container != null && this.owner.secondaryBannerView != null) {
            this.container.removeAllViews();
            this.container.addView(this.owner.secondaryBannerView);
        }
    }

    @Override
    public void onAdOpened() {
    }
}
