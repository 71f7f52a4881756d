/*
 * A Result subtype that provides a shared instance, EMPTY, built with a null marker.
 */
package app.core;

public final class EmptyBoundary extends Result {

    public static final EmptyBoundary EMPTY = new EmptyBoundary(null);

    public EmptyBoundary(DefaultConstructorMarker marker) {
        super(marker);
    }
}
