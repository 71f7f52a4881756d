/*
 * Recomposition callback that passes its captured scope, content, footer, spacing, arrangement and
 * config, with the current composer, to RowLayouts.render.
 */
package app.core;

public final class RowLayoutRecompose implements Function2 {
    public ScopeState scope;
    public Function3 content;
    public NodeChain nodeChain;
    public ListState state;
    public Function3 footer;
    public float spacing;
    public ArrangementSpec arrangement;
    public ConfigSet config;
    public int flags;
    @Override
    public final Object invoke(Object arg1, Object arg2) {
        ComposableOwner c = (ComposableOwner) arg1;
        ((Integer) arg2).getClass();
        RowLayouts.render(this.scope, this.content, this.nodeChain, this.state, this.footer, this.spacing, this.arrangement, this.config, c, ParcelWriter.updateFlags(this.flags | 1));
        return Unit.INSTANCE;
    }
}
