package app.locale;

import e7.y2_2;
import e7.z3_2;

public class LanguageManager {
    public static LanguageManager instance;
    public LanguageProvider provider;

    public LanguageManager(y2_2 prefs) {
        // Each construction replaces the static instance.
        instance = this;
        // The provider is picked once, so later preference changes do not switch it.
        provider=(z3_2.f(z3_2.a, "PREFS_OS_LANGUAGE", null) != null
                ? new PrefsLanguageProvider(prefs)
                : new FallbackLanguageProvider());
    }

    public String getLanguage() {
        return provider.getLanguage();
    }
}
