/*
 * Style value with optional text, a size where NaN means unset, and an enabled flag. The masked
 * constructor fills in defaults for unset arguments. mergeWith fills in missing values from
 * another style. The static block builds a default style when the class loads and discards it.
 */
package app.core;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class MergeableStyle {
    public final String text;
    public final float size;
    public final boolean enabled;

    static {
        new Companion(null);
        // Mask 7 sets all three bits, so the discarded instance is (null, NaN, false).
        new MergeableStyle(null, 0.0f, false, 7, null);
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
        }
    }

    /**
     * Bit 1 sets text to null, bit 2 sets size to NaN and bit 4 sets enabled to false, whatever
     * the passed values are. Mask 2 with ("a", 5f, true) gives ("a", NaN, true).
     */
    public MergeableStyle(String str, float f, boolean z, int i, DefaultConstructorMarker defaultConstructorMarker) {
        this((i & 1) != 0 ? null : str, (i & 2) != 0 ? Float.NaN : f, (i & 4) != 0 ? false : z);
    }

    // Fills unset text and non-finite size from the other style, unless this one is enabled.
    public final MergeableStyle mergeWith(MergeableStyle mergeableStyle) {
        if (this.enabled) {
            return this;
        }
        String str = this.text;
        if (str == null) {
            str = mergeableStyle.text;
        }
        float f = this.size;
        // With the sign bit cleared, a value of at least 0x7F800000 means an exponent of all ones,
        // so the test is true only for infinity or NaN. NaN takes the other style's size; 0.0f
        // keeps its own.
        if ((Float.floatToRawIntBits(f) & Integer.MAX_VALUE) >= 2139095040) {
            f = mergeableStyle.size;
        }
        // this.enabled is false on this path, so the result's flag is the other style's flag.
        return new MergeableStyle(str, f, this.enabled | mergeableStyle.enabled);
    }

    public MergeableStyle(String str, float f, boolean z) {
        this.text = str;
        this.size = f;
        this.enabled = z;
    }

    /**
     * Gives text null, size NaN and enabled false.
     */
    public MergeableStyle() {
        this(null, 0.0f, false, 7, null);
    }
}
