/*
 * Callback for suspended work, which exposes its coroutine context and receives the result through
 * resumeWith.
 */
package app.core;

import kotlin.coroutines.CoroutineContext;

public interface Continuation<T> {
    CoroutineContext getContext();

    void resumeWith(Object result);
}
