/*
 * Layout modifier that insets its child by start, end, top and bottom padding. It converts each
 * padding to pixels and measures the child with constraints shrunk by the horizontal and vertical
 * totals. It then reports the child's size plus the padding, clamped to the incoming constraints.
 * Placement is handed to a PlacementBlock that holds this modifier and the measured child.
 */
package app.core;

public final class PaddingModifier extends NodeLink implements LayoutModifier {
    public float bottomPadding;
    public boolean enabled;
    public float startPadding;
    public float topPadding;
    public float endPadding;

    public PaddingModifier() {
    }

    @Override
    public final MeasureResult measure(MeasureScope measure, Measurable measurable, long j) {
        int i = measure.toPx(this.startPadding);
        int horizontal = measure.toPx(this.endPadding) + i;
        int vertical = measure.toPx(this.topPadding);
        int collapsed = measure.toPx(this.bottomPadding) + vertical;
        Placeable placeable = measurable.measure(Constraints.offset(-horizontal, -collapsed, j));
        int width = Constraints.constrainWidth(placeable.width + horizontal, j);
        int height = Constraints.constrainHeight(placeable.height + collapsed, j);
        PlacementBlock block = new PlacementBlock(25);
        block.owner = this;
        block.placeable = placeable;
        return measure.layout(width, height, TransitionSpec.EMPTY, block);
    }
}
