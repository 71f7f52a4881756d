/*
 * Makes a Splittable usable as an Iterable: every iterator() call is forwarded to the source.
 */
package app.core;

import java.util.Iterator;

public final class ItemIterable implements Iterable, MutableCollectionMarker
{
    public final Splittable source;
    
    public ItemIterable(final Splittable source) {
        this.source = source;
    }
    
    @Override
    public final Iterator iterator() {
        return this.source.iterator();
    }
}
