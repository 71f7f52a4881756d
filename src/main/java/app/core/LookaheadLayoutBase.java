/*
 * Lookahead-pass coordinator paired with one LayoutNodeWrapper. It keeps its own position and
 * measure result and forwards density, font scale, parent data and layout direction to that
 * wrapper. Intrinsic size queries go to the lookahead delegate of the wrapped coordinator, and
 * parent and child links follow the wrapper's wrappedBy and wrapped. A measure pass stores its
 * result through updateMeasureResult, and placeAt then updates the position and places children. A
 * non-null result must be stored before placement, or getMeasureResult throws.
 */
package app.core;

import java.util.LinkedHashMap;
import java.util.Map;

public abstract class LookaheadLayoutBase extends NodeCoordinator implements LookaheadMeasurable {

    public final LayoutNodeWrapper wrapper;
    /**
     * Packed offset that stays zero until setPosition changes it; sumPositionTo adds these offsets
     * up the chain.
     */
    public long position;
    /**
     * Copy of the last stored alignment lines, null until a result that has lines first arrives.
     */
    public LinkedHashMap alignmentLines;
    public final ScopeDelegate scopeDelegate;
    /**
     * Null until updateMeasureResult receives a non-null result; hasMeasureResult reports whether
     * it is set.
     */
    public MeasureResult measureResult;
    public final SnapshotObserver snapshotObserver;


    public LookaheadLayoutBase(LayoutNodeWrapper wrapper) {
        this.wrapper = wrapper;
        Offsets.ZERO.getClass();
        this.position = 0L;
        this.scopeDelegate = new ScopeDelegate(this);
        this.snapshotObserver = SnapshotObserverFactory.create();
    }

    /**
     * A null result sets the measured size to zero and stores null, after which getMeasureResult
     * throws.
     */
    public static final void updateMeasureResult(LookaheadLayoutBase lookaheadLayoutBase, MeasureResult measureResult) {
        if (measureResult != null) {
            // The mask stops a negative height from sign-extending into the width half, so width
            // 100 and height 50 pack to (100L << 32) | 50.
            int width = measureResult.getWidth();
            // Width in the high 32 bits, height in the low 32 bits
            long size = measureResult.getHeight() & 0xffffffffL | (long) width << 32;
            PackedSizeCompanion zero = PackedSizes.ZERO;
            lookaheadLayoutBase.setMeasuredSize(size);
        } else {
            PackedSizes.ZERO.getClass();
            lookaheadLayoutBase.setMeasuredSize(0L);
        }
        // Alignment lines are checked again only when a non-null result differs from the stored
        // one.
        if (!ComposeUtils.areEqual(lookaheadLayoutBase.measureResult, measureResult) && measureResult != null) {
            Map map = lookaheadLayoutBase.alignmentLines;
            // The copy is skipped when the old map and the new lines are both empty, or when they
            // already match.
            if ((!(map == null || map.isEmpty()) || !measureResult.getAlignmentLines().isEmpty()) && !ComposeUtils.areEqual(measureResult.getAlignmentLines(), lookaheadLayoutBase.alignmentLines)) {
                MeasureOwner measureOwner = lookaheadLayoutBase.wrapper.layoutNode.ownerState.measurer;
                measureOwner.getClass();
                // The measurer must exist at this point or getClass throws, and its observer is
                // cleared before the lines change.
                measureOwner.observer.clear();
                LinkedHashMap map2 = lookaheadLayoutBase.alignmentLines;
                if (map2 == null) {
                    map2 = new LinkedHashMap<>();
                    lookaheadLayoutBase.alignmentLines = map2;
                }
                // The existing map is cleared and refilled rather than replaced.
                map2.clear();
                map2.putAll(measureResult.getAlignmentLines());
            }
        }
        // The result is stored last so that the comparison above sees the previous result.
        lookaheadLayoutBase.measureResult = measureResult;
    }

    @Override
    public final long getPosition() {
        return this.position;
    }

    @Override
    public int minIntrinsicWidth(int height) {
        // Delegates to the wrapped coordinator's lookahead delegate, and a null for either throws
        // NullPointerException. The other three intrinsic queries follow the same path.
        LayoutNodeWrapper wrapped = this.wrapper.wrapped;
        wrapped.getClass();
        LookaheadLayoutBase delegate = wrapped.getLookaheadDelegate();
        delegate.getClass();
        return delegate.minIntrinsicWidth(height);
    }

    @Override
    public final void placeAtPosition() {
        // Places again at the stored position with zero z-index and no layer block.
        placeAt(this.position, 0.0f, null);
    }

    public void applyMeasureResult() {
        getMeasureResult().placeChildren();
    }

