/*
 * Mutable holder that pairs a new StateCell with a listener and a current value.
 */
package app.core;

public final class SnapshotHolder {

    public final StateCell state = StateCells.create();
    public SnapshotListener callback;
    public Object value;
}
