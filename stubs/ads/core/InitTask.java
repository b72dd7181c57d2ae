package ads.core;

import android.app.Activity;

import ads.mediation.AdError;

/**
 * Stand-in for the Tapdaq SDK's initialisation task, which no registry serves and whose servers
 * are an ad service. It contacts no server: the SDK's init fails and the wrapped adapter is told
 * so.
 */
public class InitTask implements Runnable {
    public final ListenerManager listenerManager;
    public final Activity activity;
    public final String appId;
    public final String clientKey;

    public InitTask(ListenerManager listenerManager, Activity activity, String appId, String clientKey) {
        this.listenerManager = listenerManager;
        this.activity = activity;
        this.appId = appId;
        this.clientKey = clientKey;
    }

    @Override
    public void run() {
        listenerManager.adapter.dispatchResult(activity, new AdError(10, "Tapdaq not initialised"));
    }
}
