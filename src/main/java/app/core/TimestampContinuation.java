/*
 * Continuation frame for TimedSource.awaitAt. On resume it stores the result, sets label's sign
 * bit (Integer.MIN_VALUE) and re-enters awaitAt with this frame.
 */
package app.core;

public final class TimestampContinuation extends ContinuationImpl {

    public long timestamp;
    public ActionType block;
    public TimedState state;
    public Object result;
    public int label;
    public final TimedSource owner;

    public TimestampContinuation(TimedSource owner, ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= -2147483648;
        return this.owner.awaitAt(0L, null, this);
    }
}
