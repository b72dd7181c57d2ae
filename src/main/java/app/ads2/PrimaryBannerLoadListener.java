/*
 * Mediation listener whose onClosed handles a load failure: it builds a message from the error and
 * its children, clears the host's adLoading flag and calls loadNextAd. Only the AdConfig argument
 * is kept.
 */
package app.ads2;

import android.view.ViewGroup;
import android.widget.TextView;

import java.util.Locale;

import ads.mediation.AdError;
import mediation.EmptyMediationListener;

public class PrimaryBannerLoadListener extends EmptyMediationListener {
    public final AdConfig adHost;

    public PrimaryBannerLoadListener(AdConfig owner, TextView textView, ViewGroup viewGroup) {
        this.adHost = owner;
    }

    @Override
    public void onClosed(AdError adError) {
        String str = String.format(Locale.ENGLISH, "didFailToLoad: %d - %s", Integer.valueOf(adError.code), adError.message);
        for (String next : adError.children.keySet()) {

            for (AdError child : adError.children.get(next)) {

                String format = String.format(Locale.ENGLISH, "%s - %d: %s", next, Integer.valueOf(child.code), child.message);
                str = str.concat("\n ").concat(format);
            }
        }
        // Unlike BannerLoadListener, this uses the host's adLoading and loadNextAd rather than the
        // banner pair.
        this.adHost.adLoading = false;
        this.adHost.loadNextAd();
    }
}
