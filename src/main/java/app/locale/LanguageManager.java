/*
 * Chooses a language source once, at construction. If OneSignal has a stored PREFS_OS_LANGUAGE,
 * PrefsLanguageProvider is used; otherwise FallbackLanguageProvider. The newest instance is also
 * kept statically.
 */
package app.locale;

import com.onesignal.OSSharedPreferences;
import com.onesignal.OneSignalPrefs;

public class LanguageManager {
    public static LanguageManager instance;
    public LanguageProvider provider;

    public LanguageManager(OSSharedPreferences prefs) {
        instance = this;
        provider=(OneSignalPrefs.getString(OneSignalPrefs.PREFS_ONESIGNAL, "PREFS_OS_LANGUAGE", null) != null
                ? new PrefsLanguageProvider(prefs)
                : new FallbackLanguageProvider());
    }

    public String getLanguage() {
        return provider.getLanguage();
    }
}
