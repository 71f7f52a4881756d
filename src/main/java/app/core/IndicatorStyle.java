/*
 * Describes an indicator as immutable fields: a shape type, a size and four stroke and arc
 * measurements, with EMPTY and LARGE as prebuilt styles.
 */
package app.core;

public final class IndicatorStyle {

    public static final Companion Companion;

    public static final IndicatorStyle EMPTY;
    public static final IndicatorStyle LARGE;
    public final int shapeType;
    public final SizeSpec sizeSpec;
    public final float strokeLength;
    public final float strokeWidth;
    public final float arcRadius;
    public final float arcOffset;


    public static final class Companion {
        public Companion(DefaultArgsMarker marker) {
        }
    }


    public IndicatorStyle(int shapeType, SizeSpec size, float strokeWidth, float strokeLength, float arcRadius, float arcOffset) {
        this.shapeType = shapeType;
        this.sizeSpec = size;
        this.strokeWidth = strokeWidth;
        this.strokeLength = strokeLength;
        this.arcRadius = arcRadius;
        this.arcOffset = arcOffset;
    }

    // Every bit set in the mask replaces the matching argument with its default.
    public IndicatorStyle(int shapeType, SizeSpec size, float strokeWidth, float strokeLength, float arcRadius, float arcOffset, int mask, DefaultArgsMarker marker) {
        // For example, mask 63 sets all six bits and gives shape type 2, a null size, stroke width
        // 46, stroke length 3, arc radius 24 and arc offset 17.
        this((mask & 1) != 0 ? 2 : shapeType, (mask & 2) != 0 ? null : size, (mask & 4) != 0 ? 46.0f : strokeWidth, (mask & 8) != 0 ? 3.0f : strokeLength, (mask & 16) != 0 ? 24.0f : arcRadius, (mask & 32) != 0 ? 17.0f : arcOffset);
    }

    public IndicatorStyle() {
        // Its field values equal EMPTY's, since mask 63 defaults every argument.
        this(0, null, 0.0f, 0.0f, 0.0f, 0.0f, 63, null);
    }

    static {
        Companion = new Companion(null);
        // Mask 60 keeps shape type 1 and the 8 by 8 size but defaults the four measurements to 46,
        // 3, 24 and 17.
        new IndicatorStyle(1, SizeSpecs.create(8.0f, 8.0f, 0.0f, 24), 0.0f, 0.0f, 0.0f, 0.0f, 60, null);
        EMPTY = new IndicatorStyle(0, null, 0.0f, 0.0f, 0.0f, 0.0f, 63, null);
        SizeSpec mediumSize = SizeSpecs.create(14.0f, 14.0f, 0.0f, 26);
        // Mask 16 replaces only the arc radius, giving 24.
        new IndicatorStyle(2, mediumSize, 40.0f, 7.0f, 0.0f, 20.0f, 16, null);
        SizeSpec largeSize = SizeSpecs.create(20.0f, 20.0f, 0.0f, 26);
        // No mask is passed, so every argument is used as given, including arc radius 26.
        LARGE = new IndicatorStyle(2, largeSize, 40.0f, 7.0f, 26.0f, 20.0f);
    }


}
