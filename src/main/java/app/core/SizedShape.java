/*
 * A ViewHost whose count comes from invoking the ActionType held in a mutable flag, on every call.
 * The static block registers a supplier and factory pair with ParcelWriter once, when the class
 * loads.
 */
package app.core;

public final class SizedShape extends ViewHost {
    public static final int DEFAULT_SIZE = 0;
    public final MutableFlag sizeProvider;

    static {
        new Companion(null);
        ParcelWriter.register(new ValueSupplier(1), new ValueFactory(21));
    }

    public SizedShape(int i, float f, ActionType actionType) {
        super(i, f);
        this.sizeProvider = JobCanceller.mutableOf(actionType);
    }

    @Override
    public final int getCount() {
        // The action's result must be a Number; a fractional value is truncated by intValue.
        return ((Number) ((ActionType) this.sizeProvider.getValue()).invoke()).intValue();
    }

    public static final class Companion {
        public Companion(DefaultArgsMarker defaultArgs) {
        }
    }
}
