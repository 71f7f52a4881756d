/*
 * Shared drawable state for FocusRingDrawable: it holds the ring's stroke, color, radius, alpha,
 * padding, inset and shape settings, and creates drawables that all point at this one state
 * object. The copy constructor duplicates another state, giving the copy its own shape, bounds and
 * state set. getChangingConfigurations merges the configuration mask of an optional delegate state
 * with its own.
 */
package app.core;

import android.content.res.Resources;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import com.google.android.material.focus.FocusRingDrawable;

import java.util.Arrays;

public final class FocusRingState extends Drawable.ConstantState {
    public Drawable.ConstantState delegateState;
    public int baseChangingConfigurations = 0;
    public boolean hasStroke = false;
    public int strokeWidthCode = Integer.MIN_VALUE;
    public boolean isAnimating = false;
    public int strokeColorCode = Integer.MIN_VALUE;
    public int fillColorCode = Integer.MIN_VALUE;
    public int innerRadiusCode = Integer.MIN_VALUE;
    public int outerRadiusCode = Integer.MIN_VALUE;
    public float innerRadiusFraction = Float.NaN;
    public int strokeAlphaCode = Integer.MIN_VALUE;
    public float strokeAlphaFraction = Float.NaN;
    public int fillAlphaCode = Integer.MIN_VALUE;
    public float fillAlphaFraction = Float.NaN;
    public int cornerRadiusCode = Integer.MIN_VALUE;
    public float cornerRadiusFraction = Float.NaN;
    public int paddingCode = Integer.MIN_VALUE;
    public float paddingFraction = Float.NaN;
    public int insetCode = Integer.MIN_VALUE;
    public FocusShape shapeAppearance = null;
    public int strokeInsetCode = Integer.MIN_VALUE;
    public int strokeOffsetCode = Integer.MIN_VALUE;
    public Rect bounds = null;
    public int[] stateSet = FocusRingDrawable.z;

    /**
     * A null argument leaves every field at its default; otherwise the scalar fields and the
     * delegate state are copied as they are.
     */
    public FocusRingState(FocusRingState state) {
        if (state != null) {
            this.delegateState = state.delegateState;
            this.baseChangingConfigurations = state.baseChangingConfigurations;
            this.hasStroke = state.hasStroke;
            this.strokeWidthCode = state.strokeWidthCode;
            this.isAnimating = state.isAnimating;
            this.strokeColorCode = state.strokeColorCode;
            this.fillColorCode = state.fillColorCode;
            this.innerRadiusCode = state.innerRadiusCode;
            this.outerRadiusCode = state.outerRadiusCode;
            this.innerRadiusFraction = state.innerRadiusFraction;
            this.strokeAlphaCode = state.strokeAlphaCode;
            this.strokeAlphaFraction = state.strokeAlphaFraction;
            this.fillAlphaCode = state.fillAlphaCode;
            this.fillAlphaFraction = state.fillAlphaFraction;
            this.cornerRadiusCode = state.cornerRadiusCode;
            this.cornerRadiusFraction = state.cornerRadiusFraction;
            this.paddingCode = state.paddingCode;
            this.paddingFraction = state.paddingFraction;
            this.insetCode = state.insetCode;
            this.strokeInsetCode = state.strokeInsetCode;
            this.strokeOffsetCode = state.strokeOffsetCode;

            // Rounded and path shapes are rebuilt through their builders so the copy gets its own
            // shape; any other shape type, or null, is shared by reference.
            FocusShape ringShape = state.shapeAppearance;
            if (ringShape instanceof RoundedFocusShape) {
                RoundedFocusShape.Builder shapeBuilder = new RoundedFocusShape.Builder((RoundedFocusShape) ringShape);
                this.shapeAppearance = shapeBuilder.build();
            } else if (ringShape instanceof PathFocusShape) {
                PathFocusShapeBuilder shapePath = new PathFocusShapeBuilder((PathFocusShape) ringShape);
                this.shapeAppearance = shapePath.build();
            } else {
                this.shapeAppearance = ringShape;
            }

            // Bounds and the state set are copied into new objects, so later changes to them in
            // either state do not reach the other; null bounds stay null.
            if (state.bounds != null) {
                this.bounds = new Rect(state.bounds);
            }

            int[] currentStates = state.stateSet;
            this.stateSet = Arrays.copyOf(currentStates, currentStates.length);
        }
    }

    @Override
    public final int getChangingConfigurations() {
        // Example: a base mask of 0x1 and a delegate reporting 0x4 give 0x5; with no delegate,
        // only the base mask is returned.
        int stateConfigs = 0;
        Drawable.ConstantState ringDelegate = this.delegateState;
        if (ringDelegate != null) {
            stateConfigs = ringDelegate.getChangingConfigurations();
        }
        return this.baseChangingConfigurations | stateConfigs;
    }

    @Override
    public final Drawable newDrawable() {
        // The drawable receives this state itself, not a copy; the no-argument form passes no
        // Resources.
        return new FocusRingDrawable(this, null, null);
    }

    @Override
    public final Drawable newDrawable(Resources resources) {
        return new FocusRingDrawable(this, resources, null);
    }
}
