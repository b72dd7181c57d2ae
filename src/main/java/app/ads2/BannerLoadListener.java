/*
 * Mediation listener for banner load failures. onClosed formats the error's code and message, plus
 * each child error under its key, into one string. It then clears the host's bannerLoading flag
 * and asks the host for the next banner. The constructor keeps only the AdConfig and ignores its
 * view arguments.
 */
package app.ads2;

import android.view.ViewGroup;
import android.widget.TextView;

import ads.banner.BannerView;
import ads.mediation.AdError;
import mediation.EmptyMediationListener;

import java.util.Locale;

public class BannerLoadListener extends EmptyMediationListener {
    public final AdConfig adHost;


    public BannerLoadListener(AdConfig owner, TextView textView, ViewGroup viewGroup, BannerView bannerView) {
        this.adHost = owner;
    }

    @Override
    public void onClosed(AdError adError) {
        String str = String.format(Locale.ENGLISH, "didFailToLoad: %d - %s", Integer.valueOf(adError.code), adError.message);
        // children maps each key to a list of child errors; a key whose list is null throws
        // NullPointerException here.
        for (String next : adError.children.keySet()) {
            for (AdError child : adError.children.get(next)) {
                String format = String.format(Locale.ENGLISH, "%s - %d: %s", next, Integer.valueOf(child.code), child.message);
                str = str.concat("\n ").concat(format);
            }
        }
        this.adHost.bannerLoading = false;
        this.adHost.loadNextBanner();
    }

    @Override
    public void onShown(AdError adError) {
    }
}
