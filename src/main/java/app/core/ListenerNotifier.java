package app.core;

import java.util.function.Consumer;

/**
 * Tells a listener that the attributes changed.
 */
public final class ListenerNotifier implements Consumer<Listener2> {

    public ListenerNotifier(int kind) {
    }

    @Override
    public final void accept(Listener2 listener) {
        listener.onDataChanged(true);
    }
}
