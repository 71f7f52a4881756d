/*
 * Keeps a process-wide queue of pending timeouts as a singly linked list behind a sentinel head,
 * sorted so the soonest deadline comes first. enter() turns the interval and optional deadline
 * into an absolute System.nanoTime value and links the node in. exit() unlinks it and reports
 * whether it had already been taken off. Companion.awaitTimeout() removes expired nodes from the
 * front. head, next, inQueue and timeoutAt are shared and guarded by the one static lock, which
 * awaitTimeout's caller must already hold because Condition.await requires it.
 */
package app.core;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.ReentrantLock;
import kotlin.jvm.internal.DefaultConstructorMarker;
import okio.Timeout;

public class AsyncTimeout extends Timeout {
    /**
     * Sentinel created by the first queuing enter(); real entries start at head.next. It is null
     * until then, and awaitTimeout dereferences it straight away.
     */
    public static AsyncTimeout head;
    public static final Companion companion = new Companion(null);
    public static final ReentrantLock lock = new ReentrantLock();
    public static final Condition idleCondition;
    public static final long idleTimeoutMillis;
    public static final long idleTimeoutNanos;
    /**
     * True between a queuing enter() and its exit(); a second enter() while it is set throws.
     */
    public boolean inQueue;
    public AsyncTimeout next;
    public long timeoutAt;

    public static final class Companion {
        public Companion(DefaultConstructorMarker defaultArgsMarker) {
        }

        /**
         * Returns null when it woke without a node to hand back, so the caller should loop.
         * Returns the head sentinel itself when the queue stayed empty for the whole idle period.
         * Otherwise returns the expired first node, already unlinked.
         */
        public static AsyncTimeout awaitTimeout() throws InterruptedException {
            AsyncTimeout currentHead = AsyncTimeout.head;
            AsyncTimeout first = currentHead.next;
            if (first == null) {
                long start = System.nanoTime();
                AsyncTimeout.idleCondition.await(AsyncTimeout.idleTimeoutMillis, TimeUnit.MILLISECONDS);
                AsyncTimeout headAfterWait = AsyncTimeout.head;
                // A new entry arrived, or the wait ended early, before 60 seconds had passed.
                if (headAfterWait.next != null || System.nanoTime() - start < AsyncTimeout.idleTimeoutNanos) {
                    return null;
                }
                return AsyncTimeout.head;
            }
            long now = System.nanoTime();
            // Deadlines are compared as differences from now so that the order holds even if
            // nanoTime wraps. Example: timeoutAt = now + 5_000_000 means waiting 5 ms, then
            // returning null for a re-check.
            long remaining = first.timeoutAt - now;
            if (remaining > 0) {
                AsyncTimeout.idleCondition.await(remaining, TimeUnit.NANOSECONDS);
                return null;
            }
            AsyncTimeout headNow = AsyncTimeout.head;
            headNow.next = first.next;
            first.next = null;
            return first;
        }
    }

    public void timedOut() {
    }

    static {
        Condition condition = lock.newCondition();
        idleCondition = condition;
        idleTimeoutMillis = 60000L;
        idleTimeoutNanos = TimeUnit.MILLISECONDS.toNanos(idleTimeoutMillis);
    }

    public final void enter() {
        long interval = timeoutNanos();
        boolean hasDeadline = hasDeadline();
        // With neither a timeout nor a deadline nothing is queued and inQueue stays false, so the
        // matching exit() returns false.
        if (interval == 0 && !hasDeadline) {
            return;
        }
        ReentrantLock reentrantLock = lock;
        reentrantLock.lock();
        try {
            if (this.inQueue) {
                throw new IllegalStateException("Unbalanced enter/exit");
            }
            this.inQueue = true;
            // The sentinel and one daemon watchdog thread are created on first use; being a
            // daemon, the thread does not hold the JVM open.
            if (head == null) {
                head = new AsyncTimeout();
                Thread thread = new QueueDrainThread("Okio Watchdog");
                thread.setDaemon(true);
                thread.start();
            }
            long now = System.nanoTime();
            if (interval != 0 && hasDeadline) {
                // The earlier of the two wins. Example: an interval of 10 s with a deadline 3 s
                // away gives timeoutAt = now + 3 s.
                this.timeoutAt = Math.min(interval, deadlineNanoTime() - now) + now;
            } else if (interval != 0) {
                this.timeoutAt = now + interval;
            } else {
                if (!hasDeadline) {
                    throw new AssertionError();
                }
                this.timeoutAt = deadlineNanoTime();
            }
            long remaining = this.timeoutAt - now;
            // Keep the queue sorted by the time left until each timeout fires.
            AsyncTimeout asyncTimeout = head;
            while (true) {
                AsyncTimeout nextTimeout = asyncTimeout.next;
                // Stops before the first node with strictly more time left, so entries with equal
                // time keep their arrival order.
                if (nextTimeout == null || remaining < nextTimeout.timeoutAt - now) {
                    break;
                } else {
                    asyncTimeout = nextTimeout;
                }
            }
            this.next = asyncTimeout.next;
            asyncTimeout.next = this;
            // Only a new first node moves the earliest deadline, so only then is a thread waiting
            // on idleCondition woken.
            if (asyncTimeout == head) {
                idleCondition.signal();
            }
        } finally {
            reentrantLock.unlock();
        }
    }

    /**
     * Returns false when this entry was never queued or was still linked. Returns true when it was
     * queued but is no longer found, as after awaitTimeout removed it as expired. The search is
     * linear in the queue length.
     */
    public final boolean exit() {
        ReentrantLock reentrantLock = lock;
        reentrantLock.lock();
        try {
            if (!this.inQueue) {
                return false;
            }
            this.inQueue = false;
            AsyncTimeout asyncTimeout = head;
            while (asyncTimeout != null) {
                if (asyncTimeout.next == this) {
                    asyncTimeout.next = this.next;
                    this.next = null;
                    return false;
                }
                asyncTimeout = asyncTimeout.next;
            }
            return true;
        } finally {
            reentrantLock.unlock();
        }
    }
}
