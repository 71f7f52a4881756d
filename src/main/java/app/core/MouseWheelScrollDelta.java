/*
 * A mouse-wheel scroll amount with a timestamp and an apply-immediately flag, where values are
 * combined through ScrollValue. merge sums two deltas, keeps the later time and keeps this
 * instance's flag; equality and hashing use all three fields.
 */
package app.core;

public final class MouseWheelScrollDelta {
    public final boolean shouldApplyImmediately;
    public final long timeMillis;
    public final long value;

    public MouseWheelScrollDelta(long value, long timeMillis, boolean shouldApplyImmediately) {
        this.value = value;
        this.timeMillis = timeMillis;
        this.shouldApplyImmediately = shouldApplyImmediately;
    }

    /**
     * Example: deltas at 100 ms and 120 ms merge to 120 ms, and the other delta's flag is
     * discarded.
     */
    public final MouseWheelScrollDelta merge(MouseWheelScrollDelta other) {
        return new MouseWheelScrollDelta(ScrollValue.add(this.value, other.value), Math.max(this.timeMillis, other.timeMillis), this.shouldApplyImmediately);
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof MouseWheelScrollDelta)) {
            return false;
        }
        MouseWheelScrollDelta mouseWheelScrollDelta = (MouseWheelScrollDelta) o;
        // The packed values are compared with ScrollValue.isSame, while the time and flag use ==.
        if (!ScrollValue.isSame(this.value, mouseWheelScrollDelta.value)) {
            return false;
        }
        if (this.timeMillis != mouseWheelScrollDelta.timeMillis) {
            return false;
        }
        return this.shouldApplyImmediately == mouseWheelScrollDelta.shouldApplyImmediately;
    }

    @Override
    public final int hashCode() {
        // The value hash is multiplied by 31 and combined with the time; the flag's hash is then
        // added.
        int combined = HashUtils.combine(Long.hashCode(this.value) * 31, 31, this.timeMillis);
        return Boolean.hashCode(this.shouldApplyImmediately) + combined;
    }

    @Override
    public final String toString() {
        return "MouseWheelScrollDelta(value=" + ScrollValue.format(this.value) + ", timeMillis=" + this.timeMillis + ", shouldApplyImmediately=" + this.shouldApplyImmediately + ')';
    }
}
