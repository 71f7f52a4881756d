/*
 * Holds the arguments for a ScalingListComposables.render call so the call can be replayed as a
 * two-argument function. invoke passes the first argument as the owner and ignores the second.
 */
package app.core;

public final class ScalingListContentLambda implements Function2 {
    public ScalingLazyListState state;
    public Function3 startContent;
    public NodeChain nodeChain;
    public ContentOptions options;
    public Function3 endContent;
    public float gap;
    public DisplayOptions displayOptions;
    public ConfigSet config;
    public int changed;
    public int defaults;

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Sets bit 1 in changed before passing it through updateChangedFlags; defaults is passed
        // on unchanged.
        ScalingListComposables.render(this.state, this.startContent, this.nodeChain, this.options, this.endContent, this.gap, this.displayOptions, this.config, (ComposableOwner) obj, ParcelWriter.updateChangedFlags(this.changed | 1), this.defaults);
        return Unit.INSTANCE;
    }
}
