/*
 * Shrinks a view toward its bottom edge in step with back-gesture progress, then builds an
 * animator that returns it to full size. The constructor reads the largest shrink distances from
 * dimension resources once. updateProgress maps the interpolated progress onto those distances and
 * sets the view's scale. createAnimator brings back to 1 every scale that updateProgress changed.
 * Children are scaled vertically against the container so that they keep the container's
 * horizontal scale and do not look squashed.
 */
package app.core;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;

public class BackProgressAnimator extends BackAnimationHelper {

    public final float maxScaleXDistance;
    public final float maxScaleYDistance;

    public BackProgressAnimator(View container) {
        super(container);
        Resources res = container.getResources();
        maxScaleXDistance =
                res.getDimension(DimenRes.m3_back_progress_bottom_container_max_scale_x_distance);
        maxScaleYDistance =
                res.getDimension(DimenRes.m3_back_progress_bottom_container_max_scale_y_distance);
    }

    public final void updateProgress(float progress) {
        float p = this.interpolator.getInterpolation(progress);
        View view = this.view;
        float viewHeight = view.getHeight();
        float viewWidth = view.getWidth();
        // A view that is not measured or has collapsed has no size to divide by, so it is left as
        // it is.
        if (viewWidth <= 0.0f || viewHeight <= 0.0f) {
            return;
        }
        // Each distance becomes a fraction of the current size. For example, a largest X distance
        // of 24 on a view 240 wide gives 1 - 0.1 = 0.9 at p = 1, and the scale stays at 1 at p =
        // 0.
        float scaleXFactor = 1.0f - (Interpolation.lerp(0.0f, this.maxScaleXDistance / viewWidth, p));
        float scaleYFactor = 1.0f - (Interpolation.lerp(0.0f, this.maxScaleYDistance / viewHeight, p));
        // If either factor is NaN, nothing is written, so the view keeps the last valid scale it
        // was given.
        if (Float.isNaN(scaleXFactor) || Float.isNaN(scaleYFactor)) {
            return;
        }
        view.setScaleX(scaleXFactor);
        // With the pivot on the bottom edge, vertical shrinking pulls the top down while the
        // bottom stays in place.
        view.setPivotY(viewHeight);
        view.setScaleY(scaleYFactor);
        if (view instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) view;
            for (int i = 0; i < viewGroup.getChildCount(); i++) {
                View child = viewGroup.getChildAt(i);
                // A pivot of minus the child's top puts the pivot on the parent's top edge. A
                // child scale of scaleX/scaleY, multiplied by the parent's scaleY, gives the child
                // an overall vertical scale equal to scaleX. For example, 0.9/0.95 ≈ 0.947, and
                // 0.947 × 0.95 = 0.9.
                child.setPivotY(-child.getTop());
                child.setScaleY(scaleYFactor != 0.0f ? scaleXFactor / scaleYFactor : 1.0f);
            }
        }
    }

    public final AnimatorSet createAnimator() {
        AnimatorSet backAnimatorSet = new AnimatorSet();
        View view = this.view;
        // Each animator is given only an end value, so it starts from whatever scale
        // updateProgress last set.
        backAnimatorSet.playTogether(ObjectAnimator.ofFloat(view, View.SCALE_X, 1.0f));
        backAnimatorSet.playTogether(ObjectAnimator.ofFloat(view, View.SCALE_Y, 1.0f));
        if (view instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) view;
            for (int i = 0; i < viewGroup.getChildCount(); i++) {
                View child = viewGroup.getChildAt(i);
                backAnimatorSet.playTogether(ObjectAnimator.ofFloat(child, View.SCALE_Y, 1.0f));
            }
        }
        backAnimatorSet.setInterpolator(new DefaultInterpolator());
        return backAnimatorSet;
    }
}
