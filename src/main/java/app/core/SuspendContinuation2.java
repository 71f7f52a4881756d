/*
 * Holds the label and last result of a suspending state machine. On resume, it hands itself back
 * to owner.resume.
 */
package app.core;

/**
 *  Continuation implementation for suspending point.
 */
public final class SuspendContinuation2 extends ContinuationImpl {
    public final StateMachineOwner owner;

    public int label;

    public Object result;

    public SuspendContinuation2(StateMachineOwner suspendCtx, ContinuationImpl atomicOp) {
        super(atomicOp);

        owner = suspendCtx;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sets the sign bit of label before resuming, so owner.resume receives a label marked as
        // resumed, along with the stored result.
        label |= Integer.MIN_VALUE;

        return owner.resume(SuspendContinuation2.this);
    }
}
