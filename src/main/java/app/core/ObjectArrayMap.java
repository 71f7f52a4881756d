package app.core;

import java.lang.invoke.VarHandle;
import java.util.Collection;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class ObjectArrayMap extends MapBase implements Map {
    public KeySetView keys;
    public EntrySetView2 entries;
    public ValuesView values;

    public ObjectArrayMap() {
    }

    public ObjectArrayMap(MapBase map) {
        super(map);
    }

    public ObjectArrayMap(int capacity) {
        super(capacity);
    }

    /**
     * Returns a view of all entries stored in this map.
     *
     * @return a view of the map's entries
     */
    @Override
    public final Set entrySet() {
        EntrySetView2 entrySetView2 = this.entries;
        if (entrySetView2 == null) {
            entrySetView2 = new EntrySetView2(0, this);
            this.entries = entrySetView2;
        }
        return entrySetView2;
    }

    public final boolean containsAllKeys(Collection collection) {
        Iterator iterator = collection.iterator();

        while(iterator.hasNext()) {
            Object matched = iterator.next();
            if (!super.containsKey(matched)) {
                return false;
            }
        }

        return true;
    }

    /**
     * Returns a view of all keys contained within this map.
     *
     * @return a view of the map's keys
     */
    @Override
    public final Set keySet() {
        KeySetView keySetView = this.keys;
        if (keySetView == null) {
            keySetView = new KeySetView();
            keySetView.map = this;
            // publish the view only after it is fully initialized
            VarHandle.storeStoreFence();
            this.keys = keySetView;
        }

        return keySetView;
    }

    public final boolean removeAllKeys(Collection collection) {
        int originalSize = this.size;

        for(Object item : collection) {
            super.remove(item);
        }

        return originalSize != this.size;
    }

    public final boolean retainAllKeys(Collection collection) {
        int originalSize = this.size;

        for (int i = originalSize - 1; i >= 0; i--) {
            if (!collection.contains(keyAt(i))) {
                removeAt(i);
            }
        }

        return originalSize != this.size;
    }

    @Override
    public final void putAll(Map m) {
        int currentSize = this.size;
        int incomingSize = m.size();
        ensureCapacity(incomingSize + currentSize);

        for (Object item : m.entrySet()) {
            Map.Entry entry = (Map.Entry) item;
            this.put(entry.getKey(), entry.getValue());
        }
    }

    /**
     * Returns a view of all values contained in this map.
     *
     * @return a view of the map's values
     */
    @Override
    public final Collection values() {
        ValuesView values = this.values;
        if (values == null) {
            values = new ValuesView();
            values.map = this;
            VarHandle.storeStoreFence();
            this.values = values;
        }

        return values;
    }
}
