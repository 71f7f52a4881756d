/*
 * A protobuf-lite message describing a layout element with five optional sub-messages: resource
 * id, width, height, modifiers and vertical alignment. Getters return the stored sub-message or,
 * when unset, that type's default instance, while presence is tracked separately in bits of
 * bitField0_. dispatchMethod answers the lite runtime's generic requests by index: initialization
 * status, message info, a new instance, a builder object, the default instance and a lazily
 * created shared parser.
 */
package app.core;

public final class LayoutElement extends GeneratedMessageLite implements ContentMarker {
    /**
     * Wire field numbers; width (2) and height (3) share the GapSizeMessage type.
     */
    public static final int ALIGNMENT_FIELD_NUMBER = 5;
    public static final int HEIGHT_FIELD_NUMBER = 3;
    public static final int MODIFIERS_FIELD_NUMBER = 4;
    /**
     * Created on first request under the class lock and published through this volatile field.
     */
    private static volatile Parser PARSER;
    public static final int RESOURCE_ID_FIELD_NUMBER = 1;
    public static final int WIDTH_FIELD_NUMBER = 2;
    /**
     * The shared default instance is registered with the runtime when the class loads, so lookups
     * by class can find it.
     */
    private static final LayoutElement DEFAULT_INSTANCE = new LayoutElement();
    private VerticalAlignMessage alignment_;
    private int bitField0_;
    private GapSizeMessage height_;
    private ModifiersMessage modifiers_;
    private ResourceIdMessage resourceId_;
    private GapSizeMessage width_;

    static {
        GeneratedMessageLite.registerDefaultInstance(LayoutElement.class, DEFAULT_INSTANCE);
    }

    public static LayoutElement getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static LayoutElement defaultInstance() {
        return DEFAULT_INSTANCE;
    }

    /**
     * Getters never return null: an unset field yields the default instance, so only the has
     * methods tell an unset field from one set to defaults.
     */
    public final VerticalAlignMessage getAlignment() {
        VerticalAlignMessage verticalAlignMessage = this.alignment_;
        return verticalAlignMessage == null ? VerticalAlignMessage.getDefaultInstance() : verticalAlignMessage;
    }

    public final GapSizeMessage getHeight() {
        GapSizeMessage gapSizeMessage = this.height_;
        return gapSizeMessage == null ? GapSizeMessage.getDefaultInstance() : gapSizeMessage;
    }

    public final ModifiersMessage getModifiers() {
        ModifiersMessage modifiersMessage = this.modifiers_;
        return modifiersMessage == null ? ModifiersMessage.getDefaultInstance() : modifiersMessage;
    }

    public final ResourceIdMessage getResourceId() {
        ResourceIdMessage resourceIdMessage = this.resourceId_;
        return resourceIdMessage == null ? ResourceIdMessage.getDefaultInstance() : resourceIdMessage;
    }

    public final GapSizeMessage getWidth() {
        GapSizeMessage gapSizeMessage = this.width_;
        return gapSizeMessage == null ? GapSizeMessage.getDefaultInstance() : gapSizeMessage;
    }

    public final boolean hasAlignment() {
        // Presence bits are resourceId 1, width 2, height 4, modifiers 8 and alignment 16, in the
        // same order as the field numbers 1 to 5.
        return (this.bitField0_ & 16) != 0;
    }

    public final boolean hasHeight() {
        return (this.bitField0_ & 4) != 0;
    }

    public final boolean hasModifiers() {
        return (this.bitField0_ & 8) != 0;
    }

    public final boolean hasResourceId() {
        return (this.bitField0_ & 1) != 0;
    }

    public final boolean hasWidth() {
        return (this.bitField0_ & 2) != 0;
    }

    @Override
    public final Object dispatchMethod(int methodId) {
        // The runtime's method id is first mapped to an index; indexes 0 and 1 return the constant
        // 1 and null.
        switch (StringFormatter.toMethodIndex(methodId)) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                // The object array names bitField0_ first and then the five fields in field-number
                // order.
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"bitField0_", "resourceId_", "width_", "height_", "modifiers_", "alignment_"});
            case 3:
                return new LayoutElement();
            case 4:
                return new ValueWrapper(5);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                Parser parser = PARSER;
                if (parser == null) {
                    // The second read inside the lock keeps two threads that both saw null from
                    // each creating a parser.
                    synchronized (LayoutElement.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new GeneratedMessageLite.ParserHolder(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            default:
                // Any other index goes to throwUnsupported; the return after it is reached only if
                // that call returns.
                ExceptionThrower.throwUnsupported();
                return null;
        }
    }
}
