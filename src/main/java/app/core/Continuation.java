package app.core;

/**
 * resumeWith receives the outcome as a plain Object, whether a value or a failure.
 */
public interface Continuation<T> {
    CoroutineContextRef getContext();

    void resumeWith(Object result);
}
