/*
 * Stateless singleton coroutine context with no elements. Lookups find nothing, folding returns
 * the initial value unchanged, adding another context yields that context, and removing a key
 * yields the context itself.
 */
package app.core;

import java.io.Serializable;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;

public final class EmptyContext2 implements CoroutineContext, Serializable {
    public static final EmptyContext2 INSTANCE = new EmptyContext2();

    private static final long serialVersionUID = 0L;

    /**
     * Deserialization returns the shared INSTANCE, so only one instance stays in use.
     */
    private final Object readResolve() {
        return INSTANCE;
    }

    @Override
    public final CoroutineContext.Element get(CoroutineContext.Key key) {
        // The getClass calls here and below only reject null arguments with a
        // NullPointerException.
        key.getClass();
        return null;
    }

    @Override
    public final Object fold(Object initial, Function2 operation) {
        operation.getClass();
        return initial;
    }

    @Override
    public final CoroutineContext plus(CoroutineContext context) {
        context.getClass();
        return context;
    }

    @Override
    public final CoroutineContext minusKey(CoroutineContext.Key key) {
        key.getClass();
        return this;
    }

    @Override
    public final int hashCode() {
        return 0;
    }

    @Override
    public final String toString() {
        return "EmptyCoroutineContext";
    }
}
