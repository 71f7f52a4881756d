/*
 * Protocol buffer lite message for a gradient: a repeated list of color stops plus optional start
 * and end angles. One default instance is registered when the class loads, and
 * GeneratedMessageLite handles parsing, building and field access through dispatch. bitField0_
 * records whether each angle is present. An unset angle's getter returns GapLocation's default
 * instead of null.
 */
package app.core;

public final class GradientProto extends GeneratedMessageLite implements ContentMarker {
    public static final int COLOR_STOPS_FIELD_NUMBER = 1;
    public static final int END_ANGLE_FIELD_NUMBER = 3;
    private static volatile Parser PARSER = null;
    public static final int START_ANGLE_FIELD_NUMBER = 2;
    private static final GradientProto DEFAULT_INSTANCE;
    /**
     * Bit 0x1 marks startAngle_ as set and 0x2 marks endAngle_; a value of 0x3 means both angles
     * are present.
     */
    private int bitField0_;
    private GapLocation endAngle_;
    private ProtoList colorStops_;
    private GapLocation startAngle_;

    static {
        final GradientProto defaultInstance = new GradientProto();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(GradientProto.class, defaultInstance);
    }

    public GradientProto() {
        // New messages start with the shared empty list, so getColorStopsList returns an empty
        // list rather than null.
        this.colorStops_ = ProtoArrayList.EMPTY_LIST;
    }

    public static GradientProto getDefaultInstance() {
        return GradientProto.DEFAULT_INSTANCE;
    }

    public static GradientProto defaultInstance() {
        return GradientProto.DEFAULT_INSTANCE;
    }

    public final GapLocation getStartAngle() {
        final GapLocation startAngle_ = this.startAngle_;
        return (startAngle_ == null) ? GapLocation.defaultInstance() : startAngle_;
    }

    public final boolean hasEndAngle() {
        return (this.bitField0_ & 0x2) != 0x0;
    }

    public final boolean hasStartAngle() {
        return (this.bitField0_ & 0x1) != 0x0;
    }

    @Override
    public final Object dispatch(final int n) {
        // Each case answers one request from the runtime, keyed by the index that methodIndex
        // derives from n.
        switch (StringFormatter.methodIndex(n)) {
            case 0: {
                return (byte) 1;
            }
            case 1: {
                return null;
            }
            case 2: {
                // The runtime looks fields up by these names, and ColorOffsetMessage names the
                // element type of colorStops_. Entries must match the declared fields.
                final Object[] info = {"bitField0_", "colorStops_", ColorOffsetMessage.class, "startAngle_", "endAngle_"};
                return GeneratedMessageLite.newMessageInfo(GradientProto.DEFAULT_INSTANCE, "", (Object[])info);
            }
            case 3: {
                return new GradientProto();
            }
            case 4: {
                // Code 14 in DefaultProtoFactory builds from GradientProto's default instance.
                return new DefaultProtoFactory(14);
            }
            case 5: {
                return GradientProto.DEFAULT_INSTANCE;
            }
            case 6: {
                Parser parser;
                // Double-checked locking on the volatile PARSER creates the parser at most once
                // and lets other threads see it fully built.
                if ((parser = GradientProto.PARSER) == null) {
                    synchronized (GradientProto.class) {
                        if ((parser = GradientProto.PARSER) == null) {
                            parser = new GeneratedMessageLite.ParserHolder(GradientProto.DEFAULT_INSTANCE);
                            GradientProto.PARSER = parser;
                        }
                    }
                }
                return parser;
            }
            default: {
                Assertions.throwUnsupported();
                return null;
            }
        }
    }

    public final ProtoList getColorStopsList() {
        return this.colorStops_;
    }

    public final GapLocation getEndAngle() {
        final GapLocation endAngle_ = this.endAngle_;
        return (endAngle_ == null) ? GapLocation.defaultInstance() : endAngle_;
    }
}
