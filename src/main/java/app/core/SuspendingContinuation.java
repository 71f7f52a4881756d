/*
 * Continuation that stores the resumed result and re-enters the owning StateMachine's resume.
 */
package app.core;

public final class SuspendingContinuation extends ContinuationImpl {
    public Object result;
    public final StateMachine owner;
    public int label;
    public StateMachine.State state;

    public SuspendingContinuation(StateMachine stateMachine, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.owner = stateMachine;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit of label, keeping the lower bits, before resume is called with this
        // continuation as its last argument.
        this.label |= Integer.MIN_VALUE;
        return this.owner.resume(null, null, null, this);
    }
}
