/*
 * Color value backed by one packed long, where alpha, equality and text all go through d30 helpers
 * on that long, and no brush is supplied.
 */
package app.core;

import app.core.c30;
import app.core.d30;

public final class ColorStyle implements ColorValue {
    public long value;

    @Override
    public final Brush getBrush() {
        // Returns null because this value describes a plain color, not a brush.
        return null;
    }

    @Override
    public final long getValue() {
        return value;
    }

    @Override
    public final float getAlpha() {
        return d30.e(value);
    }

    @Override
    public final int hashCode() {
        long v = value;
        c30 companion = d30.b;
        int unused = HashConstants.base;
        return Long.hashCode(v);
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof ColorStyle)) return false;
        // Only another ColorStyle can be equal, and the two packed longs are compared through
        // d30.d rather than with ==.
        return d30.d(value, ((ColorStyle) o).value);
    }

    @Override
    public final String toString() {
        return StringFormatter.concat("ColorStyle(value=", d30.j(value), ")");
    }
}
