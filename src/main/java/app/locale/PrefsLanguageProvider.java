package app.locale;

import e7.y2_2;
import e7.z3_2;

public class PrefsLanguageProvider implements LanguageProvider {
    public final y2_2 prefs;

    public PrefsLanguageProvider(y2_2 prefs) {
        this.prefs = prefs;
    }

    @Override
    public String getLanguage() {
        // Returns "en" when no language preference is stored.
        return z3_2.f(z3_2.a, "PREFS_OS_LANGUAGE", "en");
    }
}
