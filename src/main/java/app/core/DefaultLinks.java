/*
 * Single shared BaseLinkDefaults built with a null marker; the constructor only forwards its
 * argument to the superclass.
 */
package app.core;

public final class DefaultLinks extends BaseLinkDefaults {
    public static final DefaultLinks INSTANCE = new DefaultLinks(null);

    public DefaultLinks(DefaultArgsMarker defaultArgsMarker) {
        super(defaultArgsMarker);
    }
}
