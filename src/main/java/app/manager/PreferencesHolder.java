/*
 * Fetches the context's default SharedPreferences once, at construction, and exposes them through
 * a public field.
 */
package app.manager;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class PreferencesHolder {
    public SharedPreferences preferences;

    public PreferencesHolder(Context context) {
        preferences = PreferenceManager.getDefaultSharedPreferences(context);
    }
}
