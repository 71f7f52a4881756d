/*
 * Easing chosen by an integer type: 0 is a cosine ease-in-out, 1 a quadratic ease-in, 2 a
 * quadratic ease-out, and any other value is linear.
 */
package app.core;

import androidx.compose.animation.core.Easing;

public final class EaseCurve implements Easing {
    public final int easingType;


    public EaseCurve(int easingType) {
        this.easingType = easingType;
    }

    @Override
    public final float transform(float input) {
        switch (easingType) {
            case 0:
                // cos((x+1)π)/2 + 0.5 maps 0 to 0, 0.5 to 0.5 and 1 to 1.
                return (float) (Math.cos((input + 1) * Math.PI) / 2.0 + 0.5);
            case 1:
                return input * input;
            case 2:
                float mIn = 1 - input;
                return 1.0f - (mIn * mIn);
            default:
                return input;
        }
    }
}
