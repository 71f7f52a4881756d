/*
 * Function1 that calls two other one-argument functions on the same input and returns Unit. Both
 * functions are stored in public fields that are set after construction, and kind is fixed by the
 * constructor.
 */
package app.core;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class CombinedAction implements Function1 {
    /**
     * first and second must both be assigned before invoke, or it throws NullPointerException.
     */
    public Function1 first;
    public Function1 second;
    public final int kind;

    public CombinedAction(int i) {
        this.kind = i;
    }

    // Both variants run the two actions in order with the same argument.
    @Override
    public final Object invoke(Object obj) {
        int i = this.kind;
        Unit unit = Unit.INSTANCE;
        switch (i) {
            case 0: {
                Function1 firstAction = this.first;
                Function1 secondAction = this.second;
                // The first function's result is discarded. The second runs only if the first
                // returns normally.
                firstAction.invoke(obj);
                secondAction.invoke(obj);
                return unit;
            }
            default: {
                Function1 firstAction = this.first;
                Function1 secondAction = this.second;
                firstAction.invoke(obj);
                secondAction.invoke(obj);
                return unit;
            }
        }
    }
}
