/*
 * Chooses between two candidate offsets from a velocity, the layout's current fractional page
 * position and a threshold. Fast movements choose by the sign of the velocity. Slow ones choose by
 * position, forward direction and offset size.
 */
package app.core;

public final class SnappingOffsetResolver implements Function3 {
    public ViewHost layout;
    public CoordinatorHolder layoutDirection;
    public float threshold;

    @Override
    public final Object invoke(Object velocityArg, Object firstArg, Object secondArg) {
        float pagePosition;
        ViewHost viewHost = this.layout;
        CoordinatorHolder coordinatorHolder = this.layoutDirection;
        float thresholdValue = this.threshold;
        float velocity = ((Float) velocityArg).floatValue();
        float firstOffset = ((Float) firstArg).floatValue();
        float secondOffset = ((Float) secondArg).floatValue();
        int direction = 0;
        boolean forward = ComposeHelpers.isForward(viewHost, velocity);
        // Horizontal layouts whose direction is not Ltr flip the forward flag.
        if (viewHost.layoutInfo().orientation != Orientation.Vertical && coordinatorHolder != CoordinatorHolder.Ltr) {
            forward = !forward;
        }
        int pageSpan = viewHost.layoutInfo().pageSpan;
        // A zero pageSpan gives position 0 instead of dividing by zero.
        if (pageSpan == 0) {
            pagePosition = 0.0f;
        } else {
            pagePosition = ComposeHelpers.currentOffset(viewHost) / ((float) pageSpan);
        }
        // The fraction is the part after the integer: position 2.3 gives 0.3, and -1.4 gives -0.4,
        // hence the abs below.
        float fraction = pagePosition - ((float) ((int) pagePosition));
        // Speeds below the velocity threshold leave direction 0. Faster positive speeds pick NEXT,
        // and faster negative ones pick PREVIOUS.
        if (Math.abs(velocity) < viewHost.density.toPx(FlingThresholds.velocity)) {
            SnapDirection.Companion.getClass();
        } else if (velocity > 0.0f) {
            SnapDirection.Companion.getClass();
            direction = SnapDirection.NEXT;
        } else {
            SnapDirection.Companion.getClass();
            direction = SnapDirection.PREVIOUS;
        }
        SnapDirection.Companion.getClass();
        if (direction == 0) {
            // With no direction, a fraction past the threshold follows forward. Otherwise, a
            // position at or beyond the positional threshold (taken as a fraction of page size)
            // uses the opposite of forward. Failing both, the offset of smaller magnitude wins,
            // and ties go to secondOffset. True selects secondOffset.
            if (Math.abs(fraction) > thresholdValue ? forward
                    : Math.abs(pagePosition) >= Math.abs(Math.min(viewHost.density.toPx(PagerThresholds.positional), viewHost.pageSize() / 2.0f) / viewHost.pageSize()) ? !forward
                    : !(Math.abs(firstOffset) < Math.abs(secondOffset))) {
                return Float.valueOf(secondOffset);
            }
            return Float.valueOf(firstOffset);
        } else if (direction != SnapDirection.NEXT) {
            if (direction != SnapDirection.PREVIOUS) {
                return Float.valueOf(0.0f);
            }
            return Float.valueOf(firstOffset);
        }
        return Float.valueOf(secondOffset);
    }
}
