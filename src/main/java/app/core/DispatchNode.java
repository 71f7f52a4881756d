/*
 * Tree node that hands an event to its own callback and then to each ancestor DispatchNode in
 * turn, so handlers run from this node upward.
 */
package app.core;

public final class DispatchNode extends NodeLink implements TraversableNode {
    public static final Companion companion = new Companion(null);
    public final Function1 callback;
    public final Companion companionValue;

    public DispatchNode(Function1 callback) {
        this.callback = callback;
        companionValue = companion;
    }

    public final void dispatch(TimelineSource event) {
        callback.invoke(event);

        // Recursion stops when findAncestor returns null. The cast requires that any ancestor
        // found is a DispatchNode.
        DispatchNode parent = (DispatchNode) Errors.findAncestor(this);
        if(parent != null)
            parent.dispatch(event);
    }

    @Override
    public final Object getValue() {
        // Every instance returns the same shared companion object.
        return companionValue;
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
        }
    }
}
