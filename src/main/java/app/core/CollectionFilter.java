/*
 * Single-argument function whose behaviour depends on kind. Kinds 0 and 1 test whether the
 * argument is in collection. Any other kind narrows the given List down to the collection's
 * elements. The collection field must be set before invoke is called.
 */
package app.core;

import android.os.Parcelable;

import java.util.Collection;
import java.util.List;

public final class CollectionFilter implements Function1 {
    public final int kind;
    public Collection collection;

    public CollectionFilter(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = this.kind;
        boolean contains;
        switch (i) {
            case 0:
                int i2 = AbstractImmutableList.hashSeed;
                contains = this.collection.contains(obj);
                break;
            case 1:
                int i3 = ImmutableSetBase.hashSeed;
                contains = this.collection.contains(obj);
                break;
            default:
                List list = (List) obj;
                Parcelable.Creator<ParcelableEntry> creator = ParcelableEntry.CREATOR;
                // retainAll changes the argument list in place and returns true only if it removed
                // something.
                contains = list.retainAll(this.collection);
                break;
        }
        return contains;
    }
}
