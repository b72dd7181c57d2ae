// Stand-in for the OneSignal SDK's entry class com.onesignal.OneSignal (not served). The ADS part owns the
// full stand-in; this copy holds only the handler interface that app.ads.ContextHolder implements, with no
// methods, as ContextHolder implements none.
package com.onesignal;

public class OneSignal {
    public interface OSNotificationOpenedHandler {
    }
}
