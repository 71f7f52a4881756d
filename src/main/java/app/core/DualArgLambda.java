/*
 * Two-argument callback that, depending on the id fixed at construction, calls either
 * ScheduleComposablesKt.DetailsSection or PanelComposablesKt.Panel. It passes the captured fields,
 * with the first argument as the ComposableOwner. The public fields must be set before invoke
 * runs. The second argument is never read, and both paths return Unit.
 */
package app.core;

public final class DualArgLambda implements Function2 {
    public boolean $flag;
    public Object $first;
    public Object $second;
    public Object $third;
    public Object $fourth;
    public final int $id;

    public DualArgLambda(final int id) {
        this.$id = id;
    }

    @Override
	public final Object invoke(final Object o, final Object o2) {
        final int $id = this.$id;
        final Unit instance = Unit.INSTANCE;
        // Id 0 draws the details section; any other id, not just 1, draws the panel.
        switch ($id) {
            case 0: {
                final DateInfo dateInfo = (DateInfo)this.$first;
                final boolean flag = this.$flag;
                final ActionType firstAction = (ActionType)this.$second;
                final Function1 callback = (Function1)this.$fourth;
                final ActionType secondAction = (ActionType)this.$third;
                final ComposableOwner composableOwner = (ComposableOwner)o;
                // Both branches pass the constant 1 through ParcelWriter.updateChangedFlags as the
                // final flags parameter.
                ScheduleComposablesKt.DetailsSection(dateInfo, flag, firstAction, callback, secondAction, composableOwner, ParcelWriter.updateChangedFlags(1));
                return instance;
            }
            default: {
                final PanelState panelState = (PanelState)this.$first;
                final NodeChain nodeChain = (NodeChain)this.$second;
                final PanelSettings panelSettings = (PanelSettings)this.$third;
                final boolean flag = this.$flag;
                final ColorAnimation colorAnimation = (ColorAnimation)this.$fourth;
                final ComposableOwner composableOwner = (ComposableOwner)o;
                PanelComposablesKt.Panel(panelState, nodeChain, panelSettings, flag, colorAnimation, composableOwner, ParcelWriter.updateChangedFlags(1));
                return instance;
            }
        }
    }
}
