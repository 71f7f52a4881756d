package app.core;

public final class ContextScope implements CoroutineScopeRef {
    public final CoroutineContextRef context;

    /**
     * Only wraps the given context, which toString and getCoroutineContext return as is.
     */
    public ContextScope(CoroutineContextRef fVar) {
        this.context = fVar;
    }

    @Override
    public final String toString() {
        return "CoroutineScope(coroutineContext=" + this.context + ")";
    }

    @Override
    public final CoroutineContextRef getCoroutineContext() {
        return this.context;
    }
}
