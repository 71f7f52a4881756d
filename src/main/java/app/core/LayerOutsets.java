/*
 * Immutable set of four non-negative float outsets with value equality, a hash and a readable
 * string. The main constructor stores the sides and calls ArgumentChecks.fail when any side is
 * negative. The mask constructor replaces each flagged side with 0 before delegating. ZERO uses
 * mask 15, so all four of its sides are 0.
 */
package app.core;

public final class LayerOutsets {
    public static final Companion Companion = new Companion(null);
    public static final LayerOutsets ZERO = new LayerOutsets(0.0f, 0.0f, 0.0f, 0.0f, 15, null);
    public final float bottom;
    public final float left;
    public final float right;
    public final float top;

    public LayerOutsets(float left, float top, float right, float bottom, DefaultArgsMarker defaultArgsMarker) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
        // Each side must compare at or above 0. A single negative side, such as left of -1,
        // triggers the failure.
        if (!(EasingDefaults.compare(left, 0.0f) >= 0 && EasingDefaults.compare(right, 0.0f) >= 0 && EasingDefaults.compare(top, 0.0f) >= 0 && EasingDefaults.compare(bottom, 0.0f) >= 0)) {
            ArgumentChecks.fail("Layer outsets must be non-negative");
        }
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof LayerOutsets)) {
            return false;
        }
        LayerOutsets layerOutsets = (LayerOutsets) obj;
        return EasingDefaults.isEqual(this.left, layerOutsets.left) && EasingDefaults.isEqual(this.top, layerOutsets.top) && EasingDefaults.isEqual(this.right, layerOutsets.right) && EasingDefaults.isEqual(this.bottom, layerOutsets.bottom);
    }

    @Override
    public final int hashCode() {
        Easing easing = EasingDefaults.COMPANION;
        // Folds left, top and right in that order with a factor of 31 through hashFloat, then adds
        // the hash of bottom.
        return Float.hashCode(this.bottom) + StringFormatter.hashFloat(StringFormatter.hashFloat(Float.hashCode(this.left) * 31, 31, this.top), 31, this.right);
    }

    @Override
    public final String toString() {
        String leftText = EasingDefaults.format(this.left);
        String topText = EasingDefaults.format(this.top);
        String rightText = EasingDefaults.format(this.right);
        String bottomText = EasingDefaults.format(this.bottom);
        // Produces text of the form LayerOutsets(left=…, top=…, right=…, bottom=…), with each side
        // passed through EasingDefaults.format.
        StringBuilder builder = TimeUnitNames.builderOf("LayerOutsets(left=", leftText, ", top=", topText, ", right=");
        builder.append(rightText);
        builder.append(", bottom=");
        builder.append(bottomText);
        builder.append(")");
        return builder.toString();
    }

    // Bits of mask mark the arguments that take their default of 0.
    public LayerOutsets(float left, float top, float right, float bottom, int mask, DefaultArgsMarker defaultArgsMarker) {
        // Bit 1 stands for left, 2 for top, 4 for right and 8 for bottom. For example, mask 5 sets
        // left and right to 0 and keeps top and bottom.
        this((mask & 1) != 0 ? 0.0f : left, (mask & 2) != 0 ? 0.0f : top, (mask & 4) != 0 ? 0.0f : right, (mask & 8) != 0 ? 0.0f : bottom, null);
    }

    public static final class Companion {
        public Companion(DefaultArgsMarker defaultArgsMarker) {
        }
    }
}
