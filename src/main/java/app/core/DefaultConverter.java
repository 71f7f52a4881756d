/*
 * Supplies a shared DEFAULT instance of BaseLinkDefaults that adds no behaviour.
 */
package app.core;

public final class DefaultConverter extends BaseLinkDefaults {
    public static final DefaultConverter DEFAULT = new DefaultConverter(null);

    public DefaultConverter(DefaultArgsMarker defaultArgsMarker) {
        super(defaultArgsMarker);
    }
}
