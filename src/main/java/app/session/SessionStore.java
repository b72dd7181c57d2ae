/*
 * Extends BaseStore and, while constructing, reads the previous session id from a private
 * preferences file under a lock on that preferences object, keeping nothing it reads.
 */
package app.session;

import android.content.Context;
import android.content.SharedPreferences;

import storage.BaseStore;

public class SessionStore extends BaseStore {

    private static final String PREVIOUS_SESSION_ID_KEY = "PREVIOUS_SESSION_ID";

    public SessionStore(Context context) {
        super(context);
        SharedPreferences preferences = context.getSharedPreferences("TAPDAQ", Context.MODE_PRIVATE);
        // The previous session id is read but not kept.
        synchronized (preferences) {
            preferences.getString(PREVIOUS_SESSION_ID_KEY, null);
        }
    }

}
