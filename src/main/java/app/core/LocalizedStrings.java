package app.core;

import java.util.ArrayList;
import java.util.Locale;

/**
 * Looks texts up in the registered translation bundles, in registration order. A key no bundle
 * has is returned as is. With capitalize set, the first letter of the text is upper case.
 */
public final class LocalizedStrings {

    public static final ArrayList<TranslationService> services = new ArrayList<>();

    /** The forced language; null means the system's. */
    public static volatile LocaleConfig locale;

    private LocalizedStrings() {
    }

    public static LocaleConfig getLocale() {
        LocaleConfig forced = locale;
        return forced != null ? forced : LocaleConfig.of(Locale.getDefault());
    }

    public static LocaleConfig current() {
        return getLocale();
    }

    public static String get(String key, boolean capitalize, Object... args) {
        String text = null;
        synchronized (services) {
            for (TranslationService service : services) {
                text = service.get(key);
                if (text != null) break;
            }
        }
        if (text == null) {
            if (TranslationService.logger != null)
                TranslationService.logger.log("w", "No translation for the key \"{0}\"", key);
            text = key;
        }
        text = Logger2.format(text, args);
        if (capitalize && text != null && !text.isEmpty())
            text = text.substring(0, 1).toUpperCase(getLocale().locale) + text.substring(1);
        return text;
    }

    public static String getString(String key, boolean capitalize, Object... args) {
        return get(key, capitalize, args);
    }

    public static String translate(String key, boolean capitalize, Object... args) {
        return get(key, capitalize, args);
    }

    public static String format(String key, boolean capitalize, Object... args) {
        return get(key, capitalize, args);
    }
}
