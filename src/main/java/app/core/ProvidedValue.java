/*
 * One value supplied for a composition local key. It can be backed by a state holder or a
 * constant, or it is marked composable. getValue reads these sources in a fixed order, and isDirty
 * starts true when the object is built. The other fields are stored as given.
 */
package app.core;

public final class ProvidedValue {
    public final CompositionLocalKey provider;
    public final boolean isComposable;
    public final MutationPolicy state;
    public final MutableFlag2 stateHolder;
    public final Function1 factory;
    public final boolean isStatic;
    public final Object constantValue;
    /**
     * Set to true by the constructor.
     */
    public boolean isDirty;

    public ProvidedValue(CompositionLocalKey provider, Object constantValue, boolean isComposable, MutationPolicy state, MutableFlag2 stateHolder, Function1 factory, boolean isStatic) {
        this.provider = provider;
        this.isComposable = isComposable;
        this.state = state;
        this.stateHolder = stateHolder;
        this.factory = factory;
        this.isStatic = isStatic;
        this.constantValue = constantValue;
        this.isDirty = true;
    }

    public final Object getValue() {
        // A composable value always gives null, even if a state holder or constant is present.
        if (this.isComposable) {
            return null;
        }
        // A state holder takes priority over the constant, so a non-null constant is ignored
        // whenever a holder exists.
        StateValue stateValue = this.stateHolder;
        if (stateValue != null) {
            return stateValue.getValue();
        }
        // With no holder, a constant of null counts as missing and leads to the error below, not
        // to a null result.
        Object obj = this.constantValue;
        if (obj != null) {
            return obj;
        }
        ComposableCache.runtimeError("Unexpected form of a provided value");
        // Stops control from continuing after the error report; the return below is never reached.
        Assertions.throwUnreachable();
        return null;
    }
}
