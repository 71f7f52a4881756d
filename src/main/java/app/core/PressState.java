/*
 * Holds one observable pressed flag, created with the value false.
 */
package app.core;

public final class PressState implements InteractionHolder
{
    public final ObservableValue isPressed;
    
    public PressState() {
        this.isPressed = JobCanceller.stateOf(Boolean.FALSE);
    }
}
