/*
 * Runs tasks grouped into queues on a thread pool, and keeps a queue out of readyQueues while its
 * task runs. nextTask takes a due task, moves its queue to runningQueues and may start another
 * worker, or blocks on this object until the earliest task is due. runTask runs one task, and
 * finishTask then returns its queue to readyQueues and reschedules the task if it asked for
 * another run. nextTask and scheduleQueue call wait or notify, so they must be called while
 * holding this runner's lock; runTask takes that lock itself around finishTask.
 */
package app.core;

import java.util.ArrayList;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.logging.Logger;

public final class TaskRunner {
    public static final Companion Companion = new Companion(null);
    public static final TaskRunner DEFAULT;
    public static final Logger logger;
    /**
     * True while one thread is blocked in nextTask; other callers then notify it instead of
     * waiting themselves or starting a worker.
     */
    public boolean isWaiting;
    /**
     * Absolute System.nanoTime deadline of the current wait, compared against newly found delays
     * to decide on an early wake-up.
     */
    public long nextWakeTimeNanos;
    public final Backend backend;
    /**
     * Queue ids start at 10000 and are handed out in newQueue under this runner's lock.
     */
    public int nextQueueId = 10000;
    public final ArrayList<TaskQueue> runningQueues = new ArrayList<>();
    public final ArrayList<TaskQueue> readyQueues = new ArrayList<>();
    /**
     * One shared runnable, targeting this runner, submitted to the executor each time another
     * worker is wanted.
     */
    public final TaskRunnable runnable;

    static {
        String threadName = StringHelper.buildString(new StringBuilder(), Util.NAME_PREFIX, " TaskRunner");
        NamedThreadFactory threadFactory = new NamedThreadFactory();
        threadFactory.name = threadName;
        // Daemon threads do not keep the JVM running.
        threadFactory.daemon = true;
        DEFAULT = new TaskRunner(new ThreadPoolBackend(threadFactory));
        logger = Logger.getLogger(TaskRunner.class.getName());
    }

    public TaskRunner(Backend backend) {
        this.backend = backend;
        TaskRunnable taskRunnable = new TaskRunnable(15);
        taskRunnable.target = this;
        this.runnable = taskRunnable;
    }

    // Runs one task under its own thread name, then hands its next delay back to the runner.
    public static final void runTask(TaskRunner taskRunner, Task task) {
        byte[] alphabet = Util.STANDARD_ALPHABET;
        Thread currentThread = Thread.currentThread();
        String name = currentThread.getName();
        currentThread.setName(task.name);
        long delayNanos;
        try {
            // The result is the delay before the next run, or -1 for no further run, as finishTask
            // reads it.
            delayNanos = task.runOnce();
        } catch (Throwable th) {
            synchronized (taskRunner) {
                // A throwing task is finished with -1 so it is not rescheduled; the thread name is
                // restored before the error propagates.
                taskRunner.finishTask(task, -1L);
            }
            currentThread.setName(name);
            throw th;
        }
        synchronized (taskRunner) {
            taskRunner.finishTask(task, delayNanos);
        }
        currentThread.setName(name);
    }

    public final void finishTask(Task task, long delayNanos) {
        byte[] alphabet = Util.STANDARD_ALPHABET;
        TaskQueue queue = task.queue;
        // Only the queue's active task may finish; any other task gets the state error without
        // touching the queue.
        if (queue.activeTask == task) {
            // The cancel flag is read and cleared together, so a cancel requested during the run
            // suppresses only this rescheduling.
            boolean cancelActive = queue.cancelActive;
            queue.cancelActive = false;
            queue.activeTask = null;
            this.runningQueues.remove(queue);
            // For example, a delay of 500000 ns on a live queue schedules the task again; -1, a
            // pending cancel or a shut-down queue drops it.
            if (delayNanos != -1L && !cancelActive && !queue.shutdown) {
                queue.schedule(task, delayNanos, true);
            }
            // The queue goes back to readyQueues only while it still holds future tasks.
            if (!queue.futureTasks.isEmpty()) {
                this.readyQueues.add(queue);
            }
            return;
        }
        DebugLog.stateError("Check failed.");
    }

