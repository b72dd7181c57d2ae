/*
 * Returns the language stored under PREFS_OS_LANGUAGE through the static OneSignalPrefs,
 * defaulting to "en". The stored prefs object is kept but not read here.
 */
package app.locale;

import com.onesignal.OSSharedPreferences;
import com.onesignal.OneSignalPrefs;

public class PrefsLanguageProvider implements LanguageProvider {
    public final OSSharedPreferences prefs;

    public PrefsLanguageProvider(OSSharedPreferences prefs) {
        this.prefs = prefs;
    }

    @Override
    public String getLanguage() {
        return OneSignalPrefs.getString(OneSignalPrefs.PREFS_ONESIGNAL, "PREFS_OS_LANGUAGE", "en");
    }
}
