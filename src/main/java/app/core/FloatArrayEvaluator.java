/*
 * Interpolates two float arrays element by element for an animator, returning a new eight-element
 * array on each call; both inputs need at least eight elements, or indexing throws.
 */
package app.core;

import android.animation.TypeEvaluator;

public final class FloatArrayEvaluator implements TypeEvaluator {
    @Override // android.animation.TypeEvaluator
    public final Object evaluate(float fraction, Object startValue, Object endValue) {
        float[] start = (float[]) startValue;
        float[] end = (float[]) endValue;
        return new float[]{Interpolation.lerp(start[0], end[0], fraction),
                Interpolation.lerp(start[1], end[1], fraction), Interpolation.lerp(start[2], end[2], fraction),
                Interpolation.lerp(start[3], end[3], fraction), Interpolation.lerp(start[4], end[4], fraction),
                Interpolation.lerp(start[5], end[5], fraction), Interpolation.lerp(start[6], end[6], fraction),
                Interpolation.lerp(start[7], end[7], fraction)};
    }
}
