/*
 * Runs after a successful initialisation: it notifies the adapter, then, if the SDK client has an
 * event sink, compares the stored app version with the installed one. On a change it tracks an
 * app_update event carrying the previously stored version and plugin tools value, then saves the
 * installed version.
 */
package mediation;

import android.content.Context;

import app.ads2.AdSdkFacade;
import ads.analytics.AdEventSink;
import storage.PrefsStore;
import utils.VersionUtils;
import ads.events.AdEvent;
import payloads.EventPayload;

public class AppVersionUpdateTask implements Runnable {

    public final MediationAdapter adapter;
    public final Context context;

    @Override
    public void run() {
        adapter.onInitialised();
        AdEventSink tracker = AdSdkFacade.getClient().eventSink;
        if (tracker != null) {
            PrefsStore store = new PrefsStore(context);
            String versionName = store.get("app_version");
            String versionCode = VersionUtils.currentAppVersion(context);
            String pluginTools = store.get("plugin_tools");
            // Report an update when the stored version differs from the installed one
            boolean hasAppChanged = versionCode != null &&
                    (versionName == null || !versionName.equalsIgnoreCase(versionCode));
            if (hasAppChanged) {
                // The payload holds the old stored version, which is null when none was saved
                // before.
                tracker.track(new AdEvent("app_update", new EventPayload(versionName, pluginTools)));
                store.put("app_version", versionCode);
            }
            // The flush runs whether or not an event was tracked.
            tracker.flush();
        }
    }

    public AppVersionUpdateTask(MediationAdapter adapter, Context context) {
        this.adapter = adapter;
        this.context = context;
    }
}
