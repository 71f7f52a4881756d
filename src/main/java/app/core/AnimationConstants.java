/*
 * Holds one float constant, DEFAULT_SIZE, which is set to 30 when the class loads.
 */
package app.core;

public abstract class AnimationConstants {
    public static final float DEFAULT_SIZE;

    static {
        Easing easing = EasingDefaults.DEFAULT;
        DEFAULT_SIZE = 30.0f;
    }
}
