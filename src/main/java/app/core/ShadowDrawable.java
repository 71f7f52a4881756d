/*
 * Drawable base class with static helpers for shadow insets.
 */
package app.core;

import android.graphics.drawable.Drawable;

public abstract class ShadowDrawable extends Drawable {
    public static final double COS_45 = Math.cos(Math.toRadians(45.0d));

    public static float computeDiagonalInset(float f, float f2, boolean z) {
        // When z is set, adds (1 − cos 45°) · f2 to f; for example, f=4 and f2=10 give about 6.93.
        return z ? (float) ((1.0d - COS_45) * ((double) f2) + f) : f;
    }

    public static float computeCornerInset(float f, float f2, boolean z) {
        // Same rule, but it starts from 1.5 · f, so 4 and 10 give about 8.93.
        float f3 = f * 1.5f;
        return z ? (float) ((1.0d - COS_45) * ((double) f2) + f3) : f3;
    }
}
