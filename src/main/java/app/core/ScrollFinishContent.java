/*
 * Composable body that draws an icon button tied to list scrolling. On each run it keeps three
 * objects in composer slots, namely the button action, a click launcher and a scroll callback, and
 * rebuilds each one only when its inputs change. A state string, "finish" or "scroll", goes with
 * the list state and the two handlers to CoroutineLauncher.launch to make the button's modifier,
 * and a ScrollBuilder supplies the button content. When U returns false, the body is skipped and X
 * is called instead.
 */
package app.core;

import java.lang.invoke.VarHandle;
import app.core.bh1;
import app.core.ce0;
import app.core.dh1;
import app.core.gj2;
import app.core.hi1;
import app.core.j80;
import app.core.jj2;
import app.core.ju1;
import app.core.lz4;
import app.core.sh1;
import app.core.wz4;

public final class ScrollFinishContent implements sh1 {

    public bh1 $getTopAppBarScrollBehavior;

    public ListScrollState $lazyListState;

    public ScrollStateHolder $scrollState;

    public ce0 $loader;

    public GestureController2 $get;

    @Override
    public final Object b(Object receiver, Object composer, Object changed) {
        bh1 getTopAppBarScrollBehavior = this.$getTopAppBarScrollBehavior;
        ListScrollState lazyListState = this.$lazyListState;
        ScrollStateHolder scrollState = this.$scrollState;
        ce0 loader = this.$loader;
        GestureController2 get = this.$get;
        ju1 $composer = (ju1) composer;
        int $changed = (Integer) changed;
        // Example: a $changed of 16 masks to 16 and gives false, while 17 masks to 17 and gives
        // true; forceFlag is bit 0, which is 1 in that second case.
        boolean shouldRun = ($changed & 0x11) != 16;
        int forceFlag = $changed & 1;
        hi1 composerImpl = (hi1) $composer;
        if (composerImpl.U(forceFlag, shouldRun)) {
            ComposeKey emptyKey = ComposableCache.emptyKey;
            boolean actionChanged = composerImpl.n(getTopAppBarScrollBehavior);
            Object remembered = composerImpl.P();
            lz4 empty = j80.a;
            // The object is rebuilt when the behavior changed or the slot read back the j80.a
            // marker, and the new one is stored with m0; otherwise the earlier one is reused.
            if (actionChanged || remembered == empty) {
                ActionState actionState = new ActionState(9);
                remembered = actionState;
                actionState.action = getTopAppBarScrollBehavior;
                // The fence orders the action write before the object is stored.
                VarHandle.storeStoreFence();
                composerImpl.m0(remembered);
            }

            bh1 onAction = (bh1) remembered;
            // "finish" when not scrolling and "scroll" while scrolling; this string is what launch
            // receives.
            String state = !scrollState.state.isScrolling()
                    ? "finish"
                    : "scroll";
            boolean loaderChanged = composerImpl.e(loader);
            Object rememberedClick = composerImpl.P();
            if (loaderChanged || rememberedClick == empty) {
                ScopedLaunchAction launchAction = new ScopedLaunchAction(0);
                rememberedClick = launchAction;
                launchAction.scope = loader;
                launchAction.callback = get;
                VarHandle.storeStoreFence();
                composerImpl.m0(rememberedClick);
            }

            bh1 onClick = (bh1) rememberedClick;
            // The non-short-circuit | makes both n and e run on every pass. Only the behavior and
            // the loader are compared, so a changed scrollState by itself does not rebuild the
            // callback.
            boolean callbackChanged = composerImpl.n(getTopAppBarScrollBehavior) | composerImpl.e(loader);
            Object rememberedCallback = composerImpl.P();
            if (callbackChanged || rememberedCallback == empty) {
                ScrollCallback scrollCallback = new ScrollCallback(scrollState, getTopAppBarScrollBehavior, loader, null, 0);
                composerImpl.m0(scrollCallback);
                rememberedCallback = scrollCallback;
            }

            dh1 onScroll = (dh1) rememberedCallback;
            jj2 modifier = CoroutineLauncher.launch(
                    gj2.a,
                    lazyListState,
                    state,
                    onClick,
                    onScroll
            );
            // Built fresh on every pass and then wrapped by composableLambda with the composer.
            ScrollBuilder content = new ScrollBuilder(0);
            content.listState = lazyListState;
            content.controller = get;
            VarHandle.storeStoreFence();
            IconButtonHelper.createButton(
                    onAction,
                    modifier,
                    0.0F,
                    false,
                    null,
                    CoroutineLauncher.composableLambda(591131319, content, composerImpl),
                    composerImpl,
                    12582912,
                    124
            );
        } else {
            // Skip branch: none of the remembered values are read or rebuilt.
            composerImpl.X();
        }

        return wz4.a;
    }
}
