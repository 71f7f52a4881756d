/*
 * Node that registers itself in the static allNodes list while attached. On attach it also queues
 * a Continuation2 task targeting this node on the owning AndroidComposeView's pendingTasks.
 * getRootNode runs a RootFinder traversal and falls back to this node when nothing is found.
 * getAncestors builds the chain from the topmost TrackedNode ancestor down to this node.
 */
package app.core;

import java.lang.invoke.VarHandle;
import java.util.ArrayList;

public final class TrackedNode extends NodeLink implements TreeNode, DelegatingNode, TypedMarker {
    public static ArrayList activeNodes;
    /**
     * Shared by all instances: a node is added in onAttach and removed in onDetach.
     */
    public static final ArrayList allNodes;
    public boolean attached;
    public String label;
    public boolean dirty;

    static {
        new TrackedNodeCompanion(null);
        activeNodes = new ArrayList();
        allNodes = new ArrayList();
    }

    @Override
    public final void onAttach() {
        allNodes.add(this);
        Continuation2 continuation2 = new Continuation2(13);
        continuation2.target = this;
        // Makes sure the target assignment is visible before the task is put in the shared queue.
        VarHandle.storeStoreFence();
        AndroidComposeView androidComposeView = (AndroidComposeView) StateRestorer.resolve(this);
        ObjectList objectList = androidComposeView.pendingTasks;
        // A task equal to one already pending is not queued a second time.
        if (!objectList.contains(continuation2)) {
            objectList.add(continuation2);
        }
    }

    @Override
    public final void onDetach() {
        allNodes.remove(this);
    }

    public final TrackedNode getRootNode() {
        BooleanRef booleanRef = new BooleanRef();
        NodeHolder nodeHolder = new NodeHolder();
        RootFinder rootFinder = new RootFinder(18);
        rootFinder.found = booleanRef;
        rootFinder.rootRef = nodeHolder;
        VarHandle.storeStoreFence();
        Errors.traverse(this, rootFinder);
        // When the traversal found no root, this node is treated as its own root.
        if (!booleanRef.element) {
            return this;
        }
        return (TrackedNode) nodeHolder.element;
    }

    public final ArrayList getAncestors() {
        TrackedNode trackedNode = (TrackedNode) Errors.getParent(this);
        // Recurses up the parents and appends this node at the end; for example, a chain A to B to
        // this node gives [A, B, this node].
        return CollectionUtils.plusElement(trackedNode != null ? trackedNode.getAncestors() : EmptyList.INSTANCE, this);
    }

    @Override
    public final Object getLabel() {
        return this.label;
    }
}
