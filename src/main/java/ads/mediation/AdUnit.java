/*
 * Tracks one ad network adapter's initialisation and turns each state change into listener
 * callbacks and analytics events. Subclasses supply the adapter id and may override the timeout.
 * notifyState stores the new state first, then on READY removes the adapter's name from the
 * listener's pending set and fires completion when the set empties, on FAILED or
 * CONFIGURATION_TIMEOUT reports the error to the listener and the sink, and on CONFIGURING posts a
 * delayed check on the handler that raises a timeout if the state has not moved on.
 */
package ads.mediation;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.util.SparseArray;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import adapters.AdapterInfo;
import adapters.AdapterRegistry;
import ads.analytics.AdEventSink;
import ads.core.ListenerManager;
import ads.events.AdEvent;
import eventdata.EventParams;
import app.session.AdTracker;

/**
 * Tracks initialisation of one ad network adapter and reports each state change to the listener,
 * which must be a ListenerManager.
 */
public abstract class AdUnit {
    public AdError error;
    public ListenerManager listener;
    public Handler handler;
    public AdapterInfo adapterInfo;
    public AdEventSink analyticsSink;
    public AdTracker tracker;
    /**
     * notifyState overwrites this before any other step, so the delayed timeout check always reads
     * the latest state.
     */
    public AdInitState state = AdInitState.NO_CONFIGURATION;
    public Map<String, Object> extras = new HashMap();
    public SparseArray<Long> eventCodes = new SparseArray<>();
    // Ads loaded through this unit, keyed by request
    public Map<String, Object> loadedAds;

    public AdUnit() {
        this(new AdapterInfo(-1, "Unknown", "unknown"));
    }

    public AdUnit(AdapterInfo adapterInfo) {
        this.loadedAds = new HashMap<>();
        this.adapterInfo = adapterInfo;
    }

    public abstract int getAdapterId();

    /**
     * In milliseconds; used both as the CONFIGURING delay and as the value in the timeout event,
     * 60000 being one minute.
     */
    public long getTimeout() {
        return 60000;
    }

    /**
     * The listener must be set for READY, FAILED and CONFIGURATION_TIMEOUT, or the call throws
     * NullPointerException; other states only update the stored state.
     */
    public void notifyState(final Activity activity, AdInitState adInitState, AdError adError) {
        this.state = adInitState;
        switch (adInitState) {
            case READY: {
                int adapterId = getAdapterId();
                ListenerManager listenerImpl = this.listener;
                Objects.requireNonNull(listenerImpl);
                // The completion callback fires once every pending adapter has reported in
                synchronized (listenerImpl.pendingAdapters) {
                    // Completion fires only from the call that leaves the set empty; if the set is
                    // already empty, each READY call fires it.
                    listenerImpl.pendingAdapters.remove(AdapterRegistry.nameOf(adapterId));
                    if (listenerImpl.pendingAdapters.isEmpty()) {
                        listenerImpl.callback.onInitComplete(activity, null);
                    }
                }
                break;
            }
            case FAILED: {
                // A null error becomes code 300, so the listener and the event always receive a
                // message.
                if (adError == null) {
                    adError = new AdError(300, "Failed to initialise adapter");
                }
                this.error = adError;
                this.listener.onInitFailure(activity, getAdapterId(), this.error);
                AdEventSink adEventSink = this.analyticsSink;
                // As for a timeout, the event is tracked only when a sink is set.
                if (adEventSink != null) {
                    adEventSink.track(new AdEvent("sdk_init_failure", new EventParams(this.adapterInfo.name, AdEventSink.source, this.error.message, null)));
                }
                break;
            }
            case CONFIGURATION_TIMEOUT: {
                // A new 1102 error naming the network replaces any earlier error.
                this.error = new AdError(1102, "Ad network SDK initialisation timed out - " + this.adapterInfo.name);
                this.listener.onInitFailure(activity, getAdapterId(), this.error);
                if (this.analyticsSink != null) {
                    AdEventSink sink = this.analyticsSink;
                    String networkName = this.adapterInfo.name;
                    long timeout = getTimeout();
                    // The timeout event carries the delay, for example 60000 by default, and no
                    // message, the reverse of the failure event's parameters.
                    Long timeoutMs = Long.valueOf(timeout);
                    Objects.requireNonNull(sink);
                    sink.track(new AdEvent("sdk_init_timeout", new EventParams(networkName, AdEventSink.source, null, timeoutMs)));
                }
                break;
            }
            case CONFIGURING: {
                long timeout = getTimeout();
                Handler currentHandler = this.handler;
                // Without a handler no timeout is scheduled, so the unit can stay CONFIGURING
                // indefinitely.
                if (currentHandler != null) {
                    // Report a timeout if configuration is still running when the delay elapses
                    currentHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            AdUnit adUnit = AdUnit.this;
                            // If READY or FAILED arrived before the delay ran out, the check does
                            // nothing.
                            if (adUnit.state == AdInitState.CONFIGURING) {
                                adUnit.notifyState(activity, AdInitState.CONFIGURATION_TIMEOUT, null);
                            }
                        }
                    }, timeout);
                }
                break;
            }
            default:
                break;
        }
    }

    /**
     * Needs both the READY state and a non-null context.
     */
    public boolean isReady(Context context) {
        return this.state == AdInitState.READY && context != null;
    }
}
