/*
 * Scoped holder that pairs a FlowSource with a LazyListItemProvider whose item count comes from
 * the given countProvider.
 */
package app.core;

import java.lang.invoke.VarHandle;

public final class FlowHolder extends ScopedHolder {
    public final FlowSource source;
    public final LazyListItemProvider provider;

    public FlowHolder(HolderContext parent, FlowSource source, ThunkFunction countProvider) {
        super(parent, false);
        this.source = source;
        LazyListItemProvider provider = new LazyListItemProvider();
        provider.countProvider = countProvider;
        // Orders the countProvider write before the provider is published through the final field.
        VarHandle.storeStoreFence();
        this.provider = provider;
    }
}
