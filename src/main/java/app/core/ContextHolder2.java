package app.core;

public final class ContextHolder2 {
    /**
     * The marker argument is ignored and nothing is stored.
     */
    public ContextHolder2(DefaultArgsMarker defaultArgsMarker) {
    }
}
