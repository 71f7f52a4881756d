/*
 * Holds a singleton and a shared default ConfigSet built from fixed constructor arguments.
 */
package app.core;

public final class DefaultSettings {

    public static final DefaultSettings INSTANCE = new DefaultSettings();

    public static final ConfigSet defaultConfig = new ConfigSet(
            641200809, false, new ConfigArgs(12));
}
