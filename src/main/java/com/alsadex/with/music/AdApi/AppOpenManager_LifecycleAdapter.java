package com.alsadex.with.music.AdApi;

import lifecycle.AppLifecycle;
import lifecycle.CallLogger;
import lifecycle.EventAdapter;
import lifecycle.LifecycleHolder;

/**
 * Forwards only ON_START to the manager. The catch-all dispatch and every other event are ignored.
 */
public class AppOpenManager_LifecycleAdapter implements EventAdapter {
    public final AppOpenManager manager;

    public AppOpenManager_LifecycleAdapter(AppOpenManager manager) {
        this.manager = manager;
    }

    @Override
    public void dispatchEvent(LifecycleHolder owner, AppLifecycle.EventType event, boolean onAny, CallLogger logger) {
        boolean hasLogger = logger != null;
        if (onAny) {
            return;
        }
        if (event == AppLifecycle.EventType.ON_START) {
            // A null logger means always call.
            if (!hasLogger || logger.approveCall("onStart", 1)) {
                manager.onStart();
            }
            return;
        }
    }
}