    public final void setPosition(long j) {
        // An unchanged position does nothing here. A changed one requests relayout when a measurer
        // exists and then invalidates the layout node.
        if (!Offsets.equal(this.position, j)) {
            this.position = j;
            LayoutNodeWrapper layoutNodeWrapper = this.wrapper;
            MeasureOwner measureOwner = layoutNodeWrapper.layoutNode.ownerState.measurer;
            if (measureOwner != null) {
                measureOwner.requestRelayout();
            }
            NodeCoordinator.invalidateLayoutNode(layoutNodeWrapper);
        }
        // Before the first placement it reports the current result, which throws if none is
        // stored.
        if (this.placed) {
            return;
        }
        notifyMeasured(getMeasureResult());
    }

    /**
     * Adds positions while walking up through wrappedBy from this delegate until it reaches other,
     * so other's own position is left out. When the flag is true, delegates placed under the
     * motion frame of reference are skipped. If other is this delegate's parent, the result is
     * just this position. Other must be this delegate or one of its ancestors, or the walk reaches
     * a null parent and throws.
     */
    public final long sumPositionTo(LookaheadLayoutBase other, boolean includeMotionFrameOfReferencePlacements) {
        LookaheadLayoutBase ancestor = this;
        Offsets.ZERO.getClass();
        long j = 0L;
        while (!ancestor.equals(other)) {
            if (!ancestor.isPlacedUnderMotionFrameOfReference || !includeMotionFrameOfReferencePlacements) {
                j = Offsets.plus(j, ancestor.position);
            }
            LayoutNodeWrapper wrappedBy = ancestor.wrapper.wrappedBy;
            wrappedBy.getClass();
            ancestor = wrappedBy.getLookaheadDelegate();
            ancestor.getClass();
        }
        return j;
    }

    @Override
    public int maxIntrinsicWidth(int height) {
        LayoutNodeWrapper wrapped = this.wrapper.wrapped;
        wrapped.getClass();
        LookaheadLayoutBase delegate = wrapped.getLookaheadDelegate();
        delegate.getClass();
        return delegate.maxIntrinsicWidth(height);
    }

    @Override
    public int minIntrinsicHeight(int width) {
        LayoutNodeWrapper wrapped = this.wrapper.wrapped;
        wrapped.getClass();
        LookaheadLayoutBase delegate = wrapped.getLookaheadDelegate();
        delegate.getClass();
        return delegate.minIntrinsicHeight(width);
    }

    @Override
    public final Object getParentData() {
        return this.wrapper.getParentData();
    }

    @Override
    public final void placeAt(long position, float zIndex, Function1 layerBlock) {
        setPosition(position);
        // The position is updated even when children are not placed.
        if (this.hasMeasuredUnplacedResult) {
            return;
        }
        applyMeasureResult();
    }

    @Override
    public final float getDensity() {
        return this.wrapper.getDensity();
    }

    @Override
    public final CoordinatorHolder getLayoutDirection() {
        return this.wrapper.layoutNode.layoutDirection;
    }

    @Override
    public int maxIntrinsicHeight(int width) {
        LayoutNodeWrapper wrapped = this.wrapper.wrapped;
        wrapped.getClass();
        LookaheadLayoutBase delegate = wrapped.getLookaheadDelegate();
        delegate.getClass();
        return delegate.maxIntrinsicHeight(width);
    }

    @Override
    public final float getFontScale() {
        return this.wrapper.getFontScale();
    }

    /**
     * Returns null at the bottom of the chain instead of throwing as the intrinsic queries do.
     */
    @Override
    public final NodeCoordinator getChild() {
        LayoutNodeWrapper wrapped = this.wrapper.wrapped;
        if (wrapped != null) {
            return wrapped.getLookaheadDelegate();
        }
        return null;
    }

    @Override
    public final Coordinates getCoordinates() {
        return this.scopeDelegate;
    }

    @Override
    public final boolean hasMeasureResult() {
        return this.measureResult != null;
    }

    @Override
    public final boolean isLookahead() {
        return true;
    }

    @Override
    public final LookaheadLayout getLayoutNode() {
        return this.wrapper.layoutNode;
    }

    @Override
    public final MeasureResult getMeasureResult() {
        MeasureResult result = this.measureResult;
        if (result == null) {
            throw StringFormatter.illegalState("LookaheadDelegate has not been measured yet when measureResult is requested.");
        }
        return result;
    }

    /**
     * Returns null at the top of the chain, where no coordinator wraps this one.
     */
    @Override
    public final NodeCoordinator getParent() {
        LayoutNodeWrapper wrappedBy = this.wrapper.wrappedBy;
        if (wrappedBy != null) {
            return wrappedBy.getLookaheadDelegate();
        }
        return null;
    }
}
