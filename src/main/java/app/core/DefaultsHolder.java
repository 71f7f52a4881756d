package app.core;

/**
 * Holds no state, and the marker argument is ignored.
 */
public final class DefaultsHolder {

    public DefaultsHolder(DefaultArgsMarker marker) {
    }
}
