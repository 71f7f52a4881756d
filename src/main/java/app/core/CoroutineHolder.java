/*
 * Serves its mutable context field as the coroutine context, which is null until assigned.
 */
package app.core;

public final class CoroutineHolder implements CoroutineScopeRef {
    public ScopeJob context;

    @Override
    public final CoroutineContextData getCoroutineContext() {
        return context;
    }
}
