/*
 * Presents a snapshot-backed PersistentMap as a mutable set of its entries, where lookups and
 * removals go straight to the map by key. add and addAll never return normally. retainAll rebuilds
 * the map from the current snapshot record and writes it back with an optimistic modCount check,
 * retrying when another writer got in first.
 */
package app.core;

import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public final class MapEntrySet extends MapEntryBase {
   @Override
   public final boolean addAll(Collection elements) {
      PersistentMapGlobals.throwUnsupported();
      throw null;
   }

   @Override
   public final boolean containsAll(Collection elements) {
      Iterable iterable = (Iterable) elements;
      // An empty collection is trivially contained; otherwise every entry must be present.
      if (iterable instanceof Collection && ((Collection) iterable).isEmpty()) {
         return true;
      }

      for (Map.Entry it : (Iterable<Map.Entry>) iterable) {
         if (!this.contains(it)) {
            return false;
         }
      }

      return true;
   }

   @Override
   public final Iterator iterator() {
      PersistentMap map = this.map;
      return new MapEntryIterator(map, ((EntrySetView) map.getNode().map.entrySet()).iterator(), 0);
   }

   @Override
   public final boolean add(Object element) {
      Map.Entry entry = (Map.Entry) element;
      PersistentMapGlobals.throwUnsupported();
      throw null;
   }

   @Override
   public final boolean contains(Object element) {
      // Entries marked ReadOnlyMarker are rejected unless they also carry MutableEntryMarker, and
      // a match needs the map's value for the key to equal the entry's value.
      if (element instanceof Map.Entry && (!(element instanceof ReadOnlyMarker) || element instanceof MutableEntryMarker)) {
         Map.Entry it = (Map.Entry) element;
         return ComposeUtils.areEqual(this.map.get(it.getKey()), it.getValue());
      }
      return false;
   }

   @Override
   public final boolean remove(Object element) {
      if (element instanceof Map.Entry && (!(element instanceof ReadOnlyMarker) || element instanceof MutableEntryMarker)) {
         Map.Entry it = (Map.Entry) element;
         // Removes by key alone, so an entry with a different value still removes the mapping; it
         // counts as removed only if the old value was non-null.
         if (this.map.remove(it.getKey()) != null) {
            return true;
         }
      }
      return false;
   }

   @Override
   public final boolean removeAll(Collection elements) {
      Iterator iterator = elements.iterator();

      boolean changed = false;
      while (iterator.hasNext()) {
         Map.Entry entry = (Map.Entry) iterator.next();
         // changed stays true once any key was removed, and every remaining key is still
         // processed.
         if (this.map.remove(entry.getKey()) != null || changed) {
            changed = true;
         }
      }

      return changed;
   }

   // Rebuilds the map without the entries not retained and retries until the snapshot write succeeds.
   @Override
   public final boolean retainAll(Collection elements) {
      Iterable iterable = (Iterable) elements;
      // Non-collection iterables are sized as 10, and the capacity is never below 16; e.g. three
      // elements still get 16.
      int capacity = MapsKt.mapCapacity(CollectionsKt.collectionSizeOrDefault(iterable, 10));
      LinkedHashMap retained = new LinkedHashMap(capacity < 16 ? 16 : capacity);
      for (Map.Entry entry : (Iterable<Map.Entry>) iterable) {
         Object key = entry.getKey();
         Object value = entry.getValue();
         Pair pair = new Pair(key, value);
         retained.put(pair.first, pair.second);
      }

      PersistentMap map = this.map;
      boolean changed = false;
      boolean updated;
      do {
         PersistentMapSnapshot cache;
         int modCount;
         // The record and its modCount are read together under the write lock so the later update
         // can detect concurrent changes.
         synchronized (PersistentMapGlobals.writeLock) {
            PersistentMap.Record current = (PersistentMap.Record) SnapshotKt.current(map.state);
            cache = current.map;
            modCount = current.modCount;
         }

         PersistentMapBuilder builder = cache.builder();
         Iterator iterator = map.entries.iterator();
         while (iterator.hasNext()) {
            Map.Entry element = (Map.Entry) iterator.next();
            // An entry survives only if its key is retained with an equal value; e.g. map {a=1,
            // b=2} retaining [a=1, b=3] removes b and returns true.
            if (retained.containsKey(element.getKey())
                  && ComposeUtils.areEqual(retained.get(element.getKey()), element.getValue())) {
               continue;
            }
            builder.remove(element.getKey());
            changed = true;
         }

         PersistentMapSnapshot result = builder.build();
         // With no removals the built snapshot equals the cached one, so nothing is written.
         if (ComposeUtils.areEqual(result, cache)) {
            return changed;
         }

         PersistentMap.Record record = map.state;
         Snapshot snapshot;
         synchronized (SnapshotKt.lock) {
            snapshot = SnapshotKt.currentSnapshot();
            // tryUpdate fails when modCount moved since the read, and the do-while then repeats
            // with a fresh snapshot.
            updated = PersistentMap.tryUpdate(map, (PersistentMap.Record) SnapshotKt.writableRecord(record, map, snapshot), modCount, result);
         }
         // The write is reported after the snapshot lock is released.
         SnapshotKt.notifyWrite(snapshot, map);
      } while (!updated);

      return changed;
   }

   public MapEntrySet(PersistentMap map) {
      super(map);
   }
}
