/*
 * Zero-argument function that returns the exact list reference it was built with, on every call.
 */
package app.core;

import java.util.List;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ItemsSupplier extends Lambda implements Function0 {
    public final List items;

    public ItemsSupplier(List items) {
        super(0);
        this.items = items;
    }

    @Override
    public final Object invoke() {
        return this.items;
    }
}
