/*
 * Runs dispatched runnables in batches through one shared frame runnable. dispatch appends to
 * taskQueue under lock and, when no drain is pending, sets frameScheduled and posts frameRunnable
 * to the handler. If dispatchScheduled is not yet set, it also posts frameRunnable as a
 * Choreographer frame callback. drainTasks pulls tasks off the queue one at a time and runs them
 * until it finds the queue empty under the lock, then clears frameScheduled so the next dispatch
 * posts again. In dispatch and drainTasks, the queue and frameScheduled are only touched while
 * holding lock.
 */
package app.core;

import android.os.Handler;
import android.view.Choreographer;

import java.lang.invoke.VarHandle;
import java.util.ArrayList;

public final class ChoreographerDispatcher extends TaskDispatcher {
    public static final Companion Companion = new Companion((DefaultArgsMarker) null);
    public static final FrameCallbackProvider frameCallbackFactory = new FrameCallbackProvider(new MapScheduler(7));
    /**
     * True from the first dispatch after an idle period until drainTasks sees an empty queue;
     * while it is set, dispatch only enqueues.
     */
    public boolean frameScheduled;
    public boolean dispatchScheduled;
    public final Choreographer choreographer;
    public final Handler handler;
    public final Object lock;
    public final TaskDeque taskQueue;
    public ArrayList pendingTasks;
    public ArrayList nextTasks;
    public final FrameRunnable frameRunnable;
    public final FrameHandlerCallback frameHandlerCallback;
    public static final FrameCallbackHolder frameCallbackInstance;

    public ChoreographerDispatcher(Choreographer choreographer, Handler handler) {
        this.choreographer = choreographer;
        this.handler = handler;
        this.lock = new Object();
        this.taskQueue = new TaskDeque();
        this.pendingTasks = new ArrayList<>();
        this.nextTasks = new ArrayList<>();
        FrameRunnable frameRunnable = new FrameRunnable();
        frameRunnable.dispatcher = this;
        // Orders the store of frameRunnable.dispatcher before the runnable is written to the final
        // field.
        VarHandle.storeStoreFence();
        this.frameRunnable = frameRunnable;
        this.frameHandlerCallback = new FrameHandlerCallback(choreographer, this);
    }

    public ChoreographerDispatcher(Choreographer choreographer, Handler handler, DefaultArgsMarker defaultArgsMarker) {
        this(choreographer, handler);
    }

    static {
        frameCallbackInstance = new FrameCallbackHolder(0);
    }

    // Runs queued tasks until the queue stays empty, then clears the scheduled flag.
    public static final void drainTasks(ChoreographerDispatcher choreographerDispatcher) {
        int i;
        Runnable removeFirst;
        do {
            while (true) {
                // Each task is taken under the lock but run after releasing it, so other threads
                // can keep calling dispatch while it runs.
                synchronized (choreographerDispatcher.lock) {
                    TaskDeque taskDeque = choreographerDispatcher.taskQueue;
                    if (true ^ taskDeque.isEmpty()) {
                        i = 1;
                    } else {
                        i = 0;
                    }
                    if (i != 0) {
                        removeFirst = (Runnable) taskDeque.removeFirst();
                    } else {
                        removeFirst = null;
                    }
                }
                if (removeFirst != null) {
                    removeFirst.run();
                } else {
                    // Rechecks under the lock before clearing frameScheduled. A task added after
                    // the empty poll keeps the flag set and sends the loop round again, instead of
                    // staying queued until another dispatch arrives.
                    synchronized (choreographerDispatcher.lock) {
                        i = 0;
                        if (choreographerDispatcher.taskQueue.isEmpty()) {
                            choreographerDispatcher.frameScheduled = false;
                        } else {
                            i = 1;
                        }
                    }
                    if (i != 0) {
                        break;
                    } else {
                        return;
                    }
                }
            }
        } while (true);
    }

    @Override
    public final void dispatch(CoroutineContextRef coroutineContextRef, Runnable runnable) {
        synchronized (this.lock) {
            this.taskQueue.addLast(runnable);
            if (!this.frameScheduled) {
                this.frameScheduled = true;
                this.handler.post(this.frameRunnable);
                if (!this.dispatchScheduled) {
                    this.dispatchScheduled = true;
                    this.choreographer.postFrameCallback(this.frameRunnable);
                }
            }
        }
    }

    public static final class Companion {
        public Companion(DefaultArgsMarker defaultArgsMarker) {
        }
    }
}
