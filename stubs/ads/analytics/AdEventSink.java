package ads.analytics;

import ads.events.AdEvent;

/**
 * Stand-in for the Tapdaq SDK's analytics sink, which no registry serves and whose servers are an
 * ad service: it sends nothing, and every call does nothing.
 */
public class AdEventSink {
    public static Object defaultData;
    public static String source;

    public void send(AdEvent event, boolean immediately) {
    }

    public void track(AdEvent event) {
    }

    public void flush() {
    }
}
