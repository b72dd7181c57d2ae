/*
 * Single-method source of a language string, which LanguageManager delegates to.
 */
package app.locale;

public interface LanguageProvider {
    String getLanguage();
}
