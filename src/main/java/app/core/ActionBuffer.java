/*
 * Queues subscription changes as ops and applies them to the subscriptions map only when flush
 * runs under the lock. addWithKey queues an AddOp and register queues a RegisterOp; flush turns
 * them, in queue order, into WorkResults.addToMap and removeFromMap calls. obtain memoizes one
 * KeyedFactory per key in cache, and remove drops that cache entry, queues its removal and flushes
 * at once. reset tears down the lifecycle dispatcher built in the constructor and empties all
 * three collections.
 */
package app.core;

import java.lang.invoke.VarHandle;
import java.util.ArrayList;

public final class ActionBuffer extends BufferBase {
    /**
     * Mutated only inside synchronized (lock), by flush and reset.
     */
    public final KeyValueMap subscriptions = MapFactory.create();
    /**
     * Raw list of AddOp and RegisterOp entries, kept in the order they were queued.
     */
    public final ArrayList pendingOps = new ArrayList<>();
    /**
     * Maps each key to the KeyedFactory that obtain handed out for it.
     */
    public final KeyValueMap cache = MapFactory.create();
    public final TaggedDispatcher lifecycle;

    /**
     * The callback gets a back-reference to this buffer before it is passed to SnapshotRegistry to
     * obtain the lifecycle dispatcher.
     */
    public ActionBuffer() {
        SnapshotCallback callback = new SnapshotCallback(10);
        callback.buffer = this;
        // Keeps the buffer field store from being reordered after the store that passes the
        // callback on.
        VarHandle.storeStoreFence();
        this.lifecycle = SnapshotRegistry.Factory.getDispatcherScope(callback);
    }

    /**
     * Only queues the op; subscriptions stay unchanged until flush.
     */
    public final void addWithKey(ActionType lifecycleKey, Object action) {
        AddOp addOp = new AddOp();
        addOp.value = action;
        addOp.key = lifecycleKey;
        VarHandle.storeStoreFence();
        this.pendingOps.add(addOp);
    }

    /**
     * Queues a RegisterOp, which flush applies as a removal of the key from subscriptions.
     */
    @Override
    public final void register(ActionType lifecycleKey) {
        RegisterOp registerOp = new RegisterOp();
        registerOp.key = lifecycleKey;
        VarHandle.storeStoreFence();
        this.pendingOps.add(registerOp);
    }

    /**
     * An add followed by a RegisterOp for the same key leaves that key removed, because ops are
     * applied in queue order.
     */
    @Override
    public final void flush() {
        synchronized (lock) {
            ArrayList pendingOps = this.pendingOps;
            int size = pendingOps.size();
            for (int ix = 0; ix < size; ix++) {
                PendingOp item = (PendingOp) pendingOps.get(ix);
                if (item instanceof AddOp) {
                    WorkResults.addToMap(this.subscriptions, ((AddOp) item).value, ((AddOp) item).key);
                } else {
                    // Any other op type throws before the clear below, so the queue keeps every
                    // op, including those already applied.
                    if (!(item instanceof RegisterOp)) {
                        throw new UnknownOpException();
                    }
                    WorkResults.removeFromMap(this.subscriptions, ((RegisterOp) item).key);
                }
            }
        }
        // Runs after the lock is released.
        this.pendingOps.clear();
    }

    @Override
    public final void reset() {
        // Torn down before the collections are cleared, so the dispatcher is gone before the state
        // it served.
        this.lifecycle.removeMatching();
        this.pendingOps.clear();
        this.cache.clear();
        synchronized (lock) {
            this.subscriptions.clear();
        }
    }

    /**
     * Returns the same factory for a key on every call until remove or reset empties the cache.
     */
    @Override
    public final UnaryFunction obtain(ActionType key) {
        KeyValueMap cache = this.cache;
        UnaryFunction create = (UnaryFunction) cache.get(key);
        if (create == null) {
            KeyedFactory keyedFactory = new KeyedFactory(23);
            create = keyedFactory;
            keyedFactory.owner = this;
            keyedFactory.key = key;
            // The owner and key stores stay ordered before the factory is stored into the cache
            // arrays.
            VarHandle.storeStoreFence();
            // a negative index is the complement of the free slot
            int slot = cache.findIndex(key);
            if (slot < 0) {
                slot = ~slot;
            }
            // Example: findIndex returning -4 gives slot 3, and the key and factory are written
            // straight into keys[3] and values[3].
            Object[] values = cache.values;
            Object previous = values[slot];
            cache.keys[slot] = key;
            values[slot] = create;
        }
        return create;
    }

    /**
     * Removal is applied at once: the key leaves the cache, a removal op is queued, and flush
     * applies every queued op.
     */
    @Override
    public final void remove(KeyedAction key) {
        this.cache.remove(key);
        register(key);
        flush();
    }
}
