/*
 * Continuation frame for ValueDriver.drive. On resume it saves the result, sets label's top bit
 * and calls drive again with this frame.
 */
package app.core;

public final class ValueContinuation extends ContinuationImpl {

    public StepCallback callback;
    public Object result;
    public int label;
    public final ValueDriver owner;

    public ValueContinuation(ValueDriver owner, ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= -2147483648;
        return this.owner.drive(null, 0.0F, null, this);
    }
}
