/*
 * TaskLoop scheduled task that runs a wrapped RunnableTask; the task field must be set before run
 * calls it.
 */
package app.core;

public final class DelayedTask extends TaskLoop.ScheduledTask {
    /** The task that should be executed. */
    public RunnableTask task;

    @Override
    public final void run() {
        this.task.run();
    }

    @Override
    public final String toString() {
        return super.toString() + this.task;
    }

    public DelayedTask(long time) {
        super(time);
    }
}
