/*
 * Continuation state for a suspended scroll call on a ViewHost. On resume it stores the result,
 * sets the sign bit of suspendFlags and calls layout.scroll again, passing itself.
 */
package app.core;

public final class LayoutContinuation extends ContinuationImpl {
    public int label;
    public final ViewHost layout;
    public FlowSource flow;
    public Object result;
    public int suspendFlags;

    public LayoutContinuation(ViewHost mainContentLayoutT, ContinuationImpl continuation) {
        super(continuation);
        this.layout = mainContentLayoutT;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.suspendFlags |= Integer.MIN_VALUE;
        return this.layout.scroll(0, null, this);
    }
}
