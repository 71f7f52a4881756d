/*
 * Holds two fixed size constants: 36 for large and 24 for small.
 */
package app.core;

public abstract class IconSizes {
    public static final float SIZE_LARGE;
    public static final float SIZE_SMALL;

    static {
        DimensionFactory factory = Dimension.FACTORY;
        SIZE_LARGE = 36.0F;
        SIZE_SMALL = 24.0F;
    }
}
