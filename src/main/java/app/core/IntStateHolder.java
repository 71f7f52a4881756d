/*
 * Stores one int as snapshot-aware state in a chain of IntStateRecord entries, and SnapshotKt
 * picks the record for the current snapshot on each read and write. Reads go through readValue.
 * Writes go through setIntValue, which ignores equal values, updates a writable record under the
 * snapshot lock and then reports the write.
 */
package app.core;

public class IntStateHolder extends AbstractStateHolder implements ReadableState, MutableValueState, MutableFlag2 {

    public IntStateRecord state;

    public IntStateHolder(int value) {
        Snapshot snapshot = SnapshotKt.currentSnapshot();
        IntStateRecord record = new IntStateRecord(value, snapshot.getId());
        // When created inside a non-global snapshot, it chains a second record after the first,
        // with id 1 and the same value.
        if (!(snapshot instanceof GlobalSnapshot)) {
            record.next = new IntStateRecord(value, 1L);
        }
        this.state = record;
    }

    @Override
    public final StatePolicy getPolicy() {
        return CoroutineKeyHolder.POLICY;
    }

    @Override
    public final StateRecord getState() {
        return this.state;
    }

    @Override
    public final StateRecord mergeRecords(StateRecord previous, StateRecord current, StateRecord applied) {
        IntStateRecord currentRecord = (IntStateRecord) current;
        IntStateRecord appliedRecord = (IntStateRecord) applied;
        // Conflicting writes merge only when both records hold the same value; otherwise the
        // method returns null.
        if (currentRecord.value == appliedRecord.value) {
            return current;
        }
        return null;
    }

    @Override
    public final void setRecord(StateRecord record) {
        record.getClass();
        this.state = (IntStateRecord) record;
    }

    @Override
    public final Object getValue() {
        return readValue();
    }

    @Override
    public final void setValue(Object obj) {
        // A value that is not a Number throws ClassCastException, and intValue truncates
        // fractional numbers.
        setIntValue(((Number) obj).intValue());
    }

    @Override
    public final String toString() {
        return StringFormatter.format("MutableIntState(value=", ((IntStateRecord) SnapshotKt.current(this.state)).value, hashCode(), ")@");
    }

    public final int readValue() {
        return ((IntStateRecord) SnapshotKt.readable(this.state, this)).value;
    }

    public final void setIntValue(int value) {
        IntStateRecord currentRecord = (IntStateRecord) SnapshotKt.current(this.state);
        // Writing the value already held does nothing, so no write is reported.
        if (currentRecord.value != value) {
            IntStateRecord state = this.state;
            Snapshot snapshot;
            synchronized (SnapshotKt.lock) {
                Snapshot.companion.getClass();
                snapshot = SnapshotKt.currentSnapshot();
                ((IntStateRecord) SnapshotKt.overwritableRecord(state, this, snapshot, currentRecord)).value = value;
            }
            // The write is reported after the synchronized block has released the lock.
            SnapshotKt.notifyWrite(snapshot, this);
        }
    }
}
