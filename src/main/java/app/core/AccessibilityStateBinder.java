/*
 * Builds and remembers, inside a composition, an AccessibilityState that holds the system
 * AccessibilityManager and two mutable states seeded from whether accessibility and touch
 * exploration are enabled. rememberAccessibilityState reads the context and the lifecycle owner
 * from composition locals. It then remembers the manager, the state, a callback and an action,
 * always in that slot order, and hands the last three to observeLifecycle. observeLifecycle
 * remembers a lifecycle effect lambda that captures them and registers it as a disposable effect
 * keyed on the lifecycle. It also installs a restart block so its group can be recomposed by
 * itself.
 */
package app.core;

import android.content.Context;
import android.view.accessibility.AccessibilityManager;

import java.lang.invoke.VarHandle;

/**
 * Provides accessibility service states as Compose state.
 */
public final class AccessibilityStateBinder {

    public void observeLifecycle(final LifecycleHandle lifecycle,
                                 final Function1 callback, final ActionType action, final ComposableOwner ju, final int changed) {
        final Composer hi = (Composer) ju;
        hi.startRestartGroup(326245097);
        int dirty;
        // The changed flags hold a 3-bit group per parameter: bits 1–3 for lifecycle, 4–6 for
        // callback and 7–9 for action. An empty group means unknown, so the composer compares the
        // value and writes 4 (changed) or 2 (same) for the first group, 32/16 for the second and
        // 256/128 for the third.
        if ((changed & 0b110) == 0) {
            dirty = (hi.changed(lifecycle) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0b110000) == 0) {
            dirty |= hi.changed(callback) ? 32 : 16;
        }
        if ((changed & 0b110000000) == 0) {
            dirty |= hi.changed(action) ? 256 : 128;
        }
        // Skipping is possible only when bit 0 is clear and all three groups say "same" (2 | 16 |
        // 128 = 0b10010010); any changed or unknown group forces composition.
        if (hi.shouldCompose(dirty & 0b1, (dirty & 0b10010011) != 0b10010010)) {
            final ComposeKey composeKey = ComposableCache.composeKey;
            // The lambda is rebuilt when the action group is exactly 256, the callback group is
            // exactly 32, or the composer reports the lifecycle changed. Example: with changed =
            // 432, the action group masks to 384 and the callback group to 48, so only the
            // lifecycle comparison can trigger a rebuild.
            final boolean invalid = (dirty & 0b1110000000) == 0b100000000
                | ((dirty & 0b1110000) == 0b100000 | hi.changed(lifecycle));
            Object effect = hi.rememberedValue();
            if (invalid || effect == ComposeEmptyKeyHolder.EMPTY) {
                final LifecycleEffectLambda lambda = new LifecycleEffectLambda(0);
                effect = lambda;
                lambda.arg1 = lifecycle;
                lambda.arg2 = callback;
                lambda.arg3 = action;
                // The fence orders the capture writes before the lambda is stored in the slot
                // table.
                VarHandle.storeStoreFence();
                hi.updateRememberedValue(effect);
            }
            Effects.disposableEffect(lifecycle, (Function1) effect, hi);
        } else {
            hi.skipToGroupEnd();
        }
        // A non-null scope gets a restart block that captures the receiver, the three arguments
        // and the original changed flags, so a later restart re-enters with the same flag bits.
        final RestartScope scope = hi.endRestartGroup();
        if (scope != null) {
            final RestartLambda restart = new RestartLambda(1);
            restart.arg2 = this;
            restart.arg3 = lifecycle;
            restart.arg4 = callback;
            restart.arg5 = action;
            restart.arg1 = changed;
            VarHandle.storeStoreFence();
            scope.updateBlock = restart;
        }
    }

    /**
     * The four rememberedValue calls read consecutive slots, so their order and the fact that each
     * runs on every composition must be kept; skipping or reordering one would hand a slot to the
     * wrong reader.
     */
    public AccessibilityState rememberAccessibilityState(final ComposableOwner ju) {
        final Composer hi = (Composer) ju;
        hi.startReplaceGroup(591496513);
        final ComposeKey composeKey = ComposableCache.composeKey;
        final Context context = (Context) hi.consume(CompositionLocals.LOCAL_CONTEXT);
        Object managerValue = hi.rememberedValue();
        final ComposeEmptyMarker empty = ComposeEmptyKeyHolder.EMPTY;
        if (managerValue == empty) {
            final Object systemService = context.getSystemService("accessibility");
            // getClass() acts as a null check; a missing accessibility service throws
            // NullPointerException here before the cast.
            systemService.getClass();
            managerValue = (AccessibilityManager) systemService;
            hi.updateRememberedValue(managerValue);
        }
        final AccessibilityManager manager = (AccessibilityManager) managerValue;
        Object stateValue = hi.rememberedValue();
        if (stateValue == empty) {
            final AccessibilityState state = new AccessibilityState();
            stateValue = state;
            state.manager = manager;
            // Both states are seeded once, when the state object is first created, from the
            // manager's flags at that moment.
            state.enabledState = JobCanceller.stateOf(manager.isEnabled());
            state.touchExplorationState = JobCanceller.stateOf(manager.isTouchExplorationEnabled());
            VarHandle.storeStoreFence();
            hi.updateRememberedValue(stateValue);
        }
        final AccessibilityState accessibilityState = (AccessibilityState) stateValue;
        final LifecycleHandle lifecycle = ((LifecycleHost) hi.consume(LifecycleLocals.LOCAL_OWNER)).getLifecycle();
        Object callbackValue = hi.rememberedValue();
        if (callbackValue == empty) {
            final SwitchCallback switchCallback = new SwitchCallback(24);
            callbackValue = switchCallback;
            switchCallback.receiver = accessibilityState;
            VarHandle.storeStoreFence();
            hi.updateRememberedValue(callbackValue);
        }
        final Function1 callback = (Function1) callbackValue;
        Object actionValue = hi.rememberedValue();
        if (actionValue == empty) {
            final Continuation2 continuation = new Continuation2(7);
            actionValue = continuation;
            continuation.receiver = accessibilityState;
            VarHandle.storeStoreFence();
            hi.updateRememberedValue(actionValue);
        }
        // 432 sets both low bits in the callback and action groups (48 and 384), so
        // observeLifecycle treats only the lifecycle as unknown and compares it.
        this.observeLifecycle(lifecycle, callback, (ActionType) actionValue, hi, 432);
        hi.endGroup(false);
        return accessibilityState;
    }
}
