/*
 * Holds a text label paired with a Kotlin no-argument function, with value equality. Labels are
 * compared by content, but the action only by reference, so two instances wrapping equivalent but
 * separate lambdas are unequal.
 */
package app.core;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class CustomAccessibilityAction {
    public final String label;
    public final Function0 action;

    public CustomAccessibilityAction(String label, Function0 action) {
        this.label = label;
        this.action = action;
    }

    public final String getLabel() {
        return label;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof CustomAccessibilityAction)) {
            return false;
        } else {
            CustomAccessibilityAction otherAction = (CustomAccessibilityAction)other;
            String otherLabel = otherAction.label;
            if (!Intrinsics.areEqual(label, otherLabel)) {
                return false;
            } else {
                return action == otherAction.action;
            }
        }
    }

    @Override
    public final int hashCode() {
        // Both label and action are dereferenced here, so hashing needs them non-null even though
        // equals accepts a null label.
        int hash = label.hashCode() * 31;
        return action.hashCode() + hash;
    }

    @Override
    public final String toString() {
        return "CustomAccessibilityAction(label=" + this.label + ", action=" + this.action + ')';
    }
}
