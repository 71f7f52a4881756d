/*
 * Float state held as a chain of snapshot records: reads resolve the record visible to the current
 * snapshot, and writes go through the snapshot lock and then report the write. Boxed getValue and
 * setValue wrap the float accessors for generic callers.
 */
package app.core;

public class MutableFloatStateImpl extends StateBase implements StateDelegate, MutableValueState, MutableFlag2 {
    public FloatStateRecord state;

    /**
     * When created inside a non-global snapshot, the state also chains a second record with id 1,
     * holding the same value, behind the snapshot's own record.
     */
    public MutableFloatStateImpl(float value) {
        StateObject snapshot = Snapshot.currentSnapshot();
        FloatStateRecord record = new FloatStateRecord(snapshot.id(), value);
        if (!(snapshot instanceof GlobalSnapshot)) {
            record.next = new FloatStateRecord(1L, value);
        }
        this.state = record;
    }

    @Override
    public final StateRecord getFirstStateRecord() {
        return this.state;
    }

    @Override
    public final void prependStateRecord(StateRecord value) {
        value.getClass();
        this.state = (FloatStateRecord) value;
    }

    public final float getFloatValue() {
        return ((FloatStateRecord) Snapshot.readable(this.state, this)).value;
    }

    public final void setFloatValue(float value) {
        FloatStateRecord current = (FloatStateRecord) Snapshot.current(this.state);
        // Equal values skip the write; with ==, NaN never matches, so setting NaN always writes,
        // while 0.0f and -0.0f count as equal.
        if (current.value == value) {
            return;
        }
        FloatStateRecord first = this.state;
        StateObject current2;
        synchronized (Snapshot.lock) {
            current2 = Snapshot.currentSnapshot();
            FloatStateRecord next = (FloatStateRecord) Snapshot.overwritableRecord(first, this, current2, current);
            next.value = value;
        }
        // The write is reported only after the lock is released.
        Snapshot.notifyWrite(current2, this);
    }

    @Override
    public final StateRecord mergeRecords(StateRecord previous, StateRecord current, StateRecord applied) {
        // Example: a current of 1.5f and an applied value of 1.5f return current; 1.5f against
        // 2.0f returns null.
        if (((FloatStateRecord) current).value == ((FloatStateRecord) applied).value) {
            return current;
        }
        return null;
    }

    @Override
    public final String toString() {
        return "MutableFloatState(value=" + ((FloatStateRecord) Snapshot.current(this.state)).value + ")@" + hashCode();
    }

    @Override
    public final void setValue(Object obj) {
        setFloatValue(((Number) obj).floatValue());
    }

    @Override
    public final Object getValue() {
        return Float.valueOf(getFloatValue());
    }

    @Override
    public final MutationPolicy getMutationPolicy() {
        return CoroutineKeyHolder.DEFAULT_POLICY;
    }
}
