/*
 * Holds an arc layout description as an immutable protobuf-lite message: a list of int contents
 * plus anchor angle, anchor type, vertical alignment, modifiers, max angle and arc direction
 * sub-messages. The protobuf runtime reaches it through newMessageInstance, which supplies field
 * metadata, fresh instances, the shared default instance and a lazily built parser. The shown
 * getters never return null, because an unset sub-message field reads as that type's default
 * instance. Presence is tracked separately in bitField0_.
 */
package app.core;

public final class ArcLayout extends GeneratedMessageLite implements ContentMarker {
    /**
     * Wire field numbers; parsing matches encoded fields by these numbers, so they must not change
     * once data has been written with them.
     */
    public static final int ANCHOR_ANGLE_FIELD_NUMBER = 2;
    public static final int ANCHOR_TYPE_FIELD_NUMBER = 3;
    public static final int ARC_DIRECTION_FIELD_NUMBER = 7;
    public static final int CONTENTS_FIELD_NUMBER = 1;
    public static final int MAX_ANGLE_FIELD_NUMBER = 6;
    public static final int MODIFIERS_FIELD_NUMBER = 5;
    private static volatile Parser PARSER = null;
    public static final int VERTICAL_ALIGN_FIELD_NUMBER = 4;
    private static final ArcLayout DEFAULT_INSTANCE = new ArcLayout();
    private GapLocation anchorAngle_;
    private AnchorTypeProp anchorType_;
    private ArcDirectionProp arcDirection_;
    /**
     * Presence bits for the optional fields; each has* method below tests one bit of this int.
     */
    private int bitField0_;
    private GapLocation maxAngle_;
    private ArcModifiers modifiers_;
    private VerticalAlignmentProp verticalAlign_;
    /**
     * Starts as the shared empty IntList, so a fresh message reports no contents instead of null.
     */
    private IntList contents_ = IntLists.EMPTY;

    static {
        // Registering at class load lets the protobuf runtime find the default instance by class
        // before any message is parsed.
        GeneratedMessageLite.registerDefaultInstance(ArcLayout.class, DEFAULT_INSTANCE);
    }

    public static ArcLayout getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static ArcLayout getDefaultValue() {
        return DEFAULT_INSTANCE;
    }

    public final IntList getContents() {
        return this.contents_;
    }

    public final ArcModifiers getModifiers() {
        // A null field means the field was never set; falling back to the default instance spares
        // callers a null check, and hasModifiers tells unset apart from a default value.
        ArcModifiers modifiers = this.modifiers_;
        return modifiers == null ? ArcModifiers.getDefaultInstance() : modifiers;
    }

    public final VerticalAlignmentProp getVerticalAlign() {
        VerticalAlignmentProp verticalAlign = this.verticalAlign_;
        return verticalAlign == null ? VerticalAlignmentProp.getDefaultInstance() : verticalAlign;
    }

    public final boolean hasContents() {
        return (this.bitField0_ & 1) != 0;
    }

    public final boolean hasAnchorAngle() {
        return (this.bitField0_ & 1) != 0;
    }

    public final boolean hasMaxAngle() {
        return (this.bitField0_ & 16) != 0;
    }

    public final boolean hasVerticalAlign() {
        return (this.bitField0_ & 4) != 0;
    }

    public final boolean hasModifiers() {
        return (this.bitField0_ & 8) != 0;
    }

    @Override
    public final Object newMessageInstance(int i) {
        // Dispatches on the runtime's request code after HashUtils.ordinalOf maps it to a case;
        // codes outside 0..6 go to ExceptionThrower.throwUnsupported.
        switch (HashUtils.ordinalOf(i)) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"bitField0_", "contents_", ArcLayoutElement.class, "anchorAngle_", "anchorType_", "verticalAlign_", "modifiers_", "maxAngle_", "arcDirection_"});
            case 3:
                return new ArcLayout();
            case 4:
                return new ParsedValues(16);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                // Double-checked locking: the volatile read skips the lock once a parser exists,
                // and the second read inside the lock stops two threads from each building one.
                Parser parser = PARSER;
                if (parser == null) {
                    synchronized (ArcLayout.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new GeneratedMessageLite.DefaultInstanceBasedParser(DEFAULT_INSTANCE);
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

    public final GapLocation getAnchorAngle() {
        GapLocation gapLocation = this.anchorAngle_;
        return gapLocation == null ? GapLocation.getDefaultInstance() : gapLocation;
    }

    public final AnchorTypeProp getAnchorType() {
        AnchorTypeProp anchorType = this.anchorType_;
        return anchorType == null ? AnchorTypeProp.getDefaultInstance() : anchorType;
    }

    public final ArcDirectionProp getArcDirection() {
        ArcDirectionProp arcDirection = this.arcDirection_;
        return arcDirection == null ? ArcDirectionProp.getDefaultInstance() : arcDirection;
    }
}
