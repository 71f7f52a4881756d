/*
 * Routes Animator start, end and cancel events to one target object, with the handling chosen by
 * an integer type fixed at construction. Each type casts target to a different class, so a
 * callback must be built with a target that matches its type, or a ClassCastException follows. A
 * type with no case for an event falls through to AnimatorListenerAdapter, whose methods do
 * nothing. Some types only reset fields on their target, while others notify listener lists,
 * restart an animator or request layout.
 */
package app.core;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import androidx.appcompat.widget.ActionBarOverlayLayout;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.focus.FocusRingDrawable;
import com.google.android.material.sidesheet.SideSheetBehavior;
import com.google.android.material.transformation.ExpandableTransformationBehavior;

import java.util.ArrayList;
import java.util.Iterator;

public final class AnimatorCallback extends AnimatorListenerAdapter {
    /**
     * Selects which case runs in each event method, and so also the class that target must have.
     */
    public final int type;
    public final Object target;

    /**
     * Always uses type 12, so events go to the LayoutNodeOwner.
     */
    public AnimatorCallback(LayoutNodeOwner n, View view ) {
        this.type = 12;
        this.target = n;
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        switch(this.type) {
            case 0:
                // Type 0 clears the same two fields on cancel and on end, so both ways of stopping
                // leave the layout in one state.
                ActionBarOverlayLayout layout = (ActionBarOverlayLayout)this.target;
                layout.I = null;
                layout.s = false;
                break;
            case 6:
                ((AnimationHandler)this.target).onCancel();
                break;
            case 7:
                super.onAnimationCancel(animation);
                // On cancel, type 7 sets t back to 1 and redraws the focus ring.
                FocusRingDrawable drawable = (FocusRingDrawable)this.target;
                drawable.t = 1.0F;
                drawable.invalidateSelf();
                break;
            case 12:
                ((LayoutNodeOwner)this.target).onCancel();
                break;
            default:
                super.onAnimationCancel(animation);
        }

    }

    @Override
    public void onAnimationEnd(Animator animation) {
        switch(this.type) {
            case 0:
                ActionBarOverlayLayout layout = (ActionBarOverlayLayout)this.target;
                layout.I = null;
                layout.s = false;
                break;
            case 1:
                AnimatedIconDrawable drawable = (AnimatedIconDrawable) this.target;
                // The loop runs over a copy, so a callback may add or remove callbacks while it is
                // being notified without breaking the iteration.
                Iterator callbacks = (new ArrayList(drawable.callbacks)).iterator();

                while(callbacks.hasNext()) {
                    DrawableAnimationCallback callback = (DrawableAnimationCallback)callbacks.next();
                    callback.onAnimationEnd(drawable);
                }
                break;
            case 2:
                AnimatorGroup group = (AnimatorGroup)this.target;
                // Each finished child lowers pendingCount, and listeners fire and running is
                // cleared only when it reaches exactly zero; e.g. a group started at 3 notifies
                // after the third end.
                --group.pendingCount;
                if (group.pendingCount == 0) {
                    Iterator listeners = group.listeners.iterator();

                    while(listeners.hasNext()) {
                        CompletionListener listener = (CompletionListener) listeners.next();
                        listener.onComplete();
                    }
                    group.running = false;
                }
                break;
            case 3:
                BottomSheetBehavior bottomSheet = (BottomSheetBehavior)this.target;
                // Calls K(5), then requests layout only when h0 and the view it returns are both
                // non-null.
                bottomSheet.K(5);
                if (bottomSheet.h0 != null && bottomSheet.h0.get() != null) {
                    ((View)bottomSheet.h0.get()).requestLayout();
                }
                break;
            case 4:
                LoopingAnimator looping = (LoopingAnimator)this.target;
                // Resetting before start makes the animator begin again from its reset state each
                // time it ends.
                looping.reset();
                looping.animator.start();
                break;
            case 5:
                ExpandableTransformationBehavior transformation = (ExpandableTransformationBehavior)this.target;
                transformation.k = null;
                break;
            case 6:
                ((AnimationHandler)this.target).onEnd();
                break;
            case 8:
                BackProgressAnimator backProgress = (BackProgressAnimator)this.target;
                // Returns the view to zero translation and the progress to 0 once the back
                // animation ends.
                backProgress.view.setTranslationY(0.0F);
                backProgress.updateProgress(0.0F);
                break;
            case 9:
                View view = (View)this.target;
                if (view != null) {
                    // 0 is View.VISIBLE; a null target is skipped.
                    view.setVisibility(0);
                }
                break;
            case 10:
                SideSheetBehavior sideSheet = (SideSheetBehavior)this.target;
                // Same pattern as type 3 for a side sheet: x(5), then layout on y's view when it
                // is present.
                sideSheet.x(5);
                if (sideSheet.y != null && sideSheet.y.get() != null) {
                    ((View)sideSheet.y.get()).requestLayout();
                }
                break;
            case 11:
                AccessibilityDelegate delegate = (AccessibilityDelegate)this.target;
                delegate.onAnimationFinished();
                // Removing itself means the delegate is told only once, even if the animator runs
                // again.
                animation.removeListener(this);
                 break;
            case 12:
                ((LayoutNodeOwner)this.target).onEnd();
                 break;
            default:
                super.onAnimationEnd(animation);
        }

    }

    @Override
    public void onAnimationStart(Animator animation) {
        switch(this.type) {
            case 1:
                AnimatedIconDrawable drawable = (AnimatedIconDrawable) this.target;
                // Start events for type 1 also use a copy of the callback list, as the end handler
                // does.
                Iterator callbacks = (new ArrayList(drawable.callbacks)).iterator();

                while(callbacks.hasNext()) {
                    DrawableAnimationCallback callback = (DrawableAnimationCallback)callbacks.next();
                    callback.onAnimationStart(drawable);
                }
                break;
            case 6:
                ((AnimationHandler)this.target).onStart(animation);
                break;
            case 12:
                ((LayoutNodeOwner)this.target).onStart();
                break;
            default:
                super.onAnimationStart(animation);
        }

    }

    /**
     * General constructor; type must match the class that the switch cases cast target to.
     */
    public AnimatorCallback(Object target, int type) {
        this.type = type;
        this.target = target;
    }
}
