/*
 * The process-wide default dispatcher, sized from DispatcherConfig's pool, keep-alive and name
 * settings; it refuses to be closed.
 */
package app.core;

public final class DefaultDispatcher extends BaseDispatcher {
    public static final DefaultDispatcher DEFAULT = new DefaultDispatcher(DispatcherConfig.CORE_POOL_SIZE, DispatcherConfig.MAX_POOL_SIZE, DispatcherConfig.IDLE_WORKER_KEEP_ALIVE_NS, DispatcherConfig.SCHEDULER_NAME);

    public DefaultDispatcher(int i, int i2, long j, String str) {
        super(i, i2, j, str);
    }

    @Override
    public final void close() {
        throw new UnsupportedOperationException("Dispatchers.Default cannot be closed");
    }

    @Override
    public final Dispatcher limitedParallelism(int i) {
        ComposeImageHelper.checkParallelism(i);
        // A limit at or above the core pool size would not narrow anything, so the dispatcher
        // itself is returned; for example, with a core size of 8, limitedParallelism(8) returns
        // this, while limitedParallelism(4) gets a limited view from the base class.
        if (i >= DispatcherConfig.CORE_POOL_SIZE) {
            return this;
        }
        return super.limitedParallelism(i);
    }

    public final String toString() {
        return "Dispatchers.Default";
    }
}
