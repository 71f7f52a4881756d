/*
 * Drives horizontal swipe-to-dismiss for a view managed by a SwipeDismissBehavior. It captures one
 * pointer at a time, records the view's starting left edge and clamps movement to the allowed
 * directions. As the view moves it fades, and on release it decides whether to dismiss and settles
 * the view back in place or off to one side. Vertical movement is locked. Its own state is the
 * active pointer and the start position; everything else is read from the behavior's fields.
 */
package app.core;

import android.view.View;
import android.view.ViewParent;

import com.google.android.material.behavior.SwipeDismissBehavior;

import java.lang.invoke.VarHandle;

public final class SwipeDismissDragCallback extends ViewDragCallback {
    /**
     * Left edge at capture; clamping, fading and the dismiss decision all measure from it.
     */
    public int startLeft;
    public final SwipeDismissBehavior behavior;
    /**
     * -1 means no pointer is captured.
     */
    public int activePointerId;

    public SwipeDismissDragCallback(SwipeDismissBehavior behavior) {
        this.activePointerId = -1;
        this.behavior = behavior;
    }

    /**
     * Direction 0 allows movement toward the layout end only, direction 1 toward the start only,
     * and any other value allows both, each by up to one view width. Example: LTR, direction 0,
     * startLeft 0, width 300: a left of -50 clamps to 0 and 400 clamps to 300.
     */
    @Override
    public int clampViewPositionHorizontal(View view, int left) {
        int lower;
        int upper;
        boolean isRtl = view.getLayoutDirection() == 1;
        int swipeDirection = behavior.swipeDirection;
        if (swipeDirection == 0) {
            if (isRtl) {
                lower = startLeft - view.getWidth();
                upper = startLeft;
            } else {
                lower = startLeft;
                upper = view.getWidth() + lower;
            }
        } else if (swipeDirection == 1) {
            if (isRtl) {
                lower = startLeft;
                upper = view.getWidth() + lower;
            } else {
                lower = startLeft - view.getWidth();
                upper = startLeft;
            }
        } else {
            lower = startLeft - view.getWidth();
            upper = view.getWidth() + startLeft;
        }
        return Math.min(Math.max(lower, left), upper);
    }

    @Override
    public int clampViewPositionVertical(View view, int top) {
        return view.getTop();
    }

    @Override
    public int getViewHorizontalDragRange(View view) {
        return view.getWidth();
    }

    /**
     * The behavior's flag is true only for the duration of the disallow-intercept call made to the
     * parent.
     */
    @Override
    public void onViewCaptured(View view, int pointerId) {
        this.activePointerId = pointerId;
        this.startLeft = view.getLeft();
        ViewParent parent = view.getParent();
        if (parent != null) {
            SwipeDismissBehavior swipeDismissBehavior = this.behavior;
            swipeDismissBehavior.requestingDisallowInterceptTouchEvent = true;
            parent.requestDisallowInterceptTouchEvent(true);
            swipeDismissBehavior.requestingDisallowInterceptTouchEvent = false;
        }
    }

    @Override
    public void onViewDragStateChanged(int state) {
    }

    /**
     * Alpha is 1 up to the start distance, 0 beyond the end distance and linear in between.
     * Example: width 200, fractions 0.1 and 0.6 give 20 and 120; a distance of 70 gives 1 - 50/100
     * = 0.5.
     */
    @Override
    public void onViewPositionChanged(View view, int left, int top) {
        float width = view.getWidth();
        SwipeDismissBehavior swipeDismissBehavior = this.behavior;
        float alphaStartSwipeDistance = swipeDismissBehavior.alphaStartSwipeDistance * width;
        float alphaEndSwipeDistance = width * swipeDismissBehavior.alphaEndSwipeDistance;
        float distance = Math.abs(left - this.startLeft);
        if (distance <= alphaStartSwipeDistance) {
            view.setAlpha(1.0f);
        } else if (distance >= alphaEndSwipeDistance) {
            view.setAlpha(0.0f);
        } else {
            view.setAlpha(Math.min(Math.max(0.0f, 1.0f - ((distance - alphaStartSwipeDistance) / (alphaEndSwipeDistance - alphaStartSwipeDistance))), 1.0f));
        }
    }

    @Override
    public void onViewReleased(View view, float xVelocity, float yVelocity) {
        int targetLeft;
        // Clearing the pointer lets tryCaptureView accept any pointer next time.
        this.activePointerId = -1;
        int width = view.getWidth();
        SwipeDismissBehavior swipeDismissBehavior = this.behavior;
        boolean dismiss;
        if (xVelocity != 0.0f) {
            // A fling dismisses only when it points along an allowed swipe direction.
            boolean isRtl = view.getLayoutDirection() == 1;
            int swipeDirection = swipeDismissBehavior.swipeDirection;
            // With direction 2 any fling dismisses; with an unrecognised value no fling does.
            if (swipeDirection == 2) {
                dismiss = true;
            } else if (swipeDirection == 0) {
                dismiss = isRtl ? xVelocity < 0.0f : xVelocity > 0.0f;
            } else if (swipeDirection == 1) {
                dismiss = isRtl ? xVelocity > 0.0f : xVelocity < 0.0f;
            } else {
                dismiss = false;
            }
        } else {
            // Without velocity, the view must have been dragged past the threshold.
            int dragged = view.getLeft() - this.startLeft;
            // Example: width 300 and threshold 0.5 give 150, so a drag of -160 dismisses.
            int threshold = Math.round(view.getWidth() * swipeDismissBehavior.dragDismissThreshold);
            dismiss = Math.abs(dragged) >= threshold;
        }
        if (!dismiss) {
            targetLeft = this.startLeft;
        } else if (xVelocity < 0.0f) {
            targetLeft = this.startLeft - width;
        } else if (view.getLeft() >= this.startLeft) {
            targetLeft = this.startLeft + width;
        } else {
            targetLeft = this.startLeft - width;
        }
        // A true result means the settle animation still has to run, so the result is handed to a
        // runnable posted for the next animation frame. Otherwise the view is already at its
        // target, and the listener is told directly when dismissing.
        if (swipeDismissBehavior.viewDragHelper.settleCapturedViewAt(targetLeft, view.getTop())) {
            TaskRunnable2 taskRunnable2 = new TaskRunnable2(12);
            taskRunnable2.target = swipeDismissBehavior;
            taskRunnable2.payload = view;
            taskRunnable2.dismiss = dismiss;
            // Keeps the stores to the runnable's fields ordered before the stores that follow,
            // including the post that publishes it.
            VarHandle.storeStoreFence();
            view.postOnAnimation(taskRunnable2);
        } else if (dismiss && swipeDismissBehavior.listener != null) {
            swipeDismissBehavior.listener.onDismiss(view);
        }
    }

    @Override
    public boolean tryCaptureView(View view, int pointerId) {
        int capturedPointerId = this.activePointerId;
        // Capture succeeds when no pointer is held or the same pointer returns, and the behavior
        // allows this view.
        return (capturedPointerId == -1 || capturedPointerId == pointerId) && this.behavior.canSwipeDismissView(view);
    }
}
