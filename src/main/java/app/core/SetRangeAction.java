/*
 * Suspend lambda that, when run on an ExecutorScope, calls setRange on the scope executor's target
 * with the stored offset and RangeMode.DEFAULT. create copies the offset into a new instance that
 * holds the scope. invoke runs that instance at once and returns Unit.
 */
package app.core;

public final class SetRangeAction extends CoroutineBase implements Function2 {
    public Object value;
    public final long offset;

    public SetRangeAction(long initialOffset, Continuation completion) {
        super(2, completion);
        this.offset = initialOffset;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        SetRangeAction setRangeAction = new SetRangeAction(this.offset, continuation);
        setRangeAction.value = obj;
        return setRangeAction;
    }

    @Override
    public final Object invoke(Object argument, Object completion) {
        SetRangeAction setRangeAction = (SetRangeAction) create((ExecutorScope) argument, (Continuation) completion);
        Unit unit = Unit.INSTANCE;
        setRangeAction.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineIntrinsics suspended = CoroutineIntrinsics.COROUTINE_SUSPENDED;
        // Rethrows first if the resumed result carries a failure, so no range is set.
        Errors.throwOnFailure(result);
        ExecutorScope scope = (ExecutorScope) this.value;
        RangeMode.Companion.getClass();
        TaskExecutor executor = scope.executor;
        executor.setRange(executor.target, this.offset, RangeMode.DEFAULT);
        return Unit.INSTANCE;
    }
}
