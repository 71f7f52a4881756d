/*
 * Singleton result provider that is never ready. Asking it for a result throws
 * IllegalStateException, so callers must check isReady first.
 */
package app.core;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class UnsetValue extends ResultProvider {
    public static final UnsetValue UNSET = new UnsetValue(null);

    public UnsetValue(DefaultConstructorMarker defaultArgsMarker) {
        super(defaultArgsMarker);
    }

    @Override
    public final boolean isReady() {
        return false;
    }

    @Override
    public final Object createResult() {
        throw new IllegalStateException("");
    }
}
