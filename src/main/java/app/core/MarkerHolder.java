package app.core;

public final class MarkerHolder {
    public MarkerHolder(DefaultArgsMarker langPackUtils) {
    }
}
