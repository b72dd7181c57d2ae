/*
 * Checks whether the banner found an ad after a request; it is queued on UiExecutor by
 * AdRequestTask. When loadedAd is null, it reports failure code 1000 to the banner's current
 * refresh task rather than to the caller's listener.
 */
package ads.banner;

import android.app.Activity;

import ads.mediation.AdError;
import ads.size.AdSize;
import app.ads2.AdSdkFacade;
import app.sequence.AdEntry;

/** Runs after an ad request; reports a failure when no ad was found */
public class AdReadyTask implements Runnable {
    public final BannerView banner;
    public final Activity activity;
    public final AdSize size;
    public final AdEntry request;

    public AdReadyTask(BannerView banner, Activity activity, AdSize size, AdEntry request) {
        this.banner = banner;
        this.activity = activity;
        this.size = size;
        this.request = request;
    }

    @Override
    public void run() {
        // requestAd sets loadedAd before either task is queued, so a non-null value here means an
        // ad was found.
        if (banner.loadedAd != null) {
            String.format("Load Banner for: %s", banner.loadedAd.adapterInfo.name);
        } else {
            AdSdkFacade.notifyAdFailedToLoad(banner.refreshTask, new AdError(1000, "Failed to load ad"));
        }
    }
}
