/*
 * Holds the layout and animation state behind a scroll or snap behavior, with subclasses supplying
 * the actual calculations. updateLayoutInfo must run before getStartPosition or onFling, because
 * both read the stored layout info and fail while it is unset. onFling turns a fling into a
 * velocity and publishes a snapshot of the current bounds into the observable infoState.
 * updateAnimatedValue keeps the latest value that animateValue produced.
 */
package app.core;

import java.util.Iterator;

public abstract class ScrollBehavior {
    public final ValueState infoState = JobCanceller.newState(null);
    public float animatedValue;
    /**
     * Stays null until updateLayoutInfo is called.
     */
    public PartialLayoutInfo layoutInfo;

    public void Content(MergeableStyle mergeableStyle, ComposableOwner composableOwner, int i) {
        GroupComposer composer = (GroupComposer) composableOwner;
        // Opens and closes an empty group under a fixed key
        composer.startGroup(1469577599);
        ComposeKey composeKey = ComposableCache.currentKey;
        composer.endGroup(false);
    }

    public abstract float animateValue(float f);

    /**
     * By default the first argument is returned unchanged as the velocity.
     */
    public float computeVelocity(float f, float f2, long j) {
        return f;
    }

    public abstract PartialLayoutInfo computeLayoutInfo(float f, float f2);

    public Object getTag() {
        return null;
    }

    public final float getStartPosition() {
        PartialLayoutInfo info = this.layoutInfo;
        if (info != null) {
            return info.start;
        }
        ComposeUtils.throwUninitialized("partialLayoutInfo");
        throw null;
    }

    public SpecSupplier getAnimationSpec(final SnapContext snapContext, final Iterator it) {
        return new DispatchAction(27);
    }

    public void onInit(DrawOps drawOps) {
    }

    public final float onFling(float f, float f2, long j) {
        // The velocity is worked out first, so a subclass override of computeVelocity decides what
        // gets stored and returned.
        final float computeVelocity = computeVelocity(f, f2, j);
        final float startPosition = getStartPosition();
        PartialLayoutInfo info = this.layoutInfo;
        if (info == null) {
            ComposeUtils.throwUninitialized("partialLayoutInfo");
            throw null;
        }
        final float f3 = info.lowerBound;
        final float f4 = info.upperBound;
        final float f5 = info.extent;
        // Writing a new LayoutSnapshot into infoState is what lets observers of the state see each
        // fling.
        this.infoState.setValue(new LayoutSnapshot(startPosition, f3, f4, j, f5, computeVelocity, null));
        return computeVelocity;
    }

    public final PartialLayoutInfo updateLayoutInfo(float f, float f2) {
        // Replaces any earlier info with whatever the subclass computes for the two inputs.
        this.layoutInfo = computeLayoutInfo(f, f2);
        return this.layoutInfo;
    }

    public final float updateAnimatedValue(float f) {
        float animateValue = animateValue(f);
        this.animatedValue = animateValue;
        return animateValue;
    }
}
