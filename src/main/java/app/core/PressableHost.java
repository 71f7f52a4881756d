/*
 * Composable host for a pressable control. It keeps an observable pressed flag and, inside render,
 * attaches a pointer handler and an optional pressed-state element to the modifier chain. It then
 * delegates drawing to PressableLayout. render follows the composer's changed-mask protocol and
 * registers a restart block so recomposition can replay the call with the same arguments.
 */
package app.core;

import androidx.compose.ui.input.pointer.PointerInputEventHandler;

import java.lang.invoke.VarHandle;

public final class PressableHost
{
    public final ObservableValue pressed;
    
    /**
     * Starts as false. When it is true while the control is enabled, render adds a PressedElement.
     */
    public PressableHost() {
        this.pressed = JobCanceller.stateOf(Boolean.FALSE);
    }
    
    public final void render(final TimeField timeField, final boolean b, final ActionType actionType, final NodeChain nodeChain, final ActionType actionType2, final float n, final ConfigSet configSet, final ComposableOwner composableOwner, final int n2) {
        final ComposerImpl composer = (ComposerImpl)composableOwner;
        composer.d0(469501688);
        int n3;
        // Each parameter owns a bit slot in the changed mask. When the caller left a slot at 0,
        // the composer compares the argument to its last value and writes 4 if it changed or 2 if
        // it did not. For example, an unchanged timeField turns n2 = 0 into 2.
        if ((n2 & 0x6) == 0x0) {
            if (composer.n(timeField)) {
                n3 = 4;
            }
            else {
                n3 = 2;
            }
            n3 |= n2;
        }
        else {
            n3 = n2;
        }
        int n4 = n3;
        if ((n2 & 0x30) == 0x0) {
            int n5;
            if (composer.d(b)) {
                n5 = 32;
            }
            else {
                n5 = 16;
            }
            n4 = (n3 | n5);
        }
        int n6 = n4;
        if ((n2 & 0x180) == 0x0) {
            int n7;
            if (composer.e(actionType)) {
                n7 = 256;
            }
            else {
                n7 = 128;
            }
            n6 = (n4 | n7);
        }
        int n8 = n6;
        if ((n2 & 0xC00) == 0x0) {
            int n9;
            if (composer.n(nodeChain)) {
                n9 = 2048;
            }
            else {
                n9 = 1024;
            }
            n8 = (n6 | n9);
        }
        int n10 = n8;
        if ((n2 & 0x6000) == 0x0) {
            int n11;
            if (composer.e(actionType2)) {
                n11 = 16384;
            }
            else {
                n11 = 8192;
            }
            n10 = (n8 | n11);
        }
        // Sets the sixth and seventh slots without asking the composer. These slots have no
        // parameter of their own in this method.
        final int n12 = n10 | 0x1B0000;
        int n13 = n12;
        if ((n2 & 0xC00000) == 0x0) {
            int n14;
            if (composer.a(n)) {
                n14 = 8388608;
            }
            else {
                n14 = 4194304;
            }
            n13 = (n12 | n14);
        }
        int n15 = n13;
        if ((n2 & 0x6000000) == 0x0) {
            int n16;
            if (composer.e(configSet)) {
                n16 = 67108864;
            }
            else {
                n16 = 33554432;
            }
            n15 = (n13 | n16);
        }
        int n17 = n15;
        if ((n2 & 0x30000000) == 0x0) {
            int n18;
            if (composer.n(this)) {
                n18 = 536870912;
            }
            else {
                n18 = 268435456;
            }
            n17 = (n15 | n18);
        }
        // The body runs unless bit 0 is clear and every slot holds only its unchanged code. When
        // both hold, X() skips the group and the previous output stays in place.
        if (composer.U(n17 & 0x1, (n17 & 0x12492493) != 0x12492492)) {
            final ComposeKey composeKey = ComposableCache.STANDARD_ALPHABET;
            final BooleanState b2 = ((AccessibilityStateBinder)composer.p(BinderLocals.LOCAL_BINDER)).observe(composer);
            final int shifted = n17 >> 6;
            final MutableFlag2 p12 = JobCanceller.rememberUpdated(actionType, composer);
            final boolean b3 = !b;
            NodeChain nodeChain2;
            // The pressed element is added only while the control is enabled and the pressed flag
            // is true. Otherwise the empty element keeps the chain the same length.
            if (b && ((Boolean)this.pressed.getValue()).booleanValue()) {
                nodeChain2 = nodeChain.then(new PressedElement());
            }
            else {
                nodeChain2 = nodeChain.then(ComposeResources.EMPTY);
            }
            final Boolean value = (Boolean)b2.getValue();
            final Boolean enabled = b;
            // The gesture handler is rebuilt when the observed state object, the enabled flag
            // (slot code 0x20 means changed) or the updated-callback holder changes. It is also
            // built on first composition, when the slot is still empty.
            final boolean changed = composer.n(b2) | (n17 & 0x70) == 0x20 | composer.n(p12);
            Object remembered = composer.P();
            if (changed || remembered == ComposeEmptyKeyHolder.EMPTY) {
                final PressGestureHandler gestureHandler = new PressGestureHandler();
                remembered = gestureHandler;
                gestureHandler.enabled = b;
                gestureHandler.state = b2;
                gestureHandler.onAction = p12;
                // Publishes the handler's fields before the composer stores it and other code
                // reads it.
                VarHandle.storeStoreFence();
                composer.m0(remembered);
            }
            final PointerInputEventHandler b4 = (PointerInputEventHandler)remembered;
            final ConstraintSet a = PointerInputs.DEFAULT;
            final NodeChain n19 = ArrayIterators.withEnabled(nodeChain2.then(new PointerInputElement(value, enabled, null, b4, 4, null)), b).then(ArrayIterators.baseModifier());
            final ActionType actionType3 = (ActionType)p12.getValue();
            // True when the observed state is false or the control is enabled.
            final boolean b5 = !((Boolean)b2.getValue()).booleanValue() || b;
            final ContentLambda contentLambda = new ContentLambda();
            contentLambda.content = configSet;
            contentLambda.enabled = b;
            VarHandle.storeStoreFence();
            // The last argument remaps slots to the callee's parameter order. For example, the
            // size slot at 0xC00000 shifts right three bits to 0x180000, which is the callee's
            // sixth slot and matches size as the sixth argument. The (n17 >> 9 & 0x70) term moves
            // the second action's slot into the callee's second slot.
            PressableLayout.layout(timeField, actionType2, n19, b3, actionType3, n, 0.0f, 0L, b5, null, CoroutineLauncher.composableLambda(-184616460, contentLambda, composer), composer, (shifted & 0xE000) | (n17 & 0xE | n17 >> 9 & 0x70) | (n17 >> 3 & 0x380000));
        }
        else {
            composer.X();
        }
        // The restart block captures every argument, including the original n2 rather than the
        // computed mask, so a later recomposition calls render exactly as the caller did.
        final RestartScope y = composer.y();
        if (y != null) {
            final PressableRestart restart = new PressableRestart();
            restart.host = this;
            restart.field = timeField;
            restart.enabled = b;
            restart.onAction = actionType;
            restart.modifier = nodeChain;
            restart.onPress = actionType2;
            restart.size = n;
            restart.content = configSet;
            restart.changed = n2;
            VarHandle.storeStoreFence();
            y.block = restart;
        }
    }
}
