/*
 * A zero-argument function whose invoke returns the list it captured at construction.
 */
package app.core;

import java.util.List;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Function0 that returns the captured list.
 */
public final class ListValueLambda extends Lambda<Object> implements Function0<Object> {
    public final List list;

    public ListValueLambda(final List list) {
        // The 0 passed to Lambda is its arity, matching Function0.
        super(0);
        this.list = list;
    }

    @Override
    public Object invoke() {
        return this.list;
    }
}
