/*
 * Renders the wrapped proto as a readable SlideOutTransition{...} string. The optional target
 * bound is converted into a SlideBound and the optional animation spec goes through
 * MotionValue.fromAnimationSpec; optional parts that are absent print as null.
 */
package app.core;

import java.lang.invoke.VarHandle;

public final class SlideOutTransitionInfo {
    public SlideOutProto proto;

    @Override
	public final String toString() {
        final SlideOutProto proto = this.proto;
        final StringBuilder append = new StringBuilder("SlideOutTransition{direction=").append(proto.getDirection().describe()).append(", targetSlideBound=");
        SlideBound slideBound;
        if (proto.hasTargetSlideBound()) {
            final BoundConstraint boundConstraint = proto.getTargetSlideBound();
            if (!boundConstraint.hasLinearBound()) {
                CoroutineErrors.reportError("Proto was not a recognised instance of SlideBound");
                // A target bound without a linear bound is reported, and toString then returns
                // null rather than a partial string.
                return null;
            }
            final LinearBound linearBound = boundConstraint.getLinearBound();
            slideBound = new SlideBound(1);
            slideBound.linearBound = linearBound;
            // The fence orders the linearBound store before the SlideBound is appended.
            VarHandle.storeStoreFence();
        } else {
            slideBound = null;
        }
        return append.append(slideBound).append(", animationSpec=").append((!proto.hasAnimationSpec()) ? null : MotionValue.fromAnimationSpec(proto.getAnimationSpec())).append("}").toString();
    }
}
