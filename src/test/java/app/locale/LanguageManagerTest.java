/*
 * Checks how LanguageManager picks a language tag. A language stored in the OneSignal preferences
 * under PREFS_OS_LANGUAGE wins over the default locale. Without one, the locale's language is
 * used, with the country appended for Chinese.
 */
package app.locale;

import static org.junit.Assert.assertEquals;

import com.onesignal.OneSignalPrefs;

import org.junit.After;
import org.junit.Test;

import java.util.Locale;

public class LanguageManagerTest {
    /**
     * Captured when the instance is built, so restore can put back the default locale that each
     * test changes.
     */
    private final Locale deviceLocale = Locale.getDefault();

    @After
    public void restore() {
        // Writing null over the stored language keeps it from reaching the next test.
        OneSignalPrefs.saveString(OneSignalPrefs.PREFS_ONESIGNAL, "PREFS_OS_LANGUAGE", null);
        Locale.setDefault(deviceLocale);
    }

    @Test
    public void aStoredLanguageWins() {
        Locale.setDefault(Locale.GERMANY);
        OneSignalPrefs.saveString(OneSignalPrefs.PREFS_ONESIGNAL, "PREFS_OS_LANGUAGE", "fr");

        assertEquals("fr", new LanguageManager(null).getLanguage());
    }

    @Test
    public void withoutOneTheDeviceLanguageIsUsedAndChineseKeepsItsCountry() {
        Locale.setDefault(Locale.TAIWAN);

        // Taiwan gives zh-TW, the language and country joined by a hyphen.
        assertEquals("zh-TW", new LanguageManager(null).getLanguage());
    }
}
