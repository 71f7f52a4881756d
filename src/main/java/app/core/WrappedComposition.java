/*
 * Ties a composition to its Android compose view and a lifecycle. setContent waits to apply the
 * content until the view is ready, a lifecycle ON_CREATE applies pendingContent again, and
 * ON_DESTROY disposes. dispose runs its teardown only once, clearing the view tag, the lifecycle
 * observer and the view's dispose hook, but it disposes the composition on every call.
 */
package app.core;

import java.lang.invoke.VarHandle;

public final class WrappedComposition implements CompositionControl, LifecycleEventListener {
    public AndroidComposeView composeView;
    public CompositionHandle composition;
    public boolean disposed;
    public StateListener2 lifecycleObserver;
    public Function2 pendingContent;

    @Override
    public final void setContent(Function2 content) {
        AndroidComposeView androidView = this.composeView;
        // The effect carries this owner and the content, and the view runs it once it is ready for
        // composition.
        LifecycleEffect effect = new LifecycleEffect(0);
        effect.owner = this;
        effect.content = content;
        VarHandle.storeStoreFence();
        androidView.setOnReadyForComposition(effect);
    }

    @Override
    public final void dispose() {
        AndroidComposeView androidView = this.composeView;
        // The flag makes the teardown run only once, for example when dispose is called directly
        // and then again by ON_DESTROY.
        if (!this.disposed) {
            this.disposed = true;
            androidView.getView().setTag(ResourceIds.wrapped_composition_tag, null);
            StateListener2 lifecycle = this.lifecycleObserver;
            if (lifecycle != null) {
                lifecycle.removeObserver(this);
            }
            this.lifecycleObserver = null;
            DisposeHook forwardingRegistry = androidView.disposeHook;
            if (forwardingRegistry != null) {
                forwardingRegistry.onDispose.invoke();
            }
            androidView.disposeHook = null;
        }
        this.composition.dispose();
    }

    @Override
    public final void onLifecycleEvent(LifecycleSource lifecycleOwner, LifecycleEvent event) {
        if (event == LifecycleEvent.ON_DESTROY) {
            dispose();
        } else if (event == LifecycleEvent.ON_CREATE && !this.disposed) {
            setContent(this.pendingContent);
        }
    }

    @Override
    public final boolean hasPendingWork() {
        return this.composition.hasPendingWork();
    }
}
