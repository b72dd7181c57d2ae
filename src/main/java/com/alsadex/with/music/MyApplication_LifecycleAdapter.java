package com.alsadex.with.music;

import lifecycle.AppLifecycle;
import lifecycle.CallLogger;
import lifecycle.EventAdapter;
import lifecycle.LifecycleHolder;

/**
 * Routes ON_START to onMoveToForeground and ON_STOP to onMoveToBackground. Other events are
 * dropped.
 */
public class MyApplication_LifecycleAdapter implements EventAdapter {
    public final MyApplication app;

    public MyApplication_LifecycleAdapter(MyApplication app) {
        this.app = app;
    }

    @Override
    public void dispatchEvent(LifecycleHolder owner, AppLifecycle.EventType event, boolean onAny, CallLogger logger) {
        boolean hasLogger = logger != null;
        // The catch-all dispatch is ignored; only specific events act.
        if (onAny) {
            return;
        }
        if (event == AppLifecycle.EventType.ON_START) {
            // Without a logger the call always happens; with one, it must approve.
            if (!hasLogger || logger.approveCall("onMoveToForeground", 1)) {
                app.onMoveToForeground();
            }
            return;
        }
        if (event == AppLifecycle.EventType.ON_STOP) {
            if (!hasLogger || logger.approveCall("onMoveToBackground", 1)) {
                app.onMoveToBackground();
            }
            return;
        }
    }
}
