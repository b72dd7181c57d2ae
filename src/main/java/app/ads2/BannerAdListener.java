/*
 * Banner listener that hands the container and label to the owner's fallback loader whenever the
 * banner fails to load; clicks do nothing.
 */
package app.ads2;

import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

public class BannerAdListener extends AdListener {
    public final AdConfig owner;
    public final ViewGroup container;
    public final TextView label;

    public BannerAdListener(AdConfig owner, ViewGroup container, TextView label) {
        this.owner = owner;
        this.container = container;
        this.label = label;
    }

    @Override
    public void onAdClicked() {
    }

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        // Every failure, whatever its code, triggers the fallback.
        owner.loadFallback(container, label);
    }
}
