package app.ads2;

import android.view.ViewGroup;
import android.widget.TextView;

import ads.banner.BannerView;
import ads.mediation.AdError;
import mediation.EmptyMediationListener;

import java.util.Locale;

/**
 * Mediation listener for the fallback banner; a failed load moves on to the next banner.
 */
public class BannerLoadListener extends EmptyMediationListener {
    public final AdConfig adHost;


    public BannerLoadListener(AdConfig AdConfig, TextView textView, ViewGroup viewGroup, BannerView bannerView) {
        this.adHost = AdConfig;
    }

    @Override
    public void onClosed(AdError adError) {
        String str = String.format(Locale.ENGLISH, "didFailToLoad: %d - %s", Integer.valueOf(adError.code), adError.message);
        for (String next : adError.children.keySet()) {
            for (AdError adError2 : adError.children.get(next)) {
                String format = String.format(Locale.ENGLISH, "%s - %d: %s", next, Integer.valueOf(adError2.code), adError2.message);
                str = str.concat("\n ").concat(format);
            }
        }
        // Clear the loading flag, then advance to the next banner.
        this.adHost.bannerLoading = false;
        this.adHost.loadNextBanner();
    }

    @Override
    public void onShown(AdError adError) {
    }
}
