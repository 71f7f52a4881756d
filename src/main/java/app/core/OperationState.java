/*
 * Holds the flags of one operation: error, current and previous work, a timeout, and whether to
 * animate. It also holds a shared boolean trigger state. beginOperation moves the state from work
 * to result and flips trigger, so anything reading trigger sees a new value on each call. equals
 * and hashCode cover all six fields.
 */
package app.core;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotStateKt;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * State of an operation with error, work and animation flags.
 */
public final class OperationState {
    public boolean isError;
    public boolean isWork;
    public boolean wasWork;

    /**
     * The defaulting constructor sets this to 60; the primary constructor takes it as given.
     */
    public int workTimeout;

    public final MutableState<Boolean> trigger;

    public boolean showAnimation;

    public OperationState(boolean isError, boolean isWork, boolean wasWork, int workTimeout, MutableState<Boolean> trigger, boolean showAnimation) {
        // Makes a null trigger throw at once, so trigger is never null after construction.
        trigger.getClass();
        this.isError = isError;
        this.isWork = isWork;
        this.wasWork = wasWork;
        this.workTimeout = workTimeout;
        this.trigger = trigger;
        this.showAnimation = showAnimation;
    }

    public OperationState(boolean isError, boolean isWork, boolean wasWork, int workTimeout, MutableState<Boolean> trigger, boolean showAnimation, int mask, DefaultConstructorMarker marker) {
        // Each mask bit replaces one argument with its default. 1 makes isError false, 2 isWork
        // false, 4 wasWork false, 8 workTimeout 60, 16 creates a new false state with structural
        // equality, and 32 makes showAnimation false.
        this((mask & 1) != 0 ? false : isError, (mask & 2) != 0 ? false : isWork, (mask & 4) != 0 ? false : wasWork, (mask & 8) != 0 ? 60 : workTimeout, (mask & 16) != 0 ? SnapshotStateKt.mutableStateOf(Boolean.FALSE, SnapshotStateKt.structuralEqualityPolicy()) : trigger, (mask & 32) != 0 ? false : showAnimation);
    }

    public OperationState() {
        // Mask 63 sets all six bits, so every argument is ignored. The null trigger never reaches
        // the null check because bit 16 replaces it.
        this(false, false, false, 0, null, false, 63, null);
    }

    /**
     * Ends the work phase, stores the error flag and flips the trigger.
     *
     * @param simulateError the new error flag
     */
    public final void beginOperation(boolean simulateError) {
        // wasWork must be copied before isWork is cleared, or the earlier work flag would be lost.
        wasWork = isWork;
        isWork = false;
        isError = simulateError;
        showAnimation = true;
        // The value is toggled rather than set, so two calls in a row still give two changes:
        // false, then true, then false.
        trigger.setValue(!((Boolean) trigger.getValue()).booleanValue());
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof OperationState)) {
            return false;
        }
        OperationState that = (OperationState) other;
        if (isError != that.isError) return false;
        if (isWork != that.isWork) return false;
        if (wasWork != that.wasWork) return false;
        if (workTimeout != that.workTimeout) return false;
        if (!Intrinsics.areEqual(trigger, that.trigger)) return false;
        return showAnimation == that.showAnimation;
    }

    @Override
    public final int hashCode() {
        // Each field is folded in with the usual multiply-by-31 chain, in declaration order.
        int result = Boolean.hashCode(isError) * 31;
        result = (result + Boolean.hashCode(isWork)) * 31;
        result = (result + Boolean.hashCode(wasWork)) * 31;
        result = (result + Integer.hashCode(workTimeout)) * 31;
        result = (trigger.hashCode() + result) * 31;
        result = Boolean.hashCode(showAnimation) + result;
        return result;
    }

    @Override
    public final String toString() {
        return "OperationState(isError=" + isError + ", isWork=" + isWork + ", wasWork=" + wasWork + ", workTimeout=" + workTimeout + ", trigger=" + trigger + ", showAnimation=" + showAnimation + ")";
    }
}
