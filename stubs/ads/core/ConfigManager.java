package ads.core;

import android.app.Activity;

import ads.analytics.AdEventSink;
import ads.mediation.AdError;
import ads.mediation.AdUnit;
import app.sequence.AdEntry;
import mediation.MediationListener;

/**
 * Stand-in for the Tapdaq SDK's mediation client, which no registry serves and whose servers are
 * an ad service. There is no ad network behind it: no ad is ever ready, every load reports
 * failure 130 through onClosed (the load-failure callback) and every show failure 200 through
 * onFailed.
 */
public class ConfigManager {
    public final ListenerManager listenerManager;
    public final AdEventSink eventSink = new AdEventSink();

    public ConfigManager(Object storage, ListenerManager listenerManager) {
        this.listenerManager = listenerManager;
    }

    public AdUnit getAdUnit(int adapterId) {
        return ListenerManager.ads.get(adapterId);
    }

    public AdUnit findAd(Object request) {
        return null;
    }

    public boolean isAdReady(Activity activity, int adType, String placement) {
        return false;
    }

    public void loadAd(Activity activity, int adType, String placement, MediationListener listener) {
        if (listener != null) listener.onClosed(new AdError(130, "Network(s) failed to load ad"));
    }

    public void loadNativeAd(Activity activity, int adType, String placement, NativeOptions options, MediationListener listener) {
        loadAd(activity, adType, placement, listener);
    }

    public void loadAdEntry(Activity activity, AdEntry entry) {
        loadAd(activity, entry.adType, entry.path, entry.source);
    }

    public void showAd(Activity activity, int adType, String placement, Object extra, MediationListener listener) {
        if (listener != null) listener.onFailed(new AdError(200, "No ad has been loaded for placement"));
    }

    public void showAdEntry(Activity activity, AdEntry entry) {
        showAd(activity, entry.adType, entry.path, null, entry.source);
    }
}
