/*
 * Immutable value describing one path segment: a segment type, its point coordinates and a weight,
 * with value-based equality, hashing and text output.
 */
package app.core;

import java.util.Arrays;

public final class PathSegment
{
    public final PathType type;
    public final float[] points;
    public final float weight;

    public PathSegment(final PathType type, final float[] points, final float weight) {
        this.type = type;
        this.points = points;
        this.weight = weight;
    }

    @Override
    public final boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (o != null) {
            final Class<?> class1 = o.getClass();
            // The exact-class check means a subclass instance never equals a PathSegment.
            if (PathSegment.class == class1) {
                final PathSegment pathSegment = (PathSegment)o;
                if (this.type != pathSegment.type) {
                    return false;
                }
                // Points are compared element by element, so two distinct arrays holding the same
                // coordinates count as equal.
                if (!Arrays.equals(this.points, pathSegment.points)) {
                    return false;
                }
                // The weight is compared with primitive ==, so a NaN weight never matches.
                if (this.weight == pathSegment.weight) {
                    return true;
                }
                return false;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        final int n = this.type.hashCode() * 31;
        // Computes (typeHash*31 + pointsHash)*31 + weightHash, covering the same three fields that
        // equals compares.
        return Float.hashCode(this.weight) + ((Arrays.hashCode(this.points) + n) * 31) + 0;
    }

    @Override
    public final String toString() {
        final String arrays = Arrays.toString(this.points);
        arrays.getClass();
        return "PathSegment(type=" + this.type + ", points=" + arrays + ", weight=" + this.weight + ")";
    }
}
