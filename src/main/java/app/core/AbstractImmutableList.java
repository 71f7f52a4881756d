/*
 * Gives immutable lists shared read behaviour on top of ImmutableListBase. Membership tests go
 * through indexOf, and both iterator forms start a list iterator at index 0. addAllElements
 * returns a new list from builder() and leaves this one as it is. subList returns a SubList over
 * this list.
 */
package app.core;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;

/**
 * Base class for immutable List implementations.
 */
public abstract class AbstractImmutableList extends ImmutableListBase implements ImmutableList {

    /**
     * Set once in the static block below to 0.
     */
    public static final int hashSeed;

    static {
        hashSeed = 0;
    }

    public AbstractImmutableList() {
        super(0);
    }

    @Override
    public ImmutableList addAllElements(Collection elements) {
        // The builder receives every element of the given collection, and build() produces the
        // list that is returned.
        ImmutableListBuilder builder = builder();
        builder.addAll(elements);
        return builder.build();
    }

    @Override
    public final boolean contains(Object element) {
        // indexOf returns -1 when no element matches, so any other index means the element is
        // present.
        if (indexOf(element) != -1) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public final boolean containsAll(Collection elements) {
        // An empty collection is contained in any list, so the element scan is skipped and true is
        // returned.
        if (elements instanceof Collection && elements.isEmpty()) {
            return true;
        }
        Iterator iterator = elements.iterator();
        // Stops at the first element that is missing, so the cost grows with how far the scan
        // gets.
        while (iterator.hasNext()) {
            if (!contains(iterator.next())) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final Iterator iterator() {
        return listIterator(0);
    }

    @Override
    public final ListIterator listIterator() {
        return listIterator(0);
    }

    @Override
    public final List subList(int fromIndex, int toIndex) {
        // The bounds are passed to SubList without being checked here.
        return new SubList(this, fromIndex, toIndex);
    }
}
