package storage;

import android.content.Context;

/**
 * Stand-in for the Tapdaq SDK's key/value store, which no registry serves: strings in the
 * preferences file "TAPDAQ".
 */
public class PrefsStore extends BaseStore {

    public PrefsStore(Context context) {
        super(context);
    }

    public String get(String key) {
        return preferences.getString(key, null);
    }

    public void put(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }
}
