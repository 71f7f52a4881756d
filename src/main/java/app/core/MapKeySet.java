/*
 * Mutable key-set view over a SnapshotMap. Lookups and removals go straight to the map, iteration
 * walks the entries of the map's current record, and adding keys is not supported. retainAll
 * rebuilds the persistent map without the unwanted keys and commits it in an optimistic retry
 * loop.
 */
package app.core;

import java.util.Collection;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public final class MapKeySet extends SnapshotMapView {

    public MapKeySet(SnapshotMap map) {
        super(map);
    }

    @Override
    public final boolean add(Object element) {
        StateMapSupport.throwUnsupported();
        // This throw means the method never returns normally.
        throw null;
    }

    @Override
    public final boolean addAll(Collection elements) {
        StateMapSupport.throwUnsupported();
        throw null;
    }

    @Override
    public final boolean contains(Object key) {
        return this.map.containsKey(key);
    }

    @Override
    public final boolean containsAll(Collection elements) {
        boolean containsEvery = true;
        // An empty argument yields true without touching the map; otherwise the scan stops at the
        // first missing key.
        if (!elements.isEmpty()) {
            Iterator iterator = elements.iterator();

            while (iterator.hasNext()) {
                if (!this.map.containsKey(iterator.next())) {
                    containsEvery = false;
                    break;
                }
            }
        }

        return containsEvery;
    }

    @Override
    public final Iterator iterator() {
        SnapshotMap map = this.map;
        Iterator entries = ((PersistentEntrySet) map.currentRecord().map.entrySet()).iterator();
        return new StateMapIterator(map, entries, 1);
    }

    @Override
    public final boolean remove(Object key) {
        // Returns true only when the map handed back a non-null previous value.
        return this.map.remove(key) != null;
    }

    @Override
    public final boolean removeAll(Collection elements) {
        boolean removed = false;

        for (Object next : (Iterable) elements) {
            // Once any removal returns a non-null value the result stays true, e.g. removing a and
            // then an absent key gives true if a held a value.
            if (this.map.remove(next) == null && !removed) {
                removed = false;
            } else {
                removed = true;
            }
        }

        return removed;
    }

    @Override
    public final boolean retainAll(Collection elements) {
        // The argument is copied into a set once, before the retry loop, so every attempt tests
        // against the same keys.
        Set keep = CollectionUtils.toSet((Collection) (Iterable) elements);
        SnapshotMap map = this.map;
        boolean changed = false;
        boolean updated;
        do {
            PersistentMapValue current;
            int modification;
            // The map and its modification count are read together under mapLock so the later
            // update can be checked against them.
            synchronized (StateMapSupport.mapLock) {
                SnapshotMap.Record first = map.firstRecord;
                first.getClass();
                SnapshotMap.Record record = (SnapshotMap.Record) Snapshot.current(first);
                current = record.map;
                modification = record.modification;
            }
            current.getClass();
            MapBuilder builder = current.builder();
            Iterator iterator = map.entries.iterator();
            while (((StateMapIterator) iterator).hasNext()) {
                Map.Entry entry = (Map.Entry) ((StateMapIterator) iterator).next();
                if (!keep.contains(entry.getKey())) {
                    builder.remove(entry.getKey());
                    changed = true;
                }
            }
            PersistentMapValue result = builder.build();
            // If the rebuilt map equals the current one, nothing is written.
            if (Intrinsics.areEqual(result, current)) {
                return changed;
            }
            SnapshotMap.Record first = map.firstRecord;
            first.getClass();
            SnapshotHandle snapshot;
            synchronized (Snapshot.lock) {
                SnapshotHandle.companion.getClass();
                snapshot = Snapshot.currentSnapshot();
                // When attemptUpdate reports failure, the whole read, rebuild and update sequence
                // repeats.
                updated = SnapshotMap.attemptUpdate(map, (SnapshotMap.Record) Snapshot.writableRecord(first, map, snapshot), modification, result);
            }
            // Observers are notified after leaving Snapshot.lock, on every attempt, including
            // failed ones.
            Snapshot.notifyWrite(snapshot, map);
        } while (!updated);

        return changed;
    }
}
