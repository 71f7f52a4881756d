/*
 * Runnable that either slides an action bar overlay's top view back to its resting position or
 * lifts it up by its own height. The kind passed at construction picks which one. The caller must
 * assign actionBar before run is called.
 */
package app.core;

import androidx.appcompat.widget.ActionBarOverlayLayout;

public final class ActionBarAnimator implements Runnable {
    /**
     * 0 brings the bar back into view; any other value moves it out of view.
     */
    public final int kind;
    public ActionBarOverlayLayout actionBar;

    public ActionBarAnimator(int kind) {
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                ActionBarOverlayLayout actionBarOverlayLayout = actionBar;
                // Running offset animations are halted first, so the animator stored in
                // mCurrentActionBarTopAnimator is the only one moving the top view.
                actionBarOverlayLayout.haltActionBarHideOffsetAnimations();
                actionBarOverlayLayout.mCurrentActionBarTopAnimator = actionBarOverlayLayout.mActionBarTop.animate().translationY(0.0f).setListener(actionBarOverlayLayout.mTopAnimatorListener);
                return;
            default:
                ActionBarOverlayLayout actionBarOverlayLayout2 = actionBar;
                actionBarOverlayLayout2.haltActionBarHideOffsetAnimations();
                // Translating by minus the height moves the bar fully above its container's top
                // edge; for a 56-pixel bar the target is -56.
                actionBarOverlayLayout2.mCurrentActionBarTopAnimator = actionBarOverlayLayout2.mActionBarTop.animate().translationY(-actionBarOverlayLayout2.mActionBarTop.getHeight()).setListener(actionBarOverlayLayout2.mTopAnimatorListener);
        }
    }
}
