/*
 * Implements ItemKey by forwarding register, canStore, collectValues and restore unchanged to a
 * wrapped delegate. Results and exceptions are therefore the delegate's own.
 */
package app.core;

import java.util.Map;

public final class ForwardingRegistry implements ItemKey {
    /**
     * Receives every ItemKey call; it must be non-null for any method to succeed.
     */
    public final ItemKey delegate;
    public final ActionType provider;

    public ForwardingRegistry(ItemKey delegate, ActionType provider) {
        this.delegate = delegate;
        this.provider = provider;
    }

    @Override
    public final Disposable register(String str, ActionType actionType) {
        return this.delegate.register(str, actionType);
    }

    @Override
    public final boolean canStore(Object obj) {
        return this.delegate.canStore(obj);
    }

    @Override
    public final Map collectValues() {
        return this.delegate.collectValues();
    }

    @Override
    public final Object restore(String str) {
        return this.delegate.restore(str);
    }
}
