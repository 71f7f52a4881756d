/*
 * A suspend block that adds or removes a screen content entry in an animation state holder's
 * registry. When $isPresent is true, it wraps the content source and a null time-text value in new
 * mutable states, stores them with the key $stateValue in a ScreenContentData and appends that to
 * the registry's pending entries. Otherwise it removes the key from the registry. create copies
 * the captured values into a fresh instance for each continuation, and invoke builds one and runs
 * invokeSuspend on it directly.
 */
package app.core;

import java.lang.invoke.VarHandle;

public final class StateEmitterRoutine extends CoroutineBase implements TwoArgFunction {
    public final boolean $isPresent;
    public final AnimationState $stateHolder;
    public final Object $stateValue;
    public final ContentSource $this_toContentState;

    public StateEmitterRoutine(boolean isPresent, AnimationState stateHolder, Object stateValue, ContentSource content, ContinuationRef continuation) {
        super(2, continuation);
        this.$isPresent = isPresent;
        this.$stateHolder = stateHolder;
        this.$stateValue = stateValue;
        this.$this_toContentState = content;
    }

    @Override
    public final ContinuationRef create(Object value, ContinuationRef continuation) {
        Object stateValue = this.$stateValue;
        ContentSource content = this.$this_toContentState;
        return new StateEmitterRoutine(this.$isPresent, this.$stateHolder, stateValue, content, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // invokeSuspend here never suspends, so invoke returns Unit straight after running it.
        StateEmitterRoutine stateEmitterRoutine = (StateEmitterRoutine) create((CoroutineScopeRef) scope, (ContinuationRef) continuation);
        UnitValue unit = UnitValue.INSTANCE;
        stateEmitterRoutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineIntrinsics coroutineIntrinsics = CoroutineIntrinsics.COROUTINE_SUSPENDED;
        // A failed result is rethrown here before the registry is touched.
        Errors.throwOnFailure(result);
        StateHolderRegistry registry = this.$stateHolder.registry;
        Object stateValue = this.$stateValue;
        if (this.$isPresent) {
            ProfileList pendingEntries = registry.pendingEntries;
            StateAdapter flowValue = JobCanceller.mutableStateOf(this.$this_toContentState);
            StateAdapter nullValue = JobCanceller.mutableStateOf(null);
            ScreenContentData screenContentInfo = new ScreenContentData();
            screenContentInfo.key = stateValue;
            screenContentInfo.scrollInfoProvider = flowValue;
            screenContentInfo.timeText = nullValue;
            // The fence orders the entry's three field writes before it is added to the shared
            // pending list.
            VarHandle.storeStoreFence();
            pendingEntries.add(screenContentInfo);
        } else {
            registry.remove(stateValue);
        }
        return UnitValue.INSTANCE;
    }
}
