/*
 * Helpers over focus-target nodes. They resolve a target through its event's timeline source,
 * check that its layout node is attached and placed, and read the owner's focused child. A
 * depth-first search over descendants finds the first attached target whose kind allows focus.
 * Detached or incomplete nodes give EMPTY, false or null rather than an error.
 */
package app.core;

public abstract class FocusUtils {
    public static final ResultValue getFocusedRect(ResolvedValue target) {
        // A detached target, a missing event and an invalid timeline source each give EMPTY.
        if (!target.isAttached) {
            return ResultValue.EMPTY;
        }
        Event event = target.event;
        if (event != null) {
            TimelineSource source = Timelines.of(event);
            if (!source.isValid()) {
                source = null;
            }
            if (source != null) {
                return target.resolve(source);
            }
        }
        return ResultValue.EMPTY;
    }

    public static final boolean isLayoutAttached(ResolvedValue target) {
        Event event = target.event;
        if (event != null) {
            LayoutTreeNode layoutNode = event.layoutNode;
            // Both checks must pass, so a layout node that is attached but not yet placed still
            // gives false.
            if (layoutNode != null && layoutNode.isAttached()) {
                Event event2 = target.event;
                if (event2 != null) {
                    LayoutTreeNode layoutNode2 = event2.layoutNode;
                    if (layoutNode2 != null && layoutNode2.isPlaced()) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    public static final ResolvedValue findFocusedNode(ResolvedValue target) {
        ResolvedValue focused = ((FocusController) StateRestorer.getOwner(target).getFocusOwner()).getFocusedChild();
        if (focused != null && focused.isAttached) {
            return focused;
        }
        return null;
    }

    // Depth-first search over the children for the first attached focus target that can take focus.
    public static final ResolvedValue findNearestFocusable(ResolvedValue target) {
        boolean attached = target.node.isAttached;
        if (attached) {
            if (!attached) {
                NodeErrors.report("visitChildren called on an unattached node");
            }
            // An explicit stack of node links, starting with room for 16, replaces recursion. The
            // first link pushed is this node's direct child or, when there is none, whatever
            // pushChildren adds.
            Arena stack = new Arena(new NodeLink[16], 0);
            NodeLink self = target.node;
            NodeLink child = self.child;
            if (child == null) {
                StateRestorer.pushChildren(stack, self);
            } else {
                stack.push(child);
            }
            while (true) {
                int size = stack.size;
                if (size == 0) {
                    return null;
                }
                size--;
                // Pops from the end, so the most recently pushed link is visited first, giving
                // depth-first order.
                NodeLink current = (NodeLink) stack.removeAt(size);
                // When no link chained from current carries kind bit 0x400, the chain is skipped
                // and its children are pushed instead.
                if ((current.childMask & 0x400) == 0) {
                    StateRestorer.pushChildren(stack, current);
                    continue;
                }
                for (; current != null; current = current.child) {
                    if ((current.kindSet & 0x400) != 0) {
                        Arena pending = null;
                        while (current != null) {
                            // An attached candidate of kind 0, 1 or 2 is the answer, and kind 3 is
                            // passed over so the search continues. Any other kind calls
                            // throwMissing and returns null if that call returns.
                            if (current instanceof ResolvedValue) {
                                ResolvedValue candidate = (ResolvedValue) current;
                                if (candidate.node.isAttached) {
                                    int ordinal = candidate.getKind().ordinal();
                                    if (ordinal == 0 || ordinal == 1 || ordinal == 2) {
                                        return candidate;
                                    }
                                    if (ordinal != 3) {
                                        Assertions.throwMissing();
                                        return null;
                                    }
                                }
                            } else if ((current.kindSet & 0x400) != 0 && current instanceof NodeDelegate) {
                                // A delegate chain with exactly one matching link is followed
                                // directly; with several, all of them go onto pending. For
                                // example, with three matching delegates d1, d2 and d3, d1 becomes
                                // current, then d2 moves d1 and itself to pending, d3 joins them,
                                // and popNext supplies the next link.
                                NodeLink delegate = ((NodeDelegate) current).delegate;
                                int count = 0;
                                for (; delegate != null; delegate = delegate.child) {
                                    if ((delegate.kindSet & 0x400) != 0) {
                                        if (++count == 1) {
                                            current = delegate;
                                        } else {
                                            if (pending == null) {
                                                pending = new Arena(new NodeLink[16], 0);
                                            }
                                            if (current != null) {
                                                pending.push(current);
                                                current = null;
                                            }
                                            pending.push(delegate);
                                        }
                                    }
                                }
                                if (count == 1) {
                                    continue;
                                }
                            }
                            current = StateRestorer.popNext(pending);
                        }
                        // Only the first link in the chain that has bit 0x400 is explored;
                        // afterwards control returns to the outer stack loop.
                        break;
                    }
                }
            }
        }
        return null;
    }
}
