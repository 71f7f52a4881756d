package app.core;

public final class EmptyCompanion {
    public EmptyCompanion(DefaultArgsMarker defaultArgsMarker) {
    }
}
