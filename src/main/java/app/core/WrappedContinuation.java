/*
 * Suspension frame for a call on ContinuationOwner. On resume it stores the result, flags the sign
 * bit of label, and calls owner.resume with null and itself.
 */
package app.core;

public final class WrappedContinuation extends ContinuationImpl {

    public final ContinuationOwner owner;
    public int label;
    public Object result;


    public WrappedContinuation(ContinuationOwner continuationOwner, Continuation continuation) {
        super(continuation);
        this.owner = continuationOwner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= 0x80000000;
        return this.owner.resume(null, this);
    }
}
