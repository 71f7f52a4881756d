/*
 * Suspension frame for FloatAnimator.animateFloat that holds the owner, target value and animation
 * state. On resume it records the result, flags the sign bit of label and calls animateFloat again
 * with null and zero arguments and itself.
 */
package app.core;

public final class FloatContinuation extends ContinuationImpl {

    public AnimationOwner owner;
    public float targetValue;
    public int label;
    public AnimationState animationState;
    public Object result;


    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= 0x80000000;
        return FloatAnimator.animateFloat(null, 0.0f, null, null, null, this);
    }

    public FloatContinuation(Continuation continuation) {
        super(continuation);
    }
}
