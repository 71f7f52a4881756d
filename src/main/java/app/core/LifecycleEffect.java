/*
 * Callback whose kind selects one of two behaviours over the owner and block slots. Kind 0 handles
 * a view-attach event for a composition. If the composition is not disposed, it stores the new
 * content and then either starts observing the lifecycle of the view's owner, or, when it is
 * already observing, applies the content. Any other kind wraps the animation state and block in a
 * new AnimationResult.
 */
package app.core;

import android.os.Looper;
import android.view.View;

public final class LifecycleEffect implements Function1 {
    public Object owner;
    public Object block;
    public final int kind;

    public LifecycleEffect(int i) {
        this.kind = i;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                WrappedComposition wrappedComposition = (WrappedComposition) this.owner;
                Function2 function2 = (Function2) this.block;
                AttachEvent attachEvent = (AttachEvent) obj;
                if (!wrappedComposition.disposed) {
                    LifecycleHost lifecycleHost = attachEvent.getOwner();
                    View view = attachEvent.view;
                    AppOwner lifecycle = lifecycleHost.getLifecycle();
                    wrappedComposition.pendingContent = function2;
                    if (wrappedComposition.lifecycleObserver == null) {
                        // Observers must be added on the view's own looper thread
                        if (!ComposeUtils.areEqual(Looper.myLooper(), view.getHandler().getLooper())) {
                            // On a different thread, the observer is attached later by a runnable
                            // posted to the view. This relies on the view having a handler.
                            SwitchRunnable runnable = new SwitchRunnable(23);
                            runnable.first = wrappedComposition;
                            runnable.second = lifecycle;
                            view.post(runnable);
                        } else {
                            wrappedComposition.lifecycleObserver = lifecycle;
                            lifecycle.addObserver(wrappedComposition);
                        }
                    } else if (((EventDispatcher) lifecycle).currentState.compareTo(LifecycleState.CREATED) >= 0) {
                        ViewPeeker viewPeeker = new ViewPeeker(6);
                        viewPeeker.first = wrappedComposition;
                        viewPeeker.second = attachEvent;
                        viewPeeker.third = function2;
                        // The content is applied through the composition's visit, with a lambda
                        // that carries the composition, the event and the block.
                        wrappedComposition.composition.visit(new ConfigSet(-1723985096, true, viewPeeker));
                    }
                }
                return Unit.INSTANCE;
            default:
                AnimationState animationState = (AnimationState) this.owner;
                return new AnimationResult(animationState, this.block);
        }
    }
}
