/*
 * Value type pairing an int with a flag for optimized style interpolation, with two shared
 * instances, Static and Animated, built in the static block. equals and hashCode use both fields,
 * so any instance built with the same pair equals the shared one. toString names the matching
 * shared instance and returns "Invalid" for any other pair.
 */
package app.core;

public final class TextMotion {
    public static final Companion Companion = new Companion(null);
    public static final TextMotion Static;
    public static final TextMotion Animated;
    public final int value;
    public final boolean useOptimizedStyleInterpolation;

    static {
        Static = new TextMotion(TextMotiontype.STATIC_VALUE, false, null);
        Animated = new TextMotion(TextMotiontype.ANIMATED_VALUE, true, null);
    }

    public TextMotion(int i, boolean z, DefaultArgsMarker defaultArgsMarker) {
        this.value = i;
        this.useOptimizedStyleInterpolation = z;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TextMotion)) {
            return false;
        }
        TextMotion textMotion = (TextMotion) obj;
        return this.value == textMotion.value &&
                this.useOptimizedStyleInterpolation == textMotion.useOptimizedStyleInterpolation;
    }

    @Override
    public final int hashCode() {
        // Value times 31 plus the flag's hash, covering the same two fields equals compares.
        return Boolean.hashCode(this.useOptimizedStyleInterpolation) + (Integer.hashCode(this.value) * 31);
    }

    @Override
    public final String toString() {
        // Matching goes through equals, so a separately built instance with Static's pair also
        // prints as TextMotion.Static.
        return equals(Static)
                ? "TextMotion.Static"
                : equals(Animated)
                ? "TextMotion.Animated"
                : "Invalid";
    }

    public static final class Companion {
        public Companion(DefaultArgsMarker defaultArgsMarker) {
        }
    }
}
