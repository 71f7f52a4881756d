/*
 * Presents a SharedStateSource as a read-only state flow. getValue and collect forward to the
 * source, and buffered skips wrapping when the requested settings leave behaviour unchanged.
 */
package app.core;

public final class StateFlowWrapper implements ReadOnlyStateFlow, ValueCollector, SuspendingCollectable {
    public final SharedStateSource source;

    public StateFlowWrapper(SharedStateSource sharedStateSource) {
        this.source = sharedStateSource;
    }

    @Override
    public final ValueCollector buffered(CoroutineContextRef coroutineContextRef, int i, BufferOverflowPolicy bufferOverflowPolicy) {
        ChannelDefaults channelDefaults = ChannelConstants.EMPTY_MARKER;
        // Buffer settings that would not change a state flow return it unchanged.
        if ((i >= 0 && i < 2) || i == -2) {
            if (bufferOverflowPolicy == BufferOverflowPolicy.DROP_OLDEST) {
                return this;
            }
        }
        ChannelDefaults channelDefaults2 = ChannelCapacities.DEFAULT_MARKER;
        // Capacity 0 or -3 with SUSPEND also returns this. Other combinations, such as capacity 5
        // with SUSPEND, are wrapped in a new BufferedChannelFlow.
        return (i == 0 || i == -3) && bufferOverflowPolicy == BufferOverflowPolicy.SUSPEND ? this : new BufferedChannelFlow(this, coroutineContextRef, i, bufferOverflowPolicy);
    }

    @Override
    public final Object collect(FlowConsumer flowCollector, ContinuationRef continuation) {
        this.source.collect(flowCollector, continuation);
        // Whatever source.collect returns is discarded; the caller always receives
        // COROUTINE_SUSPENDED.
        return CoroutineIntrinsics.COROUTINE_SUSPENDED;
    }

    @Override
    public final Object getValue() {
        return this.source.getValue();
    }
}
