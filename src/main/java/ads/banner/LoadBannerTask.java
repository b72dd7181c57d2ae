/*
 * Restarts a banner load on the UI executor: it resets the view, marks it LOADING and starts the
 * adapters with a new RefreshTask as their listener.
 */
package ads.banner;

import android.app.Activity;

import java.util.List;

import ads.mediation.AdUnit;
import ads.size.AdSize;
import mediation.MediationListener;

/** Run on the UI thread to load the banner */
public class LoadBannerTask implements Runnable {
    public final BannerView banner;
    public final Activity activity;
    public final AdSize size;
    public final MediationListener listener;
    public final String placement;
    public final List<AdUnit> adapters;

    public LoadBannerTask(BannerView banner, Activity activity, AdSize size,
                          MediationListener listener, String placement, List<AdUnit> adapters) {
        this.banner = banner;
        this.activity = activity;
        this.size = size;
        this.listener = listener;
        this.placement = placement;
        this.adapters = adapters;
    }

    @Override
    public void run() {
        // destroy cancels the old timer and clears the previous ad, but it also sets DESTROYED, so
        // the state must be overwritten right after.
        BannerView.destroy(banner);
        banner.state = BannerView.ViewState.LOADING;
        // Created here so its Handler binds to this thread's looper; it wraps the caller's
        // listener.
        banner.refreshTask = banner.new RefreshTask(activity, size, listener);
        BannerView.loadAdapters(banner, activity, placement, size, adapters, banner.refreshTask);
    }
}
