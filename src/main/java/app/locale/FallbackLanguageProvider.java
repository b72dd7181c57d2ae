package app.locale;

import java.util.Locale;

/**
 * The device's language, used when no language is stored: the old codes iw, in and ji become he,
 * id and yi, and Chinese carries its country (zh-CN, zh-TW).
 */
public class FallbackLanguageProvider implements LanguageProvider {

    @Override
    public String getLanguage() {
        // Locale may report the old codes iw, in and ji, so they are mapped to the current ones.
        String language = Locale.getDefault().getLanguage();
        switch (language) {
            case "iw":
                return "he";
            case "in":
                return "id";
            case "ji":
                return "yi";
            case "zh":
                // For example, zh with country CN gives "zh-CN". With no country it gives "zh-".
                return language + "-" + Locale.getDefault().getCountry();
            default:
                return language;
        }
    }
}
