/*
 * Continuation that resumes TaskExecutor.execute: it stores the resumed result, sets the top bit
 * of state, and calls execute again with itself.
 */
package app.core;

public final class ExecuteContinuation extends ContinuationImpl {
    public PendingTask owner;
    public Object result;
    public int state;
    public final TaskExecutor host;

    public ExecuteContinuation(TaskExecutor taskExecutor, ContinuationImpl arg) {
        super(arg);
        host = taskExecutor;
    }

    @Override
    public final Object invokeSuspend(Object obj3) {
        Object obj = obj3;
        this.result = obj;
        this.state |= 0x80000000;
        return host.execute(0L, this);
    }
}
