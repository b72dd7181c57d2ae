/*
 * Banner listener that asks the owning AdConfig to load a fallback into the same container and
 * label when the banner fails to load; clicks are ignored.
 */
package app.ads2;

import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

public class BannerAdFallbackListener extends AdListener {
    public final AdConfig owner;
    public final ViewGroup container;
    public final TextView label;

    public BannerAdFallbackListener(AdConfig owner, ViewGroup container, TextView label) {
        this.owner = owner;
        this.container = container;
        this.label = label;
    }

    @Override
    public void onAdClicked() {
    }

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        // The load error is not inspected, so any failure leads to the fallback.
        owner.loadFallback(container, label);
    }
}
