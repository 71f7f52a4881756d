package app.core;

public final class ContextHolder3
{
    public ContextHolder3(final DefaultArgsMarker defaultArgsMarker) {
    }
}
