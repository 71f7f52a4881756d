/*
 * Continuation frame for FlowOperations.collectOrNull. It records the resumed result, sets the top
 * bit of resultProperty and re-enters collectOrNull with itself. The ref field keeps a holder
 * alive across suspension.
 */
package app.core;

public final class SuspendCollector extends ContinuationImpl
{
    public NodeHolder ref;
    public Object result;
    public int resultProperty;
    
    public SuspendCollector(final Continuation continuation) {
        super(continuation);
    }
    
    @Override
    public final Object invokeSuspend(final Object result) {
        this.result = result;
        this.resultProperty |= Integer.MIN_VALUE;
        return FlowOperations.collectOrNull(null, null, (ContinuationImpl)this);
    }
}
