/*
 * Entry-set view backed directly by a TrieMap. The size and membership checks read the map each
 * time they are called, and iteration starts an EntryIterator at the map's root node.
 */
package app.core;

import java.util.Iterator;
import java.util.Map;

public final class EntrySetView extends SizedSet implements SetMarker {

    public final TrieMap map;

    public EntrySetView(TrieMap map) {
        this.map = map;
    }

    @Override
    public final int getSize() {
        TrieMap map = this.map;
        map.getClass();
        return map.size;
    }

    @Override
    public final boolean contains(Object obj) {
        if (!(obj instanceof Map.Entry)) {
            return false;
        }
        Map.Entry<Object, Object> entry = (Map.Entry<Object, Object>) obj;
        Object key = entry.getKey();
        TrieMap map = this.map;
        Object obj2 = map.get(key);
        if (obj2 != null) {
            return obj2.equals(entry.getValue());
        }
        // A null looked-up value is ambiguous, so containsKey settles it. An entry (k, null)
        // matches only when k is present and mapped to null. If k is absent, the entry does not
        // match.
        if (entry.getValue() != null || !map.containsKey(entry.getKey())) {
            return false;
        }
        return true;
    }

    @Override
    public final Iterator iterator() {
        EntryIterator entryIterator = new EntryIterator(this.map.root);
        return entryIterator;
    }
}
