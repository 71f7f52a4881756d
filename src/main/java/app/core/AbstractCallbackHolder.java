package app.core;

public abstract class AbstractCallbackHolder {

    /**
     * Both arguments are ignored; nothing is stored.
     */
    public AbstractCallbackHolder(final ActionType action, final DefaultArgsMarker marker) {
    }
}
