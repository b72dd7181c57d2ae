// Stand-in for OneSignal (com.onesignal:OneSignal is not served): setAppId only, and the empty
// OSNotificationOpenedHandler that app.ads.ContextHolder implements; no push service is started.
package com.onesignal;

public class OneSignal {
    /**
     * The id is ignored in this stub, unlike OneSignal, which keeps it to initialise with.
     */
    public static void setAppId(String appId) {
    }

    public interface OSNotificationOpenedHandler {
    }
}
