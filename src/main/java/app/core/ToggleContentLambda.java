/*
 * Composable body for a toggleable content host. Unless the composer allows skipping, it builds a
 * modifier chain from a holder modifier, a ToggleElement wired to a ToggleAction, and a remembered
 * state callback. It then calls ContentHost.show with a content lambda carrying progress,
 * collector and config. The content is visible only when enabled is set and flag currently holds
 * true.
 */
package app.core;

public final class ToggleContentLambda implements Function2 {
    public boolean enabled;
    public AnimationCollector animationCollector;
    public NodeChain nodeChain;
    public PositionInfo layoutInfo;
    public ListState lazyState;
    public PlacementSpec placement;
    public NodeHolder holder;
    public MutableFlag2 flag;
    public float progress;
    public ConfigSet config;
    @Override
    public final Object invoke(Object arg1, Object arg2) {
        boolean enabled = this.enabled;
        AnimationCollector collector = this.animationCollector;
        NodeChain nodeChain = this.nodeChain;
        PositionInfo layoutInfo = this.layoutInfo;
        ListState lazyState = this.lazyState;
        PlacementSpec placement = this.placement;
        NodeHolder holder = this.holder;
        MutableFlag2 flag = this.flag;
        float progress = this.progress;
        ConfigSet config = this.config;
        ComposableOwner c = (ComposableOwner) arg1;
        int changed = (Integer) arg2;
        boolean z = true;
        // skippable is false exactly when the low two bits of changed equal 2; it goes with the
        // lowest bit to shouldExecute, and a false answer skips the whole group.
        boolean skippable = (changed & 3) != 2;
        int lowBit = changed & 1;
        ComposableOwnerImpl composer = (ComposableOwnerImpl) c;
        if (composer.shouldExecute(lowBit, skippable)) {
            ScopedValue scopedValue = ScopedValues.DEFAULT;
            DisplayState state = collector.state;
            ModifierLambda modifierLambda = new ModifierLambda(6);
            modifierLambda.holder = holder;
            NodeChain chain = ChainModifiers.apply(nodeChain, modifierLambda);
            Boolean enabledBoxed = enabled;
            ToggleAction action = new ToggleAction();
            action.enabled = enabled;
            action.holder = holder;
            action.flag = flag;
            action.layout = layoutInfo;
            ElementKey elementKey = ElementKeys.DEFAULT;
            NodeChain toggled = chain.then(new ToggleElement(layoutInfo, enabledBoxed, null, action, 4, null));
            // The state callback is rebuilt only when collector changed or nothing was remembered
            // yet, so it tracks the current collector without a new allocation on every
            // recomposition.
            boolean collectorChanged = composer.changed(collector);
            Object remembered = composer.rememberedValue();
            if (collectorChanged || remembered == ComposerSlots.EMPTY) {
                StateLambda stateLambda = new StateLambda(27);
                remembered = stateLambda;
                stateLambda.flag = flag;
                stateLambda.collector = collector;
                composer.updateRememberedValue(remembered);
            }
            NodeChain handled = ChainActions.attach(toggled, false, (Function1) remembered).then(EmptyNodeChain.INSTANCE);
            SpacingSpec spacing = SpacingDefaults.DEFAULT;
            AlignmentSpec.Companion.getClass();
            Aligner.Horizontal alignment = AlignmentPresets.HORIZONTAL;
            // z is never reassigned from true, so visible equals enabled AND the current flag
            // value.
            boolean visible = !enabled || !((Boolean) flag.getValue()).booleanValue() ? false : z;
            ContentLambda content = new ContentLambda();
            content.progress = progress;
            content.collector = collector;
            content.config = config;
            // ComposableLambdas.create wraps the content lambda so ContentHost can invoke it as
            // composable content inside this composer.
            ContentHost.show(state, handled, lazyState, alignment, placement, visible, null, null, ComposableLambdas.create(667051352, content, composer), composer, 1772544);
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
