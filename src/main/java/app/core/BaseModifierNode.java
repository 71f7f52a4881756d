/*
 * A pointer-input modifier node that reports an owner to onOwnerChanged while a matching pointer
 * is held down. A DOWN for a matching pointer sets needsInvalidate and runs invalidateIfNeeded,
 * which can end in propagateOwnerChange choosing an owner from a node found by a visit. UP, onStop
 * and onReset run clearPendingInvalidate, which hands the change to another found node or reports
 * null. calculateSize turns the optional dp insets into pixels using the resolved owner's density.
 */
package app.core;

import java.lang.invoke.VarHandle;
import java.util.List;

public abstract class BaseModifierNode extends NodeLink implements PointerInputNode, GlobalPositionAware, LocalValueConsumer {
    public final InsetsSpec bounds;
    /**
     * When true, invalidateIfNeeded skips the dispatched check and always propagates.
     */
    public boolean isSticky;
    /**
     * Set on a matching DOWN and cleared by clearPendingInvalidate.
     */
    public boolean needsInvalidate;
    public Defaults4 owner;

    @Override
    public final void onReset() {
        clearPendingInvalidate();
    }

    /**
     * The found node's owner wins, and this node's own owner is the fallback when nothing is found
     * or the found owner is null.
     */
    public final void propagateOwnerChange() {
        LookupKey branchOwnerLookup = new LookupKey();
        NodeVisitor visitor = new NodeVisitor(2);
        visitor.holder = branchOwnerLookup;
        VarHandle.storeStoreFence();
        Errors.dispatchVisit(this, visitor);
        BaseModifierNode found = (BaseModifierNode) branchOwnerLookup.value;
        Defaults4 target;
        if (found == null || (target = found.owner) == null) {
            target = this.owner;
        }
        onOwnerChanged(target);
    }

    public final void invalidateIfNeeded() {
        ValidityFlag handled = new ValidityFlag();
        // Starts true; only the handler dispatched below gets the chance to clear it.
        handled.value = true;
        if (!this.isSticky) {
            ActionHandler parentOwnerLookup = new ActionHandler(5);
            parentOwnerLookup.capturedValue = handled;
            VarHandle.storeStoreFence();
            Errors.dispatchAction(this, parentOwnerLookup);
        }
        if (handled.value) {
            propagateOwnerChange();
        }
    }

    /**
     * Does nothing unless a DOWN set the flag, so repeated UP or stop calls are harmless.
     */
    public final void clearPendingInvalidate() {
        if (this.needsInvalidate) {
            // Cleared before the visit, so a nested call made during it sees false and returns.
            this.needsInvalidate = false;
            // A detached node only clears the flag and reports nothing.
            if (this.isAttached) {
                LookupKey branchOwnerLookup = new LookupKey();
                NodeVisitor visitor = new NodeVisitor(4);
                visitor.holder = branchOwnerLookup;
                VarHandle.storeStoreFence();
                Errors.dispatchVisit(this, visitor);
                BaseModifierNode found = (BaseModifierNode) branchOwnerLookup.value;
                // A found node re-reports its own owner choice instead of this node reporting
                // null.
                if (found != null) {
                    found.propagateOwnerChange();
                    return;
                }
                onOwnerChanged(null);
            }
        }
    }

    /**
     * Acts only in the Main pass and only on the first change whose id passes matchesType; every
     * other event type returns with nothing done.
     */
    @Override
    public final void onPointerEvent(PointerBatch pointerEvent, DispatchPass pass, long bounds) {
        if (pass == DispatchPass.Main) {
            List pointers = pointerEvent.changes;
            int size = pointers.size();
            for (int i = 0; i < size; i++) {
                if (matchesType(((ConstraintListener) pointers.get(i)).id)) {
                    int eventType = pointerEvent.eventType;
                    if (eventType == PointerEventKind.DOWN) {
                        this.needsInvalidate = true;
                        invalidateIfNeeded();
                        return;
                    }
                    if (pointerEvent.eventType == PointerEventKind.UP) {
                        clearPendingInvalidate();
                        return;
                    }
                    // Once a matching pointer is seen, no later change is checked.
                    return;
                }
            }
        }
    }

    @Override
    public final void onStop() {
        clearPendingInvalidate();
    }

    /**
     * Each inset is converted with toPx separately and the four pixel values are packed together
     * with the RTL flag.
     */
    @Override
    public final long calculateSize() {
        InsetsSpec bounds = this.bounds;
        if (bounds != null) {
            ConstraintCallback requiredDensity = StateRestorer.resolveOwner(this).density;
            int start = requiredDensity.toPx(bounds.start);
            int top = requiredDensity.toPx(bounds.top);
            int end = requiredDensity.toPx(bounds.end);
            int bottom = requiredDensity.toPx(bounds.bottom);
            return BoundsPacker.packFields(bounds.isRtl, start, top, end, bottom);
        }
        // A null bounds yields the shared empty value.
        return BoundsDefaults.emptyBounds;
    }

    public abstract boolean matchesType(int i);

    public abstract void onOwnerChanged(Defaults4 defaults4);

    public BaseModifierNode(Defaults4 owner, boolean isSticky, InsetsSpec bounds) {
        this.bounds = bounds;
        this.owner = owner;
        this.isSticky = isSticky;
    }

    /**
     * Mask bit 2 makes isSticky default to false and bit 4 makes bounds default to null; with i =
     * 6 both defaults apply, whatever was passed.
     */
    public BaseModifierNode(Defaults4 defaults4, boolean z, InsetsSpec insetsSpec, int i, ConstructorMarker marker) {
        this(defaults4, (i & 2) != 0 ? false : z, (i & 4) != 0 ? null : insetsSpec);
    }
}
