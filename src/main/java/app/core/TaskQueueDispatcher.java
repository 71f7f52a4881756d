/*
 * Coroutine dispatcher base that keeps a FIFO queue of QueuedTask objects and a packed use
 * counter. enqueue creates the deque on first use, and runNextTask runs tasks one at a time from
 * the front. decrementUseCount calls shutdown once the count drops to zero or below while closed
 * is set.
 */
package app.core;

public abstract class TaskQueueDispatcher extends CoroutineDispatcher {
    public static final int INITIAL_VALUE;
    /**
     * Passing true adds or removes 2^32 and false adds or removes 1, so two true increments and
     * one false give 8589934593.
     */
    public long refCount;
    public boolean closed;
    public ObjectDeque queue;

    @Override
    public final CoroutineDispatcher limitedParallelism(int n) {
        ComposeImageHelper.checkParallelism(n);
        return this;
    }

    public void shutdown() {
    }

    public final void decrementUseCount(boolean z) {
        this.refCount -= (z ? 4294967296L : 1L);
        if (this.refCount <= 0L && this.closed) {
            shutdown();
        }
    }

    public final void enqueue(QueuedTask task) {
        ObjectDeque deque = this.queue;
        if (deque == null) {
            deque = new ObjectDeque();
            this.queue = deque;
        }
        deque.addLast(task);
    }

    public final void incrementUseCount(boolean z) {
        this.refCount += (z ? 4294967296L : 1L);
        if (!z) {
            this.closed = true;
        }
    }

    public long processNextEvent() {
        // 0 means a task ran and more may follow; Long.MAX_VALUE means nothing was queued.
        return !runNextTask() ? Long.MAX_VALUE : 0L;
    }

    public final boolean runNextTask() {
        QueuedTask task;
        ObjectDeque deque = this.queue;
        if (deque == null || (task = (QueuedTask) (!deque.isEmpty() ? deque.removeFirst() : null)) == null) {
            return false;
        }
        task.run();
        return true;
    }

    static {
        INITIAL_VALUE = 0;
    }
}
