/*
 * Composable body whose behaviour depends on kind, which is set at construction. content must be
 * assigned before invoke, because invoke reads it without a null check. Kind 0 builds a UI node
 * for the current screen entry: it asks content for the entry's data and its content function,
 * adds an optional scroll-driven node chain, then invokes the content function inside that node.
 * Every other kind only checks the change flags for null and lets content render itself.
 */
package app.core;

import java.lang.invoke.VarHandle;

public final class ContentLambda3 implements Function2 {
    public final int kind;
    public StateHolderRegistry content;

    public ContentLambda3(int i) {
        this.kind = i;
    }

    @Override
    public final Object invoke(Object obj, Object integer) {
        int kind = this.kind;
        Unit unit = Unit.INSTANCE;
        StateHolderRegistry content = this.content;
        ComposableOwner owner = (ComposableOwner) obj;
        Integer changed = (Integer) integer;
        switch (kind) {
            case 0: {
                int flags = changed;
                // The low two bits of the change flags count as unchanged only when they equal 2.
                // For example, flags 2 give hasChanges false and forceFlag 0, while 0 or 3 count
                // as changed; shouldExecute then decides whether the body runs.
                boolean hasChanges = (flags & 3) != 2;
                int forceFlag = flags & 1;
                Composer composer = (Composer) owner;
                if (composer.shouldExecute(forceFlag, hasChanges)) {
                    ComposeKey composeKey = ComposableCache.KEY;
                    // The pair holds the current entry's data, which may be null, and the function
                    // that draws its content.
                    Pair pair = content.resolveCurrentEntry();
                    ScreenContentData first = (ScreenContentData) pair.first;
                    Function2 entryContent = (Function2) pair.second;
                    StateValue value;
                    if (first != null) {
                        value = (StateValue) first.scrollInfoProvider.getValue();
                    } else {
                        value = null;
                    }
                    NodeChain nodeChain;
                    // Each branch opens its own replace group with a distinct key. With no scroll
                    // value the group stays empty and no extra chain is built.
                    if (value == null) {
                        composer.startReplaceGroup(412833616);
                        composer.endGroup(false);
                        nodeChain = null;
                    } else {
                        composer.startReplaceGroup(412833617);
                        NodeChain defaultChain = ComposeResources.DEFAULT_CHAIN;
                        boolean contentChanged = composer.changed(content);
                        Object rememberedValue = composer.rememberedValue();
                        // The FlowSink that captures content is remembered across runs and rebuilt
                        // only when content changed or nothing is stored yet.
                        if (contentChanged || rememberedValue == SlotMarker.EMPTY) {
                            FlowSink flowSink = new FlowSink(6);
                            rememberedValue = flowSink;
                            flowSink.captured = content;
                            // The fence orders the captured write before the object is handed to
                            // the composer; the same applies to the props before they reach the
                            // chain factory.
                            VarHandle.storeStoreFence();
                            composer.updateRememberedValue(rememberedValue);
                        }
                        ActionType action = (ActionType) rememberedValue;
                        float sizeLarge = IconSizes.SIZE_LARGE;
                        SpacerNodeProps nodeProps = new SpacerNodeProps();
                        nodeProps.state = value;
                        nodeProps.action = action;
                        VarHandle.storeStoreFence();
                        nodeChain = defaultChain.create(nodeProps);
                        composer.endGroup(false);
                    }
                    // A missing scroll value falls back to the empty chain, so the node is always
                    // given a chain.
                    NodeChain chain = nodeChain == null ? EmptyChain.INSTANCE : nodeChain;
                    LocalProvider provided = ProviderUtils.provide(Locals.DEFAULT, false);
                    int keyHash = Long.hashCode(composer.compoundKeyHash);
                    CompositionScope compositionScope = composer.currentCompositionLocalScope();
                    NodeChain rememberedChain = NodeChains.rememberChain(composer, chain);
                    NodeConstructor constructor = UiNodeSetters.CONSTRUCTOR;
                    // Without an applier no node can be created, so composition stops here.
                    if (composer.applier == null) {
                        ComposeErrors.invalidApplier();
                        throw null;
                    }
                    composer.startReusableNode();
                    // A new node is created while inserting; otherwise the existing node at this
                    // position is reused.
                    if (composer.inserting) {
                        composer.createNode(constructor);
                    } else {
                        composer.useNode();
                    }
                    // The node's provider, scope, key hash and chain are set before the entry
                    // content is invoked inside it.
                    NodeUpdater.set(provided, UiNodeSetters.SET_PROVIDER, composer);
                    NodeUpdater.set(compositionScope, UiNodeSetters.SET_SCOPE, composer);
                    NodeUpdater.setKeyHash(composer, keyHash, UiNodeSetters.SET_KEY_HASH);
                    NodeUpdater.init(composer, UiNodeSetters.INIT_NODE);
                    NodeUpdater.set(rememberedChain, UiNodeSetters.SET_CHAIN, composer);
                    // The content function runs inside the node with change flags 0, and
                    // endGroup(true) then closes the node group.
                    entryContent.invoke(composer, 0);
                    composer.endGroup(true);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            default: {
                // getClass throws a NullPointerException when the flags are null, before render is
                // reached.
                changed.getClass();
                content.render(ParcelWriter.of(1), owner);
                return unit;
            }
        }
    }
}
