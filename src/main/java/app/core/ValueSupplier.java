/*
 * Holds a scroll axis range whose current value and maximum are read through functions, plus a
 * reverse-scrolling flag. toString invokes both functions, so it reports the values at the moment
 * it is called.
 */
package app.core;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class ValueSupplier {
    public final Function0 value;
    public final Function0 maxValue;
    public final boolean reverseScrolling;

    public ValueSupplier(Function0 value, Function0 maxValue, boolean reverseScrolling) {
        this.value = value;
        this.maxValue = maxValue;
        this.reverseScrolling = reverseScrolling;
    }

    @Override
    public final String toString() {
        Object currentValue = value.invoke();
        Object currentMax = maxValue.invoke();
        return "ScrollAxisRange(value=" + currentValue + ", maxValue=" + currentMax + ", reverseScrolling=" + reverseScrolling + ")";
    }

    /**
     * In this defaults constructor, bit 4 of defaultsMask means reverseScrolling was omitted, so
     * it becomes false.
     */
    public ValueSupplier(Function0 value, Function0 maxValue, boolean reverseScrolling, int defaultsMask, DefaultConstructorMarker marker) {
        this(value, maxValue, (defaultsMask & 4) != 0 ? false : reverseScrolling);
    }
}
