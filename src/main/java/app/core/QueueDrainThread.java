/*
 * Worker loop that waits, while holding the shared AsyncTimeout lock, for the next timeout
 * reported by awaitTimeout, then calls its timedOut after the lock is released. It ends only when
 * awaitTimeout returns the current AsyncTimeout.head, which is cleared before returning. An
 * InterruptedException just restarts the wait.
 */
package app.core;

import java.util.concurrent.locks.ReentrantLock;

public final class QueueDrainThread extends Thread {

    public QueueDrainThread(final String name) {
        super(name);
    }

    @Override
	public final void run() {
        while (true) {
            try {
                while (true) {
                    final AsyncTimeout.Companion companion = AsyncTimeout.companion;
                    companion.getClass();
                    final ReentrantLock lock = AsyncTimeout.lock;
                    lock.lock();
                    final AsyncTimeout asyncTimeout;
                    try {
                        asyncTimeout = companion.awaitTimeout();
                        if (asyncTimeout == AsyncTimeout.head) {
                            AsyncTimeout.head = null;
                            return;
                        }
                    }
                    finally {
                        lock.unlock();
                    }
                    if (asyncTimeout != null) {
                        // This runs outside the lock, so the timeout callback does not hold it; a
                        // null result does nothing and the loop waits again.
                        asyncTimeout.timedOut();
                    }
                }
            }
            catch (InterruptedException ex) {
            }
        }
    }
}
