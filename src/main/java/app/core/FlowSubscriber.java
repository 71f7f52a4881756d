/*
 * Constructs a subscriber that starts in the EMPTY state and wires a sink pointing back to itself
 * into a node chain built from a collector and an empty list builder, then attaches a hover
 * element with the arrow icon.
 */
package app.core;

import java.lang.invoke.VarHandle;

public final class FlowSubscriber {
    public SubscriberState state;

    public FlowSubscriber(long ownerScope, FlowScope currentValue, long relatedArea, DefaultArgsMarker virtualIterators) {
        SubscriberState.COMPANION.getClass();
        this.state = SubscriberState.EMPTY;
        ListBuilder elements = new ListBuilder();
        elements.items = new NodeList(new ListBuilderItem[16], 0);
        // Each store-store fence keeps the preceding writes from being reordered after the later
        // stores.
        VarHandle.storeStoreFence();
        final FlowSink subscriber = new FlowSink(8);
        subscriber.subscriber = this;
        VarHandle.storeStoreFence();
        NodeChain local = ContextLookup.build(new FlowCollector2(null, ownerScope, subscriber), elements);
        Defaults4.DEFAULT.getClass();
        HoverIcon defaultArrowIcon = PointerIcons.ARROW;
        local.attach(new HoverIconElement(defaultArrowIcon, false));
    }
}
