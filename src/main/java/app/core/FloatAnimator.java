/*
 * Fling handler that runs each fling as a FlingBlock on the dispatcher through
 * CoroutineLauncher.withContext, passing it the start value, this handler and the animation.
 */
package app.core;

public final class FloatAnimator implements FlingHandler {

    public DecaySpec source;
    public final FractionalProvider dispatcher;

    public FloatAnimator(DecaySpec source, FractionalProvider dispatcher) {
        this.source = source;
        this.dispatcher = dispatcher;
    }

    @Override
    public Object fling(ScrollContext animation, float value, BaseContinuation continuation) {
        var block = new FlingBlock(value, this, animation, null);
        return CoroutineLauncher.withContext(this.dispatcher, block, continuation);
    }

    /**
     * Default-argument constructor: when flag has bit value 2 set, FractionalProviders.DEFAULT
     * replaces the dispatcher, and source is always kept.
     */
    public FloatAnimator(DecaySpec source, FractionalProvider dispatcher, int flag, DefaultArgsMarker marker) {
        this(source, (flag & 2) != 0 ? FractionalProviders.DEFAULT : dispatcher);
    }
}
