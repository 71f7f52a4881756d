/*
 * Continuation frame for SuspendSource.collect. It stores the resumed result and a flag word, then
 * calls collect again with itself so collect can continue.
 */
package app.core;

public final class OwnerContinuation extends ContinuationImpl
{
    public ChannelScope scope;
    public final SuspendSource owner;
    public Object otherCollectable;
    public int otherProperty;

    public OwnerContinuation(final SuspendSource owner, final ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(final Object otherCollectable) {
        this.otherCollectable = otherCollectable;
        // Sets the top bit of otherProperty before re-entering collect, so collect can read this
        // frame's flag state.
        this.otherProperty |= Integer.MIN_VALUE;
        return this.owner.collect(null, (ContinuationImpl)this);
    }
}
