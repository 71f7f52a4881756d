/*
 * Represents one of three radial alignments as a plain int code, exposed through the companion
 * getters as 0, 1 and 2. Static helpers compare, hash and format the raw int. box_impl wraps the
 * code in an object whose equals, hashCode and toString delegate to those same helpers.
 */
package androidx.glance.wear.tiles.curved;

import o.DefaultConstructorMarker;
import o.TextConcat;

public final class RadialAlignment {

    public static final Companion Companion = new Companion(null);
    private static final int Inner = RadialAlignment.constructor_impl(0);
    private static final int Center = RadialAlignment.constructor_impl(1);
    private static final int Outer = RadialAlignment.constructor_impl(2);
    private final int value;

    public static final class Companion {
        public final int getCenter_pFUpIe8() {
            return RadialAlignment.Center;
        }

        public final int getInner_pFUpIe8() {
            return RadialAlignment.Inner;
        }

        public final int getOuter_pFUpIe8() {
            return RadialAlignment.Outer;
        }

        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    private RadialAlignment(int i) {
        this.value = i;
    }

    public static final RadialAlignment box_impl(int i) {
        return new RadialAlignment(i);
    }

    /**
     * Returns its argument unchanged and checks no range, so Inner, Center and Outer hold exactly
     * 0, 1 and 2.
     */
    private static int constructor_impl(int i) {
        return i;
    }

    /**
     * A raw code matches only a boxed RadialAlignment with the same value, so a plain Integer 1
     * compared with code 1 gives false.
     */
    public static boolean equals_impl(int i, Object obj) {
        if (!(obj instanceof RadialAlignment)) {
            return false;
        }
        return i == ((RadialAlignment) obj).unbox_impl();
    }

    /**
     * Compares two unboxed codes directly, so Center against 1 is true.
     */
    public static final boolean equals_impl0(int i, int i2) {
        return i == i2;
    }

    public static int hashCode_impl(int i) {
        return Integer.hashCode(i);
    }

    public static String toString_impl(int i) {
        return TextConcat.concat("RadialAlignment(value=", i, ')');
    }

    @Override
    public boolean equals(Object obj) {
        return equals_impl(this.value, obj);
    }

    @Override
    public int hashCode() {
        return hashCode_impl(this.value);
    }

    @Override
    public String toString() {
        return toString_impl(this.value);
    }

    public final int unbox_impl() {
        return this.value;
    }
}
