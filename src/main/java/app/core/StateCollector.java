/*
 * Wraps a one-argument block as a two-argument suspend function over a pooled connection. invoke
 * makes a fresh instance holding the connection in L$0 and runs it at once, and invokeSuspend
 * rethrows a failed result, then calls the block with the database of the connection, which must
 * be a PooledConnectionImpl.
 */
package app.core;

public final class StateCollector extends SuspendBlock implements Function2 {
    public final Function1 $block;
    public Object L$0;

    public StateCollector(Continuation continuation, Function1 function1) {
        super(2, continuation);
        this.$block = function1;
    }

    @Override // app.core.SuspendBlock
    public final Continuation create(Object value, Continuation continuation) {
        StateCollector stateCollector = new StateCollector(continuation, this.$block);
        stateCollector.L$0 = value;
        return stateCollector;
    }

    @Override // app.core.Function2
    public final Object invoke(Object connection, Object completion) {
        return ((StateCollector) create((PooledConnection) connection, (Continuation) completion))
                .invokeSuspend(Unit.INSTANCE);
    }

    @Override // app.core.SuspendBlock
    public final Object invokeSuspend(Object result) {
        Errors.throwOnFailure(result);
        PooledConnection connection = (PooledConnection) this.L$0;
        connection.getClass();
        return this.$block.invoke(((PooledConnectionImpl) connection).getDatabase());
    }
}
