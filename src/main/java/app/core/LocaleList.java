/*
 * Read-only collection of LocaleTag values, built from a comma-separated string, an array or a
 * list. The string form is split on commas and each part is trimmed and turned into a LocaleTag,
 * so "en-US, de" yields tags for "en-US" and "de". Queries go to the wrapped list, and each
 * constructor fixes the size once. Every mutating method throws UnsupportedOperationException.
 */
package app.core;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.function.Predicate;

public final class LocaleList implements Collection, MutableCollectionMarker {

    public static final Companion Companion = new Companion(null);
    /**
     * Shared empty instance backed by EmptyList.
     */
    public static final LocaleList EMPTY = new LocaleList(EmptyList.INSTANCE);
    public final List<LocaleTag> locales;
    /**
     * Captured once in each constructor, and size() returns it instead of asking the list.
     */
    public final int size;

    public LocaleList(String localeList) {
        List parts = StringOps.split(localeList, new String[]{","});
        // Both the trimmed list and the tag list are sized to the part count up front.
        ArrayList trimmed = new ArrayList(parts.size());
        Iterator it = parts.iterator();
        while (it.hasNext()) {
            // Trims the whitespace around each part, so " de" becomes "de" before it becomes a
            // tag.
            trimmed.add(StringOps.trim((String) it.next()).toString());
        }
        ArrayList tags = new ArrayList(trimmed.size());
        Iterator it2 = trimmed.iterator();
        while (it2.hasNext()) {
            tags.add(new LocaleTag((String) it2.next()));
        }
        this.locales = tags;
        this.size = tags.size();
    }

    public LocaleList(LocaleTag... elements) {
        // Wraps the array with ArraySearch.asList and reuses the list constructor.
        this(ArraySearch.asList(elements));
    }

    /**
     * Keeps the given list itself as the backing store rather than copying it.
     */
    public LocaleList(List<LocaleTag> localeList) {
        this.locales = localeList;
        this.size = localeList.size();
    }

    @Override // java.util.Collection
    public final boolean add(Object obj) {
        // Every mutator throws this same exception, so nothing can change through this collection.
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
        // Anything that is not a LocaleTag, null included, returns false without querying the
        // list.
        if (obj instanceof LocaleTag) {
            return this.locales.contains((LocaleTag) obj);
        }
        return false;
    }

    @Override // java.util.Collection
    public final boolean containsAll(Collection elements) {
        // Passes the argument to the list unchecked, unlike contains.
        return this.locales.containsAll(elements);
    }

    @Override // java.util.Collection
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof LocaleList)) {
            return false;
        }
        LocaleList localeList = (LocaleList) obj;
        List list = this.locales;
        List list2 = localeList.locales;
        // Equality compares only the wrapped lists; the cached size is not compared.
        if (!ComposeUtils.areEqual(list, list2)) {
            return false;
        }
        return true;
    }

    @Override // java.util.Collection
    public final int hashCode() {
        // Hashes the wrapped list, which matches what equals compares.
        return this.locales.hashCode();
    }

    @Override // java.util.Collection
    public final boolean isEmpty() {
        return this.locales.isEmpty();
    }

    @Override // java.util.Collection, java.lang.Iterable
    public final Iterator iterator() {
        return this.locales.iterator();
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
    public final boolean removeIf(Predicate predicate) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override // java.util.Collection
    public final boolean retainAll(Collection collection) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override // java.util.Collection
    public final int size() {
        return this.size;
    }

    @Override // java.util.Collection
    public final Object[] toArray() {
        return MiscUtilsKt.toObjectArray(this);
    }

    @Override
    public final String toString() {
        return "LocaleList(localeList=" + this.locales + ')';
    }

    @Override // java.util.Collection
    public final Object[] toArray(Object[] a) {
        return MiscUtilsKt.toTypedArray(this, a);
    }

    /**
     * Empty holder with no members, exposed as the static Companion instance.
     */
    public static final class Companion {
        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
        }
    }
}
