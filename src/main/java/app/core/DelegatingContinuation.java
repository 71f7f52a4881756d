/*
 * Suspension frame for a call on ContinuationDelegate that keeps the composition state and label
 * across suspension. When resumed, it stores the result, sets the sign bit of label as a flag and
 * re-enters resumeInternal with itself.
 */
package app.core;

public final class DelegatingContinuation extends ContinuationImpl {

    public final ContinuationDelegate delegate;
    public OwnerRef oldComposition;
    public int label;
    public boolean preparedForInitialCompose;
    public Object result;


    public DelegatingContinuation(ContinuationDelegate delegate, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.delegate = delegate;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= 0x80000000;
        return this.delegate.resumeInternal(false, this);
    }
}
