/*
 * Holds one shared BaseLinkDefaults instance, INSTANCE, built with a null DefaultArgsMarker and
 * adding no behavior.
 */
package app.core;

public final class DefaultSettingsHolder extends BaseLinkDefaults {

    public static final DefaultSettingsHolder INSTANCE = new DefaultSettingsHolder(null);

    public DefaultSettingsHolder(DefaultArgsMarker defaultArgsMarker) {
        super(defaultArgsMarker);
    }
}
