package ads.banner;

import android.app.Activity;

import ads.analytics.AdEventSink;
import ads.eventdata.EventData;
import ads.events.AdEvent;
import ads.mediation.AdUnit;
import ads.size.AdSize;
import ads.threading.UiExecutor;
import app.ads2.AdSdkFacade;
import app.sequence.AdEntry;

/** Records the ad request and continues loading on the UI thread */
public class AdRequestTask implements Runnable {
    public final BannerView banner;
    public final AdEntry request;
    public final Activity activity;
    public final AdSize size;

    public AdRequestTask(BannerView banner, AdEntry request, Activity activity, AdSize size) {
        this.banner = banner;
        this.request = request;
        this.activity = activity;
        this.size = size;
    }

    @Override
    public void run() {
        // The entry records whatever ad requestAd found, which may be null.
        request.config = banner.loadedAd;
        final Activity activity = this.activity;
        final AdSize size = this.size;
        final AdEntry request = this.request;
        AdUnit ad = banner.loadedAd;
        // With no ad, nothing is tracked, and the AdReadyTask reports the failure. Otherwise the
        // request event is sent before the UI-thread follow-up.
        if (ad != null) {
            AdEventSink tracker = AdSdkFacade.getClient().eventSink;
            tracker.send(new AdEvent("ad_request", new EventData(request, AdEventSink.defaultData)), true);
        }
        UiExecutor.getInstance().execute(activity, new AdReadyTask(banner, activity, size, request));
    }
}
