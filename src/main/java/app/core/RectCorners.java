/*
 * Holds four packed long corner values for a rectangle. equals compares each corner with
 * Color2.isSameColor, and hashCode mixes them in the order top-left, top-right, bottom-right,
 * bottom-left.
 */
package app.core;

public final class RectCorners {
    public final long bottomLeft;
    public final long bottomRight;
    public final long topLeft;
    public final long topRight;

    /**
     * The marker argument is not stored.
     */
    public RectCorners(long topLeft, long topRight, long bottomRight, long bottomLeft, ConstructorMarker marker) {
        this.topLeft = topLeft;
        this.topRight = topRight;
        this.bottomRight = bottomRight;
        this.bottomLeft = bottomLeft;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (other == null) {
            return false;
        }
        if (!(other instanceof RectCorners)) {
            return false;
        }
        long other2 = ((RectCorners) other).topLeft;
        if (!Color2.isSameColor(this.topLeft, other2)) {
            return false;
        }
        if (!Color2.isSameColor(this.topRight, ((RectCorners) other).topRight)) {
            return false;
        }
        if (!Color2.isSameColor(this.bottomRight, ((RectCorners) other).bottomRight)) {
            return false;
        }
        return Color2.isSameColor(this.bottomLeft, ((RectCorners) other).bottomLeft);
    }

    @Override
    public final int hashCode() {
        int combined = HashUtils.combine(HashUtils.combine(Long.hashCode(this.topLeft) * 31, 31, this.topRight), 31, this.bottomRight);
        return Long.hashCode(this.bottomLeft) + combined;
    }
}
