/*
 * Protocol buffer lite message describing a stroke through eight optional sub-message fields.
 * Presence is tracked as bits in bitField0_, and every getter falls back to the sub-message's
 * default instance when the field is null. The generated runtime drives the class through
 * dynamicMethod, which supplies the message info, new instances, a builder, the shared default
 * instance and a lazily created parser.
 */
package app.core;

public final class StrokeProto extends GeneratedMessage implements MessageLite {
    /**
     * Wire field numbers; they follow the order of the field names in the message info, from
     * length as 1 to arcDirection as 8.
     */
    public static final int ANGULAR_LENGTH_FIELD_NUMBER = 5;
    public static final int ARC_DIRECTION_FIELD_NUMBER = 8;
    public static final int BRUSH_FIELD_NUMBER = 7;
    public static final int COLOR_FIELD_NUMBER = 3;
    private static final StrokeProto DEFAULT_INSTANCE = new StrokeProto();
    public static final int LENGTH_FIELD_NUMBER = 1;
    public static final int MODIFIERS_FIELD_NUMBER = 4;
    private static volatile MessageParser PARSER = null;
    public static final int STROKE_CAP_FIELD_NUMBER = 6;
    public static final int THICKNESS_FIELD_NUMBER = 2;
    private AngularLengthProto angularLength_;
    private ArcDirectionProto arcDirection_;
    /**
     * Presence bits: 1 length, 2 thickness, 4 color, 8 modifiers, 16 angular length, 64 brush, 128
     * arc direction.
     */
    private int bitField0_;
    private BrushProto brush_;
    private ColorProto color_;
    private GapLocation length_;
    private ModifiersProto modifiers_;
    private StrokeOptions strokeCap_;
    private GapSizeMessage thickness_;

    static {
        // Registering the default instance lets the runtime find it by class when parsing or
        // building.
        GeneratedMessage.registerDefaultInstance(StrokeProto.class, DEFAULT_INSTANCE);
    }

    public static StrokeProto getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    /**
     * Returns the same shared default instance as getDefaultInstance.
     */
    public static StrokeProto getInstance() {
        return DEFAULT_INSTANCE;
    }

    public final GapLocation getLength() {
        // A null field reads as the default sub-message, so this never returns null; hasLength
        // tells an unset field from one explicitly set.
        return this.length_ == null ? GapLocation.getDefaultInstance() : this.length_;
    }

    public final ModifiersProto getModifiers() {
        return this.modifiers_ == null ? ModifiersProto.getDefaultInstance() : this.modifiers_;
    }

    public final StrokeOptions getStrokeCap() {
        return this.strokeCap_ == null ? StrokeOptions.getDefaultInstanceRef() : this.strokeCap_;
    }

    public final boolean hasModifiers() {
        return (this.bitField0_ & 8) != 0;
    }

    public final boolean hasAngularLength() {
        return (this.bitField0_ & 16) != 0;
    }

    public final boolean hasLength() {
        return (this.bitField0_ & 1) != 0;
    }

    public final boolean hasArcDirection() {
        return (this.bitField0_ & 128) != 0;
    }

    public final boolean hasBrush() {
        return (this.bitField0_ & 64) != 0;
    }

    public final boolean hasThickness() {
        return (this.bitField0_ & 2) != 0;
    }

    public final GapSizeMessage getThickness() {
        return this.thickness_ == null ? GapSizeMessage.getDefaultInstance() : this.thickness_;
    }

    public final boolean hasColor() {
        return (this.bitField0_ & 4) != 0;
    }

    @Override
    public final Object dynamicMethod(int i) {
        // The normalized operation index selects what the runtime asks for; an unknown index goes
        // to Assertions.throwUnsupported.
        switch (HashUtils.normalize(i)) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                // The field-name array starts with bitField0_ and lists the fields in field-number
                // order; the runtime reads and writes them by these names, so renaming or
                // reordering changes the encoding.
                return GeneratedMessage.newMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"bitField0_", "length_", "thickness_", "color_", "modifiers_", "angularLength_", "strokeCap_", "brush_", "arcDirection_"});
            case 3:
                return new StrokeProto();
            case 4:
                return new ArrayBuilder(20);
            case 5:
                return DEFAULT_INSTANCE;
            case 6: {
                // Double-checked locking: the volatile PARSER is read once without the lock and
                // again under it, so a single parser is created and published.
                MessageParser messageParser = PARSER;
                if (messageParser == null) {
                    MessageParser created;
                    synchronized (StrokeProto.class) {
                        created = PARSER;
                        if (created == null) {
                            created = new GeneratedMessage.ParserHolder(DEFAULT_INSTANCE);
                            PARSER = created;
                        }
                    }
                    return created;
                }
                return messageParser;
            }
            default:
                Assertions.throwUnsupported();
                return null;
        }
    }

    public final ArcDirectionProto getArcDirection() {
        return this.arcDirection_ == null ? ArcDirectionProto.getDefaultInstance() : this.arcDirection_;
    }

    public final BrushProto getBrush() {
        return this.brush_ == null ? BrushProto.getDefaultInstance() : this.brush_;
    }

    public final ColorProto getColor() {
        return this.color_ == null ? ColorProto.getDefaultInstance() : this.color_;
    }
}
