package app.core;

public final class StubHolder {
    public StubHolder(DefaultArgsMarker defaultArgsMarker) {
    }
}
