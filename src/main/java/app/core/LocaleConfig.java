package app.core;

import java.util.Locale;

/**
 * The languages the app is translated to. code is the value accepted for the "language" setting
 * besides the locale's language.
 */
public enum LocaleConfig {
    ENGLISH("en_US", Locale.ENGLISH),
    GERMAN("de_DE", Locale.GERMAN);

    public final String code;
    public final Locale locale;

    LocaleConfig(String code, Locale locale) {
        this.code = code;
        this.locale = locale;
    }

    /** German for a German locale, English for everything else. */
    public static LocaleConfig of(Locale locale) {
        return locale != null && GERMAN.locale.getLanguage().equals(locale.getLanguage()) ? GERMAN : ENGLISH;
    }
}
