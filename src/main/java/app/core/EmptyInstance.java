/*
 * Provides a shared EMPTY instance built with a null marker; its behaviour comes from
 * BaseLinkDefaults.
 */
package app.core;

public final class EmptyInstance extends BaseLinkDefaults {
    public static final EmptyInstance EMPTY = new EmptyInstance(null);

    public EmptyInstance(DefaultArgsMarker defaultArgsMarker) {
        super(defaultArgsMarker);
    }
}
