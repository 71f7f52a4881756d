/*
 * Padding and shape settings whose first constructor fills defaulted arguments from a bitmask. The
 * no-argument constructor passes mask 15, so every argument takes its default.
 */
package app.core;

public final class PaddingSpec {
    public PaddingSpec(Dp dp, Dp dp2, Shape shape, int i, int i2, DefaultArgsMarker defaultArgsMarker) {
        // Each set bit of i2 replaces one argument: bit 1 radius and bit 2 padding take 24dp, bit
        // 4 shape takes RectangleShape, and bit 8 count takes 3; for example, mask 5 defaults
        // radius and shape only.
        this((i2 & 1) != 0 ? JobCanceller.toDp(24.0f) : dp, (i2 & 2) != 0 ? JobCanceller.toDp(24.0f) : dp2, (i2 & 4) != 0 ? RectangleShape.INSTANCE : shape, (i2 & 8) != 0 ? 3 : i);
    }

    public PaddingSpec(Dp radius, Dp padding, Shape shape, int count) {
    }

    public PaddingSpec() {
        this(null, null, null, 0, 15, null);
    }
}
