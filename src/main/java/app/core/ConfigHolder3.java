package app.core;

public final class ConfigHolder3 {

    /**
     * Holds no state; the marker is not stored.
     */
    public ConfigHolder3(final DefaultArgsMarker marker) {
    }
}
