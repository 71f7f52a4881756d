/*
 * Composable lambda that provides the stored color to the content while running the content with
 * the first argument as receiver.
 */
package app.core;

public final class ConditionalContent implements Function3 {
    public long colorValue;
    public Function3 content;

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        long colorValue = this.colorValue;
        Function3 content = this.content;
        ComposableOwner composableOwner = (ComposableOwner) obj2;
        int intValue = (Integer) obj3;
        if ((intValue & 6) == 0) {
            // When bits 6 of the flags are clear, the receiver's change state is computed: by
            // equality if bit 8 is clear, otherwise by instance. The result is 4 for changed and 2
            // for unchanged.
            intValue |= ((intValue & 8) == 0 ? ((ComposerImpl) composableOwner).changed(obj) : composableOwner.changedInstance(obj)) ? 4 : 2;
        }
        // Only the value 18 lets the composer skip this body.
        boolean shouldRun = (intValue & 19) != 18;
        int i = intValue & 1;
        ComposerImpl composerImpl = (ComposerImpl) composableOwner;
        if (composerImpl.shouldExecute(i, shouldRun)) {
            ComposableCache composableCache = CompositionDefaults.cache;
            ProvidedValue provides = ProvidedValueFactory.INSTANCE.provides(Color.box(colorValue));
            ContentWrapper contentWrapper = new ContentWrapper(0);
            contentWrapper.content = content;
            contentWrapper.receiver = obj;
            // The boxed color is provided to a nested lambda that calls content with the same
            // receiver.
            ComposeUtils.ProvideRemembered(provides, CoroutineLauncher.composableLambda(-2078069172, contentWrapper, composerImpl), composerImpl, 56);
        } else {
            composerImpl.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
