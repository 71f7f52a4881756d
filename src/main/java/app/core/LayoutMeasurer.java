/*
 * Abstract measuring step that measures against constraints and builds a placeable result.
 */
package app.core;

public abstract class LayoutMeasurer {
    public abstract PlacementResult createPlaceable(MeasureContext measureContext, MeasureParams measureParams);

    public abstract void measure(MeasureConstraints measureConstraints);
}
