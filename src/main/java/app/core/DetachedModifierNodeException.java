package app.core;

public final class DetachedModifierNodeException extends ModifierNodeException {
    /**
     * Every instance carries this fixed message, and no constructor accepts another.
     */
    public DetachedModifierNodeException() {
        super("The Modifier.Node was detached");
    }
}
