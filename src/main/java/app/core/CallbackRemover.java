/*
 * Disposing removes one listener from its owner group's listener collection, undoing that
 * registration.
 */
package app.core;

public final class CallbackRemover implements Disposable {
    public final ListenerGroup owner;
    public final UnaryFunction listener;

    public CallbackRemover(ListenerGroup owner, UnaryFunction listener) {
        this.owner = owner;
        this.listener = listener;
    }

    @Override
    public final void dispose() {
        this.owner.listeners.remove(this.listener);
    }
}
