/*
 * Minimal CoroutineScope that keeps the CoroutineContext it is given, returns it as its coroutine
 * context and prints it inside toString.
 */
package app.core;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineScope;

public final class ContextScope implements CoroutineScope {
    public final CoroutineContext context;

    public ContextScope(CoroutineContext fVar) {
        this.context = fVar;
    }

    @Override
    public final String toString() {
        return "CoroutineScope(coroutineContext=" + this.context + ")";
    }

    @Override
    public final CoroutineContext getCoroutineContext() {
        return this.context;
    }
}
