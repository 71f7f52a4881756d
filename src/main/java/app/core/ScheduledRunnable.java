/*
 * Delayed event-loop task that, when it runs, resumes the stored continuation on the owning loop.
 * toString appends the continuation to the base task's description.
 */
package app.core;

public final class ScheduledRunnable extends EventLoopBase.DelayedTask {
    public final EventLoopBase owner;
    public final ResumableContinuation callback;

    public ScheduledRunnable(EventLoopBase eventLoop, long time, ResumableContinuation callback) {
        super(time);
        this.owner = eventLoop;
        this.callback = callback;
    }

    @Override
    public final void run() {
        this.callback.resumeOn(this.owner);
    }

    @Override
    public final String toString() {
        return super.toString() + this.callback;
    }
}
