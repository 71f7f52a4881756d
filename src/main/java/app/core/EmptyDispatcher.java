/*
 * BaseLinkDefaults subclass with one shared EMPTY instance built from a null marker.
 */
package app.core;

public final class EmptyDispatcher extends BaseLinkDefaults {
    public static final EmptyDispatcher EMPTY = new EmptyDispatcher((DefaultArgsMarker)null);

    public EmptyDispatcher(DefaultArgsMarker marker) {
        super(marker);
    }
}
