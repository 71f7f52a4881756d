/*
 * Launches a suspend block as a task. It wraps the scope's task handle in a callback and registers
 * that callback with the task context's registrar when one exists. It then launches a BlockRunner
 * in a scope built from the stored scope and context. The fields scope, context and block must all
 * be set before run.
 */
package app.core;

import java.lang.invoke.VarHandle;

public final class SuspendingTask implements Task {
    public CoroutineContextRef scope;
    public ContextInfo context;
    public SuspendBlock block;

    @Override
    public final Object run(TaskContext taskContext) {
        TaskHandle handle = (TaskHandle) scope.get(SharedKeys.TASK_HANDLE_KEY);
        TaskCallback callback = new TaskCallback(15);
        callback.handle = handle;
        VarHandle.storeStoreFence();
        CallbackMode mode = CallbackMode.INSTANCE;
        Registrar registrar = taskContext.registrar;
        if (registrar != null) {
            registrar.register(callback, mode);
        }
        return CoroutineLauncher.launch(
                ScopeFactory.create(scope),
                null,
                context,
                new BlockRunner(block, taskContext, null, 7),
                1);
    }
}
