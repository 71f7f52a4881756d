/*
 * Holds the default ripple color, which is set to Color2.Black when the class initializes.
 */
package app.core;

public abstract class RippleDefaults {
    public static final long DEFAULT_COLOR;

    static {
        Color2.Companion.getClass();
        DEFAULT_COLOR = Color2.Black;
    }
}
