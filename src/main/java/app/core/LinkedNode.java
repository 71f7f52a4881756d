/*
 * Lock-free doubly linked list node whose volatile next and prev links are read and swapped
 * through Unsafe at offsets found once in the static initializer. The next link starts null and is
 * set at most once, to a successor or to the CLOSED marker. Subclasses report removal, and unlink
 * splices a removed node out between its nearest live neighbours.
 */
package app.core;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

import sun.misc.Unsafe;

public abstract class LinkedNode {

    public static final AtomicReferenceFieldUpdater nextUpdater = AtomicReferenceFieldUpdater.newUpdater(LinkedNode.class, Object.class, "_next$volatile");
    public static final long nextOffset;
    public static final AtomicReferenceFieldUpdater prevUpdater;
    public static final long prevOffset;
    private volatile Object _next$volatile;
    private volatile Object _prev$volatile;

    public abstract boolean isRemoved();

    static {
        try {
            Unsafe unsafe = UnsafeAccess.UNSAFE;
            nextOffset = unsafe.objectFieldOffset(LinkedNode.class.getDeclaredField("_next$volatile"));
            prevUpdater = AtomicReferenceFieldUpdater.newUpdater(LinkedNode.class, Object.class, "_prev$volatile");
            prevOffset = unsafe.objectFieldOffset(LinkedNode.class.getDeclaredField("_prev$volatile"));
        } catch (Throwable thrown) {
            // A missing field or a failed offset lookup escapes the class initializer unchecked.
            throw rethrow(thrown);
        }
    }

    public LinkedNode(LinkedNode prev) {
        this._prev$volatile = prev;
    }

    public final Object getNext() {
        nextUpdater.getClass();
        return UnsafeAccess.UNSAFE.getObjectVolatile(this, nextOffset);
    }

    public final boolean tryAddNext(ListSegment node) {
        nextUpdater.getClass();
        // Succeeds only while next is still null, so a node gets at most one successor and a
        // closed node gets none.
        return UnsafeAccess.UNSAFE.compareAndSwapObject(this, nextOffset, null, node);
    }

    public final boolean tryMarkNext() {
        MarkerSymbol closed = ListNodeMarkers.CLOSED;
        nextUpdater.getClass();
        return UnsafeAccess.UNSAFE.compareAndSwapObject(this, nextOffset, null, closed);
    }

    public final LinkedNode getPrev() {
        prevUpdater.getClass();
        return (LinkedNode) UnsafeAccess.UNSAFE.getObjectVolatile(this, prevOffset);
    }

    public final void clearPrev() {
        prevUpdater.getClass();
        UnsafeAccess.UNSAFE.putObjectVolatile(this, prevOffset, null);
    }

    public final LinkedNode nextOrNull() {
        Object next = this.getNext();
        if (next == ListNodeMarkers.CLOSED) {
            return null;
        }
        return (LinkedNode) next;
    }

    public final LinkedNode prevAlive() {
        LinkedNode node;
        // Walks back past removed nodes and returns null if it reaches the start of the list.
        for (node = this.getPrev(); node != null && node.isRemoved(); node = (LinkedNode) UnsafeAccess.UNSAFE.getObjectVolatile(node, prevOffset)) {
            prevUpdater.getClass();
        }
        return node;
    }

    public final void unlink() {
        // A node with no successor, whether the tail or a closed node, is left in place.
        if (this.nextOrNull() == null) {
            return;
        }
        LinkedNode prev;
        LinkedNode next;
        // The outer loop repeats if the chosen successor was removed meanwhile and still has a
        // successor, or if the chosen predecessor was removed, since either makes the new link
        // stale.
        do {
            prev = this.prevAlive();
            LinkedNode candidate = this.nextOrNull();
            candidate.getClass();
            // skip over following nodes that are removed as well
            do {
                // If the chain ends in removed nodes, next is the last removed one, because the
                // loop stops when a removed node has no successor.
                next = candidate;
                if (!next.isRemoved()) {
                    break;
                }
                candidate = next.nextOrNull();
            } while (candidate != null);
            Unsafe unsafe;
            long offset;
            Object current;
            // Retries until next.prev is swapped atomically; a prev that was already cleared to
            // null stays null.
            do {
                prevUpdater.getClass();
                unsafe = UnsafeAccess.UNSAFE;
                offset = LinkedNode.prevOffset;
            } while (!unsafe.compareAndSwapObject(next, offset, current = unsafe.getObjectVolatile(next, offset),
                    (LinkedNode) current == null ? null : prev));
            if (prev != null) {
                nextUpdater.getClass();
                unsafe.putObjectVolatile(prev, nextOffset, next);
            }
        } while (next.isRemoved() && next.nextOrNull() != null || prev != null && prev.isRemoved());
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
