/*
 * Singleton coroutine scope whose context is EmptyCoroutineContext, so it supplies no Job and no
 * dispatcher of its own.
 */
package app.core;

import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineScope;

public final class UnconfinedScope implements CoroutineScope {
    public static final UnconfinedScope INSTANCE = new UnconfinedScope();

    @Override
    public final CoroutineContext getCoroutineContext() {
        return EmptyCoroutineContext.INSTANCE;
    }
}
