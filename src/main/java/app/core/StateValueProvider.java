/*
 * Action that returns the current value of the spec's valueState each time it is invoked, read at
 * call time rather than captured.
 */
package app.core;

public final class StateValueProvider implements ActionType {
    public final AnimationSpec state;

    public StateValueProvider(AnimationSpec state) {
        this.state = state;
    }

    @Override
    public final Object invoke() {
        return this.state.valueState.getValue();
    }
}
