/*
 * Callback that BannerView.loadAdapters passes to AdapterManager.load; on failure it hands the
 * error straight to its listener. For banners that listener is always a RefreshTask, built either
 * in LoadBannerTask or on a refresh tick.
 */
package ads.banner;

import android.app.Activity;

import ads.core.AdapterManager;
import ads.mediation.AdError;
import ads.size.AdSize;
import app.ads2.AdSdkFacade;
import mediation.MediationListener;

/** Forwards adapter load failures to the listener */
public class AdapterCallback implements AdapterManager.Callback {
    public final BannerView banner;
    public final MediationListener listener;
    public final AdSize size;
    public final Activity activity;

    public AdapterCallback(BannerView banner, MediationListener listener, AdSize size, Activity activity) {
        this.banner = banner;
        this.listener = listener;
        this.size = size;
        this.activity = activity;
    }

    @Override
    public void onFailed(AdError error) {
        // No retry or fallback happens here; any next step is left to the listener.
        AdSdkFacade.notifyAdFailedToLoad(listener, error);
    }
}
