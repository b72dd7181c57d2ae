package app.ads;

import android.content.Context;

import com.onesignal.OneSignal;

public class ContextHolder implements OneSignal.OSNotificationOpenedHandler {
    public String tag = ContextHolder.class.getSimpleName();
    public Context context;
    /**
     * Keeps the given context; the built string is not stored.
     */
    public ContextHolder(Context context) {
        String s="context :: "+context;
        this.context = context;
    }
}
