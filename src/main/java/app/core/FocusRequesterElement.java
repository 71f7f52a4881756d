/*
 * Modifier element tying modifier nodes to a FocusRequester. getNode creates a fresh node pointing
 * at the current requester, while setNode moves an existing node out of its old requester's node
 * collection and into the new one's. Equality and hashing depend only on the requester, so two
 * elements with the same requester compare equal.
 */
package app.core;

final class FocusRequesterElement extends AbstractNodeHolder {

    public FocusRequester focusRequester;

    public FocusRequesterElement() {
    }

    @Override
    public final NodeLink getNode() {
        FocusRequester requester = this.focusRequester;
        FocusRequesterNode modifierNode = new FocusRequesterNode();
        modifierNode.requester = requester;
        return modifierNode;
    }

    @Override
    public final void setNode(NodeLink node) {
        FocusRequesterNode modifierNode = (FocusRequesterNode) node;
        // The removal must come before the reassignment, because afterwards the old requester is
        // no longer reachable from the node.
        modifierNode.requester.nodes.remove(modifierNode);
        modifierNode.requester = this.focusRequester;
        modifierNode.requester.nodes.add(modifierNode);
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof FocusRequesterElement)) return false;
        FocusRequesterElement element = (FocusRequesterElement) other;
        if (!Intrinsics.areEqual(focusRequester, element.focusRequester)) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        return focusRequester.hashCode();
    }

    @Override
    public final String toString() {
        return "FocusRequesterElement(focusRequester=" + focusRequester + ')';
    }
}