    // Takes the next due task, waiting for the earliest one; returns null when nothing is ready.
    public final Task nextTask() {
        byte[] bArr = Util.STANDARD_ALPHABET;
        while (true) {
            ArrayList<TaskQueue> readyQueues = this.readyQueues;
            if (readyQueues.isEmpty()) {
                return null;
            }
            ThreadPoolBackend threadPoolBackend = (ThreadPoolBackend) this.backend;
            long nanoTime = System.nanoTime();
            int size = readyQueues.size();
            long minDelayNanos = Long.MAX_VALUE;
            int i = 0;
            Task task = null;
            boolean multipleReady;
            while (true) {
                if (i >= size) {
                    multipleReady = false;
                    break;
                }
                TaskQueue candidateQueue = readyQueues.get(i);
                i++;
                Task candidate = (Task) candidateQueue.futureTasks.get(0);
                // Overdue tasks clamp to zero and count as due; a task due at 100 ns seen at 250
                // ns gives 0.
                long max = Math.max(0L, candidate.nextExecuteNanos - nanoTime);
                if (max > 0L) {
                    minDelayNanos = Math.min(max, minDelayNanos);
                } else {
                    // A second due task ends the scan early, and multipleReady then makes the
                    // runner start another worker for it.
                    if (task != null) {
                        multipleReady = true;
                        break;
                    }
                    task = candidate;
                }
            }
            ArrayList<TaskQueue> runningQueues = this.runningQueues;
            if (task != null) {
                byte[] bArr2 = Util.STANDARD_ALPHABET;
                task.nextExecuteNanos = -1L;
                TaskQueue queue = task.queue;
                queue.futureTasks.remove(task);
                readyQueues.remove(queue);
                queue.activeTask = task;
                runningQueues.add(queue);
                // Another worker is started when more due work was seen, or when no thread is
                // waiting and other queues remain ready.
                if (multipleReady || !this.isWaiting && !readyQueues.isEmpty()) {
                    threadPoolBackend.executor.execute(this.runnable);
                }
                return task;
            }
            if (this.isWaiting) {
                // Another thread already waits; it is woken only if this scan found something due
                // before its deadline, such as a task due in 2 ms while the wait ends in 5 ms.
                if (minDelayNanos < this.nextWakeTimeNanos - nanoTime) {
                    notify();
                }
                return null;
            }
            this.isWaiting = true;
            this.nextWakeTimeNanos = nanoTime + minDelayNanos;
            try {
                // Splits the delay for Object.wait; 2500000 ns becomes 2 ms plus 500000 ns.
                long waitMillis = minDelayNanos / 1000000L;
                long waitNanos = minDelayNanos - 1000000L * waitMillis;
                // Only a positive delay waits; otherwise the loop rescans at once.
                if (waitMillis > 0L || minDelayNanos > 0L) {
                    wait(waitMillis, (int) waitNanos);
                }
            } catch (InterruptedException unused) {
                // Interruption cancels the tasks of every running and ready queue, walking
                // backwards so removing empty ready queues by index stays correct; the loop then
                // rescans.
                for (int size2 = runningQueues.size() - 1; -1 < size2; size2--) {
                    runningQueues.get(size2).cancelAll();
                }
                for (int size3 = readyQueues.size() - 1; -1 < size3; size3--) {
                    TaskQueue taskQueue = readyQueues.get(size3);
                    taskQueue.cancelAll();
                    if (taskQueue.futureTasks.isEmpty()) {
                        readyQueues.remove(size3);
                    }
                }
            } finally {
                // Cleared on every exit path so a later call can wait again.
                this.isWaiting = false;
            }
        }
    }

    public final void scheduleQueue(TaskQueue queue) {
        byte[] bArr = Util.STANDARD_ALPHABET;
        // A queue with an active task is left alone here; finishTask re-adds it when that task
        // ends.
        if (queue.activeTask == null) {
            boolean empty = queue.futureTasks.isEmpty();
            ArrayList<TaskQueue> arrayList = this.readyQueues;
            if (!empty) {
                if (!arrayList.contains(queue)) {
                    arrayList.add(queue);
                }
            } else {
                arrayList.remove(queue);
            }
        }
        // A waiting thread is woken to rescan; otherwise a pool worker is started to pick up the
        // work.
        if (this.isWaiting) {
            notify();
            return;
        }
        ThreadPoolBackend threadPoolBackend = (ThreadPoolBackend) this.backend;
        threadPoolBackend.executor.execute(this.runnable);
    }

    public final TaskQueue newQueue() {
        int queueId;
        synchronized (this) {
            queueId = this.nextQueueId++;
        }
        return new TaskQueue(this, StringHelper.prefixNumber(queueId, "Q"));
    }

    public static final class Companion {
        public Companion(ConstructorMarker constructorMarker) {
        }
    }

    public static final class ThreadPoolBackend implements Backend {
        public final ThreadPoolExecutor executor;

        public ThreadPoolBackend(ThreadFactory threadFactory) {
            // With no core threads, no upper bound and a SynchronousQueue, each execute hands off
            // to an idle thread or creates a new one, and idle threads end after 60 seconds.
            this.executor = new ThreadPoolExecutor(0, Integer.MAX_VALUE, 60L, TimeUnit.SECONDS, new SynchronousQueue(), threadFactory);
        }
    }
}
