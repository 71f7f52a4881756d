/*
 * Immutable pair of a point-valued radius and a smoothing handler, with a shared ZERO instance
 * built once when the class loads.
 */
package app.core;

public final class CornerRadius {
    public final PointMessage radius;
    public final OnClickHandler smoothing;
    public static final CornerRadius ZERO;

    public CornerRadius(PointMessage radius, OnClickHandler smoothing) {
        this.radius = radius;
        this.smoothing = smoothing;
    }

    @Override
    public final String toString() {
        PointMessage radius = this.radius;
        return "CornerRadius{x=" + DpUtils.format(radius.getX()) + "" + DpUtils.format(radius.getY()) + "}";
    }

    static {
        // Both components start at 0 dp, so ZERO holds a zero radius on both axes along with the
        // builder's smoothing.
        CornerRadiusBuilder builder = new CornerRadiusBuilder(new Dp(0.0F).toMessage(), new Dp(0.0F).toMessage());
        ZERO = new CornerRadius((PointMessage) builder.pointBuilder.build(), builder.smoothing);
    }
}
