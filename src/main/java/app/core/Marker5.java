package app.core;

public final class Marker5 {
    public Marker5(DefaultArgsMarker marker) {
    }
}
