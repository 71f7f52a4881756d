/*
 * Store holder tied to a coroutine scope, with two insertion-ordered maps for pending requests and
 * results, both starting empty. The masked constructor fills in defaults: bit 0 builds a new scope
 * and bit 1 uses a GestureController as the store. The no-argument constructor passes mask 3, so
 * both come from defaults.
 */
package app.core;

import java.util.LinkedHashMap;

public final class ScopedDataStore implements StoreContract {
    public final CoroutineScopeRef scope;
    public final Store store;
    public final LinkedHashMap pendingRequests = new LinkedHashMap();
    public final LinkedHashMap results = new LinkedHashMap();

    public ScopedDataStore(CoroutineScopeRef scope, Store store) {
        this.scope = scope;
        this.store = store;
    }

    public ScopedDataStore(CoroutineScopeRef coroutineScopeRef, Store store, int i, DefaultArgsMarker defaultArgsMarker) {
        this(defaultScope(coroutineScopeRef, i), (i & 2) != 0 ? new GestureController() : store);
    }

    public ScopedDataStore() {
        this(null, null, 3, null);
    }

    // Bit 0 of the mask replaces the given scope with a freshly built default one.
    private static CoroutineScopeRef defaultScope(CoroutineScopeRef coroutineScopeRef, int i) {
        // With bit 0 clear, the given scope is kept. Otherwise a scope is built from the
        // frame-callback context plus a new ErrorSuppressor job.
        if ((i & 1) == 0) {
            return coroutineScopeRef;
        }
        ErrorSuppressor job = new ErrorSuppressor(null);
        return ArrayIterators.createScope(ComposeUtils.addElement((CoroutineContextRef) ChoreographerDispatcher.frameCallbackFactory.getValue(), job));
    }
}
