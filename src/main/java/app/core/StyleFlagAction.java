/*
 * Registers a start and an end StyleFlagStep on the NodeDrawer passed in. isPrimary picks primary
 * slots with step kinds 0 and 1, or secondary slots with kinds 2 and 3. Both steps share this
 * action's shape and scope.
 */
package app.core;

import java.lang.invoke.VarHandle;

public final class StyleFlagAction implements Function1 {
    public ViewHost shape;
    public CoroutineScopeRef scope;
    public boolean isPrimary;

    @Override
    public final Object invoke(Object p1) {
        boolean isPrimary = this.isPrimary;
        ViewHost shape = this.shape;
        CoroutineScopeRef scope = this.scope;
        NodeDrawer drawer = (NodeDrawer) p1;
        if (isPrimary) {
            StyleFlagStep startPrimary = new StyleFlagStep(0);
            startPrimary.shape = shape;
            startPrimary.scope = scope;
            // The fence orders the writes to shape and scope before the step is handed to the
            // drawer, so a thread that sees the step also sees its fields.
            VarHandle.storeStoreFence();

            ActionKey[] keys = ActionHolder.actions;
            drawer.addAction(DrawSlot.START_PRIMARY, new ActionWrapper(null, startPrimary));

            StyleFlagStep endPrimary = new StyleFlagStep(1);
            endPrimary.shape = shape;
            endPrimary.scope = scope;
            VarHandle.storeStoreFence();

            drawer.addAction(DrawSlot.END_PRIMARY, new ActionWrapper(null, endPrimary));
        } else {
            StyleFlagStep startSecondary = new StyleFlagStep(2);
            startSecondary.shape = shape;
            startSecondary.scope = scope;
            VarHandle.storeStoreFence();

            ActionKey[] keys = ActionHolder.actions;
            drawer.addAction(DrawSlot.START_SECONDARY, new ActionWrapper(null, startSecondary));

            StyleFlagStep endSecondary = new StyleFlagStep(3);
            endSecondary.shape = shape;
            endSecondary.scope = scope;
            VarHandle.storeStoreFence();

            drawer.addAction(DrawSlot.END_SECONDARY, new ActionWrapper(null, endSecondary));
        }
        return Unit.INSTANCE;
    }
}
