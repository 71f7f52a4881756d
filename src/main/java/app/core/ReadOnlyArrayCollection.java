/*
 * Exposes an Object[] as a java.util.Collection that cannot be changed through its own methods.
 * Every mutator throws UnsupportedOperationException, while size, isEmpty, contains and iteration
 * read elements directly. Lookups are linear scans by equality via ArraysKt.indexOf, and toArray
 * uses shareable to choose between the live array and a copy.
 */
package app.core;

import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import kotlin.collections.ArraysKt;
import kotlin.jvm.internal.ArrayIteratorKt;
import kotlin.jvm.internal.CollectionToArray;
import kotlin.jvm.internal.markers.KMappedMarker;

/**
 * equals and hashCode are not overridden, so two instances over equal arrays still compare by
 * identity.
 */
public final class ReadOnlyArrayCollection implements Collection, KMappedMarker {
    /**
     * Must hold a non-null array before any call, since size, isEmpty and the scans dereference it
     * without checks.
     */
    public Object[] elements;
    /**
     * When true, toArray may return the backing array itself, so a caller's writes to that result
     * show through the collection.
     */
    public boolean shareable;

    @Override // java.util.Collection
    public final boolean add(Object obj) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override // java.util.Collection
    public final boolean addAll(Collection collection) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override // java.util.Collection
    public final void clear() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override // java.util.Collection
    public final boolean contains(Object obj) {
        Object[] objArr = this.elements;
        // indexOf gives -1 when no element equals obj, so any index of 0 or above means present.
        if (ArraysKt.indexOf(objArr, obj) < 0) {
            return false;
        } else {
            return true;
        }
    }

    @Override // java.util.Collection
    public final boolean containsAll(Collection collection) {
        Iterable iterable = (Iterable) collection;
        // An empty argument returns true at once. Otherwise each element costs a full scan, so n
        // elements checked against m entries take up to n times m comparisons.
        if (!((Collection) iterable).isEmpty()) {
            Iterator it = iterable.iterator();
            while (it.hasNext()) {
                Object next = it.next();
                Object[] objArr = this.elements;
                if (ArraysKt.indexOf(objArr, next) < 0) {
                    return false;
                }
            }
        }
        return true;
    }

    @Override // java.util.Collection
    public final boolean isEmpty() {
        return this.elements.length == 0;
    }

    @Override // java.util.Collection, java.lang.Iterable
    public final Iterator iterator() {
        return ArrayIteratorKt.iterator(this.elements);
    }

    @Override // java.util.Collection
    public final boolean remove(Object obj) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override // java.util.Collection
    public final boolean removeAll(Collection collection) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override // java.util.Collection
    public final boolean retainAll(Collection collection) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override // java.util.Collection
    public final int size() {
        return this.elements.length;
    }

    @Override // java.util.Collection
    public final Object[] toArray() {
        Object[] objArr = this.elements;
        // The backing array is handed out directly only when it may be shared and is a plain Object[].
        return this.shareable && objArr.getClass().equals(Object[].class) ? objArr : Arrays.copyOf(objArr, objArr.length, Object[].class);
    }

    @Override // java.util.Collection
    public final Object[] toArray(Object[] objArr) {
        return CollectionToArray.toArray(this, objArr);
    }
}
