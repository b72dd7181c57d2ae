package com.tapdaq.sdk;

import androidx.lifecycle.LifecycleObserver;

/**
 * Stand-in for the Tapdaq SDK's process-lifecycle observer, which no registry serves: the shared
 * instance (field b, as the caller names it) observes nothing.
 */
public class TDLifecycleObserver implements LifecycleObserver {
    public static TDLifecycleObserver b;
}
