/*
 * ConstraintLayout base that inflates material_radial_view_group into itself and uses a
 * MaterialShapeDrawable as its background, with corners at half its size and a white fill. It
 * reads materialCircleRadius from its styled attributes, calls the subclass's inflateChildren
 * after XML inflation, and reposts layoutRunnable whenever a child is added or removed.
 */
package app.core;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import java.lang.invoke.VarHandle;

public abstract class RadialViewGroupBase extends ConstraintLayout {
    public final MaterialShapeDrawable shapeDrawable;
    public int circleRadius;
    public final TaskRunnable layoutRunnable;

    public RadialViewGroupBase(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        LayoutInflater.from(context).inflate(R.layout.material_radial_view_group, this);

        MaterialShapeDrawable materialShapeDrawable = new MaterialShapeDrawable();
        this.shapeDrawable = materialShapeDrawable;
        RelativeCornerSize cornerSize = new RelativeCornerSize(0.5F);

        ShapeAppearanceModel model = materialShapeDrawable.drawableState.shapeAppearanceModel.withCornerSize(cornerSize);

        materialShapeDrawable.setShapeAppearanceModel(model);
        // -1 is 0xFFFFFFFF, fully opaque white; setBackgroundColor later replaces this fill rather
        // than the drawable.
        ColorStateList colorStateList = ColorStateList.valueOf(-1);
        materialShapeDrawable.setFillColor(colorStateList);
        setBackground(materialShapeDrawable);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.RadialViewGroup, defStyle, 0);
        // Defaults to 0 px when the attribute is absent.
        this.circleRadius = typedArray.getDimensionPixelSize(R.styleable.RadialViewGroup_materialCircleRadius, 0);

        TaskRunnable runnable = new TaskRunnable(19);
        runnable.target = this;
        // The fence keeps the store to runnable.target ordered before the runnable is published in
        // the final field.
        VarHandle.storeStoreFence();
        this.layoutRunnable = runnable;

        typedArray.recycle();
    }

    @Override
    public final void addView(View child, int index, ViewGroup.LayoutParams params) {
        super.addView(child, index, params);

        // Children without an id get a generated one, since ConstraintLayout constraints refer to
        // views by id.
        if (child.getId() == View.NO_ID) {
            child.setId(View.generateViewId());
        }

        // getHandler returns null while the view is detached, so changes made then post nothing.
        Handler handler = getHandler();
        if (handler != null) {
            TaskRunnable runnable = this.layoutRunnable;

            // Removing before posting leaves at most one queued run, so several child changes
            // before it runs collapse into one pass.
            handler.removeCallbacks(runnable);
            handler.post(runnable);
        }
    }

    public abstract void inflateChildren();

    @Override
    public final void onFinishInflate() {
        super.onFinishInflate();

        inflateChildren();
    }

    @Override
    public final void onViewRemoved(View child) {
        super.onViewRemoved(child);

        Handler handler = getHandler();
        if (handler != null) {
            TaskRunnable runnable = this.layoutRunnable;

            handler.removeCallbacks(runnable);
            handler.post(runnable);
        }
    }

    @Override
    public final void setBackgroundColor(int color) {
        this.shapeDrawable.setFillColor(ColorStateList.valueOf(color));
    }
}
