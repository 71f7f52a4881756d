/*
 * Suspend lambda that tests whether its integer argument is greater than zero and completes
 * without ever suspending.
 */
package app.core;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class PositiveIntSuspendLambda extends SuspendLambda implements Function2<Object, Object, Object> {

    public int value;

    public PositiveIntSuspendLambda(int resultContinuation, Continuation exceptionOnCurrentThread) {
        super(resultContinuation, exceptionOnCurrentThread);
    }

    @Override
    public final Continuation create(Object value, Continuation exceptionOnCurrentThread) {
        // Each call builds a fresh instance holding the argument unboxed to an int, so separate
        // calls never share value.
        PositiveIntSuspendLambda lambda = new PositiveIntSuspendLambda(2, exceptionOnCurrentThread);
        lambda.value = ((Number) value).intValue();
        return lambda;
    }

    @Override
    public final Object invoke(Object intVal, Object continuation) {
        return ((PositiveIntSuspendLambda) this.create(Integer.valueOf(((Number) intVal).intValue()), (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed result is rethrown before the comparison; otherwise 5 yields true, while 0 or
        // -3 yields false.
        ResultKt.throwOnFailure(result);
        return this.value > 0;
    }
}
