package app.session;

import android.content.Context;
import android.content.SharedPreferences;

import storage.BaseStore;

public class SessionStore extends BaseStore {

    private static final String PREVIOUS_SESSION_ID_KEY = "PREVIOUS_SESSION_ID";

    public SessionStore(Context context) {
        super(context);
        // Mode 0 is Context.MODE_PRIVATE.
        SharedPreferences preferences = context.getSharedPreferences("TAPDAQ", 0);
        // The previous session id is read but not kept.
        synchronized (preferences) {
            // A missing key gives null; the lock is the shared preferences instance.
            preferences.getString(PREVIOUS_SESSION_ID_KEY, null);
        }
    }

}
