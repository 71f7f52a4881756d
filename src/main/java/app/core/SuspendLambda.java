/*
 * Runs one of three small coroutine bodies chosen by kind. Kind 0 sets an IntStateHolder to 1,
 * kind 1 increments a CounterHolder's atomic counter, and any other kind stores a new ResultKind
 * with value 0 into a StateHolderRegistry's state holder. invoke builds a fresh instance through
 * create for the given continuation and runs invokeSuspend on it at once; every body returns Unit
 * without suspending. argument must hold the holder type that matches kind, or the casts throw.
 */
package app.core;

import java.lang.invoke.VarHandle;

public final class SuspendLambda extends CoroutineBase implements Function2
{
    public final int kind;
    public final Object argument;
    
    public SuspendLambda(final Object argument, final Continuation continuation, final int kind) {
        super(2, continuation);
        this.kind = kind;
        this.argument = argument;
    }
    
    @Override
    public final Continuation create(final Object o, final Continuation continuation) {
        switch (this.kind) {
            default: {
                // create ignores its first argument and copies kind and argument into a new
                // instance bound to the new continuation.
                return new SuspendLambda((StateHolderRegistry) this.argument, continuation, 2);
            }
            case 1: {
                return new SuspendLambda((CounterHolder) this.argument, continuation, 1);
            }
            case 0: {
                return new SuspendLambda((IntStateHolder) this.argument, continuation, 0);
            }
        }
    }
    
    @Override
    public final Object invoke(final Object o, final Object o2) {
        switch (this.kind) {
            default: {
                ((SuspendLambda)this.create((CoroutineScopeRef)o, (Continuation)o2)).invokeSuspend(Unit.INSTANCE);
                return Unit.INSTANCE;
            }
            case 1: {
                ((SuspendLambda)this.create((FlowCollector)o, (Continuation)o2)).invokeSuspend(Unit.INSTANCE);
                return Unit.INSTANCE;
            }
            case 0: {
                ((SuspendLambda)this.create((CoroutineScopeRef)o, (Continuation)o2)).invokeSuspend(Unit.INSTANCE);
                return Unit.INSTANCE;
            }
        }
    }
    
    @Override
    public final Object invokeSuspend(final Object o) {
        switch (this.kind) {
            default: {
                final SuspendMarker marker = SuspendMarker.COROUTINE_SUSPENDED;
                // The resume value is passed to Errors.throwOnFailure before any state changes, so
                // a failed resume leaves the holder untouched.
                Errors.throwOnFailure(o);
                final MutableFlag2 stateHolder = ((StateHolderRegistry) this.argument).stateHolder;
                ResultKind.INSTANCE.getClass();
                final ResultKind resultKind = new ResultKind();
                resultKind.value = 0;
                // The store-store fence orders the write of value before the object is published
                // through setValue.
                VarHandle.storeStoreFence();
                stateHolder.setValue(resultKind);
                return Unit.INSTANCE;
            }
            case 1: {
                final SuspendMarker marker = SuspendMarker.COROUTINE_SUSPENDED;
                Errors.throwOnFailure(o);
                ((CounterHolder)this.argument).counter.incrementAndGet();
                return Unit.INSTANCE;
            }
            case 0: {
                final SuspendMarker marker = SuspendMarker.COROUTINE_SUSPENDED;
                Errors.throwOnFailure(o);
                ((IntStateHolder)this.argument).setIntValue(1);
                return Unit.INSTANCE;
            }
        }
    }
}
