/*
 * Coroutine body that, when run, uses the enabled flag to pick one of two values for a state
 * holder and one of two contents for a setter, then finishes without suspending.
 */
package app.core;

public final class SwitchValueCoroutine extends CoroutineBase implements Function2 {
    public final StateHolder state;

    public final boolean enabled;

    public final ContentFunction valueWhenEnabled;

    public final ContentFunction valueWhenDisabled;

    public final MutableFlag2 contentSetter;

    public final ContentFunction contentWhenEnabled;

    public final ContentFunction contentWhenDisabled;

    public SwitchValueCoroutine(StateHolder view, boolean z, ContentFunction key, ContentFunction key2, MutableFlag2 continuation, ContentFunction key3, ContentFunction key4, Continuation continuation2) {
        super(2, continuation2);
        this.state = view;
        this.enabled = z;
        this.valueWhenEnabled = key;
        this.valueWhenDisabled = key2;
        this.contentSetter = continuation;
        this.contentWhenEnabled = key3;
        this.contentWhenDisabled = key4;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Each start gets a fresh instance carrying the same captured values and the new
        // continuation.
        return new SwitchValueCoroutine(this.state, this.enabled, this.valueWhenEnabled, this.valueWhenDisabled, this.contentSetter, this.contentWhenEnabled, this.contentWhenDisabled, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The scope argument is cast but not kept, and the body runs at once with Unit as its
        // resume value.
        return ((SwitchValueCoroutine) create((CoroutineScopeRef) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineIntrinsics coroutineintrinsics = CoroutineIntrinsics.COROUTINE_SUSPENDED;
        // The resume result is handed to Errors.throwOnFailure before either write happens.
        Errors.throwOnFailure(obj);
        StateHolder state = this.state;
        // Example: with enabled true, valueWhenEnabled goes into state.state and
        // contentWhenEnabled through contentSetter; with false, both disabled variants are used.
        state.state.setValue(this.enabled ? this.valueWhenEnabled : this.valueWhenDisabled);
        this.contentSetter.setValue(this.enabled ? this.contentWhenEnabled : this.contentWhenDisabled);
        return Unit.INSTANCE;
    }
}
