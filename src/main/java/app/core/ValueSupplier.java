package app.core;

public final class ValueSupplier {
    public final ActionType value;
    public final ActionType maxValue;
    public final boolean reverseScrolling;

    public ValueSupplier(ActionType value, ActionType maxValue, boolean reverseScrolling) {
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

    public ValueSupplier(ActionType value, ActionType maxValue, boolean reverseScrolling, int defaultsMask, DefaultArgsMarker marker) {
        this(value, maxValue, (defaultsMask & 4) != 0 ? false : reverseScrolling);
    }
}
