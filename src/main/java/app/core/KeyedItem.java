/*
 * CoroutineContext that also returns the key it is stored under.
 */
package app.core;

import kotlin.coroutines.CoroutineContext;

public interface KeyedItem extends CoroutineContext {
    CoroutineContext.Key getKey();
}
