/*
 * Function2 that renders the stored config with the owner given as the first argument. kind picks
 * one of three render functions. The second argument is ignored, and the result is always Unit.
 */
package app.core;

public final class ModeDispatcher implements Function2 {
    /**
     * Must be assigned before invoke; it is passed on as it is.
     */
    public ConfigSet config;
    public final int kind;

    public ModeDispatcher(int i) {
        this.kind = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.kind;
        Unit unit = Unit.INSTANCE;
        ConfigSet configSet = this.config;
        // The first argument must be a ComposableOwner, or the cast throws ClassCastException.
        ComposableOwner composableOwner = (ComposableOwner) obj;
        switch (i) {
            case 0:
                // All three branches pass the same updateChangedFlags(7) value; only the function
                // that is called differs.
                JobCanceller.render(configSet, composableOwner, ParcelWriter.updateChangedFlags(7));
                return unit;
            case 1:
                CoroutineRunner.render(configSet, composableOwner, ParcelWriter.updateChangedFlags(7));
                return unit;
            default:
                ParcelWriter.render(configSet, composableOwner, ParcelWriter.updateChangedFlags(7));
                return unit;
        }
    }
}
