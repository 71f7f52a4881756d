/*
 * Holds one shared DEFAULT instance of BaseLinkDefaults, built with a null default-args marker.
 */
package app.core;

public final class ColorSpaceDefault extends BaseLinkDefaults {
    public static final ColorSpaceDefault DEFAULT = new ColorSpaceDefault(null);

    public ColorSpaceDefault(DefaultArgsMarker defaultArgs) {
        super(defaultArgs);
    }
}
