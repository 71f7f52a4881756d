/*
 * Applier whose shared INSTANCE records changes. When a child record has changed keys, it wraps
 * them in a tracker, stores the tracker in the child's state map under the scope's first key, and
 * dispatches a change event.
 */
package app.core;

import java.util.Set;

public final class NodeApplier extends ApplierBase {
   public static final NodeApplier INSTANCE = new NodeApplier(0, 1, 1, null);

   public NodeApplier(int intCount, int objectCount, int mask, DefaultConstructorMarker marker) {
      super(intCount, objectCount, mask, marker);
   }

   @Override
   public final void applyState(ScopeOwner.Scope targetScope, SnapshotContext snapshot, MeasureState parentRecord, StateRecord childRecord, ApplyListener listener) {
      GroupKey key = (GroupKey)targetScope.get(0);
      Set changedKeys = childRecord.changedKeys;
      // With no changed keys there is nothing to record, and no event is sent.
      if (changedKeys == null) {
         return;
      }

      ChangeTracker tracker = new ChangeTracker(changedKeys);
      StateMap stateMap = childRecord.stateMap;
      if (stateMap == null) {
         stateMap = StateMaps.create();
         childRecord.stateMap = stateMap;
      }

      stateMap.put(key, tracker);
      childRecord.eventSink.dispatch(new ChangeEvent(tracker, -1));
   }
}
