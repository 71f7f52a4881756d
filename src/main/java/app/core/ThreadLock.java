/*
 * Node linking an owner thread to the next ThreadLock in a chain; the default constructor records
 * the current thread as owner, while UNLOCKED leaves both fields null.
 */
package app.core;

public final class ThreadLock {
    public static final ThreadLock UNLOCKED = new ThreadLock(0);
    public volatile Thread ownerThread;
    public volatile ThreadLock nextWaiter;

    public ThreadLock() {
        TileServiceHost.UNSAFE.setOwner(this, Thread.currentThread());
    }

    public ThreadLock(int unused) {
    }
}
