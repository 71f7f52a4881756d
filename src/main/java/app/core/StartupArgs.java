package app.core;

public final class StartupArgs {
    public StartupArgs(DefaultArgsMarker defaultArgsMarker) {
    }
}
