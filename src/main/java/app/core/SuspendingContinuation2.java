/*
 * Continuation that, when resumed, stores the incoming result, sets the top bit of resumeState
 * while keeping its other bits, and calls owner.s again with 0L, 0L and itself.
 */
package app.core;

import app.core.bd0;
import app.core.u24;

public final class SuspendingContinuation2 extends bd0
{
    public final u24 owner;
    public Object result;
    public int resumeState;
    public long timeout;

    public SuspendingContinuation2(u24 suspendOwner, bd0 continuation)
    {
        super(continuation);
        this.owner = suspendOwner;
    }

    @Override
    public final Object invokeSuspend(Object object)
    {
        this.result = object;
        this.resumeState |= 0x80_00_00_00;
        return this.owner.s(0L, 0L, this);
    }
}
