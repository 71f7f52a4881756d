/*
 * Protobuf-lite message describing a gradient as a list of color stops plus start and end x and y
 * coordinates. The presence of each coordinate is tracked by one bit in bitField0_. The getters
 * return CoordinateValue's default instance when a coordinate is unset, so callers need the has
 * methods to tell an unset value from a default one. The i method serves message info, instances,
 * a builder, the default instance and a lazily created parser.
 */
package app.core;

public final class GradientSpec extends GeneratedMessageLite implements ContentMarker {
    public static final int COLOR_STOPS_FIELD_NUMBER = 1;
    public static final int END_X_FIELD_NUMBER = 4;
    public static final int END_Y_FIELD_NUMBER = 5;
    private static volatile Parser PARSER;
    public static final int START_X_FIELD_NUMBER = 2;
    public static final int START_Y_FIELD_NUMBER = 3;
    private static final GradientSpec DEFAULT_INSTANCE = new GradientSpec();
    /**
     * Bit 1 marks startX, 2 startY, 4 endX and 8 endY; e.g. a value of 5 means startX and endX are
     * set.
     */
    private int bitField0_;
    private IntList colorStops_ = IntLists.EMPTY;
    private CoordinateValue endX_;
    private CoordinateValue endY_;
    private CoordinateValue startX_;
    private CoordinateValue startY_;

    static {
        GeneratedMessageLite.registerDefaultInstance(GradientSpec.class, DEFAULT_INSTANCE);
    }

    public static GradientSpec getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static GradientSpec getDefaultInstanceAlias() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final Object i(int method) {
        switch(StringFormatter.switchIndex(method)) {
            case 0:
                return (byte)1;
            case 1:
                return null;
            case 2:
                // ColorOffsetMessage follows colorStops_ in the field list, and the coordinate
                // names then follow in field-number order.
                Object[] fields = {"bitField0_", "colorStops_", ColorOffsetMessage.class, "startX_", "startY_", "endX_", "endY_"};
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "", fields);
            case 3:
                return new GradientSpec();
            case 4:
                // Builder requests are served by a SharedBuilder created with 13.
                return new SharedBuilder(13);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                Parser parser = PARSER;
                // Double-checked locking on the volatile PARSER creates the parser once and then
                // shares it.
                if (parser == null) {
                    synchronized (GradientSpec.class) {
                                        parser = PARSER;
                        if (parser == null) {
                                            parser = new GeneratedMessageLite.a(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }

                return parser;
            default:
                ExceptionThrower.throwUnsupported();
                return null;
        }
    }

    /**
     * Returns the stored list itself, which starts as IntLists.EMPTY.
     */
    public final IntList getColorStops() {
        return this.colorStops_;
    }

    public final CoordinateValue getEndX() {
        CoordinateValue var1 = this.endX_;
        // A null field means unset, and the default instance is returned in place of null.
        return var1 == null ? CoordinateValue.getDefaultInstance() : var1;
    }

    public final CoordinateValue getEndY() {
        CoordinateValue var1 = this.endY_;
        return var1 == null ? CoordinateValue.getDefaultInstance() : var1;
    }

    public final CoordinateValue getStartX() {
        CoordinateValue var1 = this.startX_;
        return var1 == null ? CoordinateValue.getDefaultInstance() : var1;
    }

    public final CoordinateValue getStartY() {
        CoordinateValue var1 = this.startY_;
        return var1 == null ? CoordinateValue.getDefaultInstance() : var1;
    }

    public final boolean hasEndX() {
        // Tests bit 4 of bitField0_; the other has methods test bits 8, 1 and 2.
        return (this.bitField0_ & 4) != 0;
    }

    public final boolean hasEndY() {
        return (this.bitField0_ & 8) != 0;
    }

    public final boolean hasStartX() {
        return (this.bitField0_ & 1) != 0;
    }

    public final boolean hasStartY() {
        return (this.bitField0_ & 2) != 0;
    }
}
