/*
 * Process-wide lifecycle owner, kept as one instance built when the class loads. The counters
 * start at zero and both "first" flags start true. The EventDispatcher registry is created with
 * this owner and is returned as the lifecycle. The report queue is a TaskRunnable(17) that points
 * back at the owner. The handler is not set in this code.
 */
package app.core;

import android.os.Handler;

import java.lang.invoke.VarHandle;

public final class ProcessLifecycleOwner implements LifecycleProvider {
    public static final LifecycleOwnerCompanion Companion = new LifecycleOwnerCompanion(null);
    public static final ProcessLifecycleOwner INSTANCE;
    public int startedCounter;
    public int resumedCounter;
    public boolean firstResume;
    public boolean firstStart;
    public Handler handler;
    public EventDispatcher registry;
    public TaskRunnable reportQueue;

    static {
        ProcessLifecycleOwner owner = new ProcessLifecycleOwner();
        owner.firstResume = true;
        owner.firstStart = true;
        owner.registry = new EventDispatcher(owner);
        TaskRunnable taskRunnable = new TaskRunnable(17);
        taskRunnable.owner = owner;
        // Orders the runnable's owner write before the runnable is stored on the owner.
        VarHandle.storeStoreFence();
        owner.reportQueue = taskRunnable;
        // Orders every field write on the owner before it is published as INSTANCE.
        VarHandle.storeStoreFence();
        INSTANCE = owner;
    }

    @Override
    public final StateListener2 getLifecycle() {
        // Always returns the registry created in the static block.
        return this.registry;
    }
}
