/*
 * Holds the suspended state of one coroutine step; on resume it stores the result, sets the sign
 * bit of label, and hands itself back to CoroutineRunner.run.
 */
package app.core;

public final class AnimationContinuation extends ContinuationImpl {
    public ActionType scope;
    public Object result;
    public int label;

    public AnimationContinuation(Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return CoroutineRunner.run(null, null, this);
    }
}
