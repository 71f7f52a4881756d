/*
 * Receiver that accepts values through emit and, through awaitValue, waits for one with a timeout
 * using a continuation.
 */
package app.core;

import kotlin.coroutines.Continuation;

public interface ValueSink
{
    public abstract void emit(Object obj);

    public abstract Object awaitValue(long timeout, Continuation continuation);

}
