/*
 * Resume point for the suspendable DatePickerModel.fetch. On resumption it stores the incoming
 * result, sets the top bit of state while leaving its lower bits, and calls fetch again with
 * itself so fetch can continue from the recorded label.
 */
package app.core;

public final class SuspendContinuation extends ContinuationImpl {
    public int label;
    public final DatePickerModel owner;
    public Object result;
    public int state;

    public SuspendContinuation(DatePickerModel datePickerModel, ContinuationImpl continuation) {
        super(continuation);
        this.owner = datePickerModel;
    }

    @Override
    public final Object invokeSuspend(Object object) {
        this.result = object;
        // OR-ing in Integer.MIN_VALUE sets only bit 31 and leaves the other bits of state as they
        // were.
        this.state |= Integer.MIN_VALUE;
        return this.owner.fetch(this);
    }
}
