/*
 * Function2 that captures a label, rectangle bounds, radius, stroke width, opacity, points and
 * style, and on invoke passes them with the composer to Errors.render.
 */
package app.core;

import java.util.List;

public final class ShapeBuilderAction implements Function2 {
    public String label;
    public float left;
    public float top;
    public float right;
    public float bottom;
    public float radius;
    public float strokeWidth;
    public float opacity;
    public List points;
    public ConfigSet style;

    @Override
    public final Object invoke(Object composer, Object changed) {
        String label = this.label;
        float left = this.left;
        float top = this.top;
        float right = this.right;
        float bottom = this.bottom;
        float radius = this.radius;
        float strokeWidth = this.strokeWidth;
        float opacity = this.opacity;
        List points = this.points;
        ConfigSet style = this.style;
        // changed is only checked to be a non-null Integer; render receives the flags that
        // updateChangedFlags returns for a fixed constant, and the call returns UnitValue.
        ComposableOwner tempRef = (ComposableOwner) composer;
        ((Integer) changed).getClass();
        Errors.render(
                label, left, top, right, bottom, radius, strokeWidth, opacity, points, style,
                tempRef, ParcelWriter.updateChangedFlags(805306369));
        return UnitValue.INSTANCE;
    }
}
