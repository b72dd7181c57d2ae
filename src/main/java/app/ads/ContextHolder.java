/*
 * Holds a Context and a tag set to this class's simple name, typed as a OneSignal
 * notification-opened handler.
 */
package app.ads;

import android.content.Context;

import com.onesignal.OneSignal;

public class ContextHolder implements OneSignal.OSNotificationOpenedHandler {
    public String tag = ContextHolder.class.getSimpleName();
    public Context context;
    /**
     * Keeps the given context.
     */
    public ContextHolder(Context context) {
        this.context = context;
    }
}
