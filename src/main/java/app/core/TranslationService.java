package app.core;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * One translation bundle, e.g. "translation.wear": the properties files translation/wear_en.properties
 * and translation/wear_de.properties on the class path.
 */
public class TranslationService {

    public static Logger2 logger;

    public final String name;
    private volatile ResourceBundle bundle;

    public TranslationService(String name) {
        this.name = name;
    }

    public void applyLocale(LocaleConfig locale) {
        if (locale == null) locale = LocaleConfig.of(java.util.Locale.getDefault());
        try {
            bundle = ResourceBundle.getBundle(name, locale.locale,
                    ResourceBundle.Control.getNoFallbackControl(ResourceBundle.Control.FORMAT_PROPERTIES));
        } catch (MissingResourceException e) {
            if (logger != null) logger.log("e", "No translation bundle \"{0}\" for {1}", name, locale.locale);
        }
    }

    public void apply(LocaleConfig locale) {
        applyLocale(locale);
    }

    /** The text for the key, or null when this bundle does not have it. */
    public String get(String key) {
        if (bundle == null) applyLocale(LocalizedStrings.getLocale());
        ResourceBundle current = bundle;
        return current != null && current.containsKey(key) ? current.getString(key) : null;
    }
}
