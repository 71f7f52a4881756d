/*
 * Suspension frame for EmittingCollector.emit. It keeps the suspended call's saved fields and
 * label, and on resumption it calls emit again with itself, so the call carries on where it
 * stopped.
 */
package app.core;

public final class EmitContinuation extends ContinuationImpl {
           public Object emitState;
           public final EmittingCollector flow;
           public int label;
           public FlowCollector collector;
           public Object result;

           public EmitContinuation(EmittingCollector receiver, Continuation frame) {
                        super(frame);
                        this.flow = receiver;
           }

           @Override
           public final Object invokeSuspend(Object result) {
                        this.result = result;
                        // Setting the sign bit of label marks this call to emit as the resumption
                        // of this frame rather than a fresh call.
                        this.label |= Integer.MIN_VALUE;
                        return this.flow.emit((FlowCollector)null, (Continuation)this);
           }
}
