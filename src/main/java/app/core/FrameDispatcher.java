/*
 * Per-host frame dispatch state: a map queue, a pending list, an outbox MotionValue and a
 * secondary TaskRunnable. The outbox and the TaskRunnable each keep a reference back to this
 * dispatcher. It starts unpaused with a scale of 1. isOnMainThread tells whether the calling
 * thread is the thread of the host's looper.
 */
package app.core;

import android.os.Looper;

import java.lang.invoke.VarHandle;
import java.util.ArrayList;

public class FrameDispatcher {
    public static final ThreadLocal CURRENT_LOOPER = new ThreadLocal<>();
    public final MotionValue outbox;
    public Observer observer;
    public boolean paused;
    public final ArrayList pending;
    public final MapBase queue;
    public final TaskRunnable secondaryQueue;
    public float scale;
    public final FrameHost host;

    public class Observer {
        public FrameCallbackRef callback;
    }

    public FrameDispatcher(FrameHost frameHost) {
        MapBase mapBase = new MapBase();
        this.queue = mapBase;
        this.pending = new ArrayList();
        MotionValue motionValue = new MotionValue(8, false);
        motionValue.owner = this;
        // Orders the owner write before the object is stored in the final field, so any thread
        // that reads the field also sees its owner set.
        VarHandle.storeStoreFence();
        this.outbox = motionValue;
        TaskRunnable taskRunnable = new TaskRunnable(4);
        taskRunnable.owner = this;
        VarHandle.storeStoreFence();
        this.secondaryQueue = taskRunnable;
        this.paused = false;
        this.scale = 1.0f;
        this.host = frameHost;
    }

    public final boolean isOnMainThread() {
        // The host must be a ViewStateDelegate whose looper is an android Looper, or the casts
        // throw ClassCastException.
        ViewStateDelegate delegate = (ViewStateDelegate) this.host;
        return Thread.currentThread() == ((Looper) delegate.looper).getThread();
    }
}
