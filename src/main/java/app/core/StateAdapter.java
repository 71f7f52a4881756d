/*
 * Adapts an AnimationCollector to SlotState: enabled status comes from its owner's controller, and
 * every other answer is fixed.
 */
package app.core;

public final class StateAdapter implements SlotState {
    public AnimationCollector state;
    @Override public final boolean isEnabled() { return state.owner.controller.isEnabled(); }
    /**
     * getClass makes a null state throw before true is returned.
     */
    @Override public final boolean isVisible() { state.getClass(); return true; }
    @Override public final float getOffset() { return 0.0f; }
    @Override public final float getFraction() { return Float.NaN; }
    @Override public final boolean isEmpty() { return false; }
}
