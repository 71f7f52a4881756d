/*
 * Path segment that multiplies its two inputs into one size, then adds an arc of that size and a
 * straight line.
 */
package app.core;

public class ArcSegment extends PathSegment {
    public final float radius;

    public ArcSegment() {
        this.radius = -1.0f;
    }

    @Override
    public final void apply(PathBuilder pathBuilder, float f, float f2) {
        float f3 = f2 * f;
        pathBuilder.addArc(0.0f, f3, 180.0f, 90.0f);
        // Because sin 90° is 1 and sin 0° is 0, this is a line to (f3, 0). For example, f=2 and
        // f2=3 give (6, 0).
        pathBuilder.lineTo((float) (Math.sin(Math.toRadians(90.0d)) * f3), (float) (Math.sin(Math.toRadians(0.0d)) * f3));
    }

    @Deprecated
    public ArcSegment(float radius) {
        this.radius = radius;
    }
}
