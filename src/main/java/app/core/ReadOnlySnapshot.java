/*
 * A snapshot that allows reads but rejects writes, kept open by a nesting count. The constructor's
 * count of 1 is dropped by dispose, acquire and release add and remove further holders, and the
 * snapshot closes once the count reaches 0.
 */
package app.core;

public final class ReadOnlySnapshot extends StateObject {
    public final Function1 readObserver;
    public int nestingCount;

    public ReadOnlySnapshot(long snapshotId, SnapshotIdSet snapshotIdSet, Function1 function1) {
        super(snapshotId, snapshotIdSet, null);
        this.readObserver = function1;
        this.nestingCount = 1;
    }

    @Override
    public final Function1 getReadObserver() {
        return this.readObserver;
    }

    @Override
    public final Function1 getWriteObserver() {
        return null;
    }

    @Override
    public final boolean isReadOnly() {
        return true;
    }

    @Override
    public final void acquire() {
        ++this.nestingCount;
    }

    @Override
    public final void release() {
        --this.nestingCount;
        if (this.nestingCount == 0) {
            this.closeSnapshot();
        }

    }

    @Override
    public final void dispose() {
        // The disposed check keeps a second dispose from releasing the constructor's count twice.
        if (!this.disposed) {
            this.release();
            super.dispose();
        }

    }

    @Override
    public final void onAbandon() {
    }

    @Override
    public final void rejectWrite(StateRecord record) {
        SnapshotLock lock = Snapshot.lock;
        throw new IllegalStateException("Cannot modify a state object in a read-only snapshot");
    }

    @Override
    public final StateObject takeNestedSnapshot(Function1 observer) {
        Snapshot.checkOpen(this);
        // The nested snapshot reuses this id and invalid set and merges the new observer with this
        // read observer.
        return new NestedSnapshot(this.id, this.invalid, Snapshot.mergeObservers(observer, this.readObserver, true), this);
    }
}
