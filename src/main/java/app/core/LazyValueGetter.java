/*
 * Zero-argument action that reads the holder's state when it is invoked, not when it is built, so
 * each call returns the current value.
 */
package app.core;

public final class LazyValueGetter implements ActionType
{
    public final ValueStateHolder stateHolder;
    
    public LazyValueGetter(final ValueStateHolder stateHolder) {
        this.stateHolder = stateHolder;
    }
    
    @Override
    public final Object invoke() {
        return this.stateHolder.state.getValue();
    }
}
