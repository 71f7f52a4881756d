/*
 * Protobuf-lite message describing a text element with nine sub-message fields; bitField0_ records
 * which have been set, one bit per field. Static setters write a field and raise its bit,
 * mergeText folds new text into existing text, and getters fall back to each type's default
 * instance when a field is null. dynamicMethod answers the runtime's reflective requests, and the
 * field names in its schema list are looked up by name, so renaming a field breaks that list.
 */
package app.core;

/**
 * Text UI element.
 *
 */
public final class TextElement extends GeneratedMessageLite implements ContentMarker {
    
    public static final int ANDROID_TEXT_STYLE_FIELD_NUMBER = 8;
    
    public static final int FONT_STYLE_FIELD_NUMBER = 2;
    
    public static final int LINE_HEIGHT_FIELD_NUMBER = 7;
    
    public static final int MARQUEE_PARAMETERS_FIELD_NUMBER = 9;
    
    public static final int MAX_LINES_FIELD_NUMBER = 4;
    
    public static final int MODIFIERS_FIELD_NUMBER = 3;
    
    public static final int MULTILINE_ALIGNMENT_FIELD_NUMBER = 5;
    
    public static final int OVERFLOW_FIELD_NUMBER = 6;
    /**
     * Volatile so the double-checked locking in case 6 hands other threads a fully built parser.
     */
    private static volatile Parser PARSER = null;
    
    public static final int TEXT_FIELD_NUMBER = 1;
    private static final TextElement DEFAULT_INSTANCE;
    private AndroidTextStyle androidTextStyle_;
    /**
     * Presence bits: 1 text, 2 fontStyle, 4 modifiers, 8 maxLines, 0x10 multilineAlignment, 0x20
     * overflow, 0x80 lineHeight, 0x100 androidTextStyle.
     */
    private int bitField0_;
    private TextStyleProto fontStyle_;
    private LineHeight lineHeight_;
    private MarqueeParameters marqueeParameters_;
    private MaxLines maxLines_;
    private Modifiers modifiers_;
    private MultilineAlignment multilineAlignment_;
    private TextOverflowMessage overflow_;
    private TextValue text_;

    static {
        TextElement textElement = new TextElement();
        DEFAULT_INSTANCE = textElement;
        GeneratedMessageLite.registerDefaultInstance(TextElement.class, textElement);
    }

    /**
     * Calling getClass on the argument throws NullPointerException for null, so a null value never
     * reaches the field. Bit 4 then marks modifiers as present.
     */
    public static void setModifiers(TextElement textElement, Modifiers modifiers) {
        modifiers.getClass();
        textElement.modifiers_ = modifiers;
        textElement.bitField0_ |= 4;
    }

    /**
     * Same pattern, but it checks both the message and the value before raising bit 8.
     */
    public static void setMaxLines(TextElement textElement, MaxLines maxLines) {
        textElement.getClass();
        maxLines.getClass();
        textElement.maxLines_ = maxLines;
        textElement.bitField0_ |= 8;
    }

    /**
     * Returns the same shared instance as getDefaultInstance.
     */
    public static TextElement defaultInstance() {
        return DEFAULT_INSTANCE;
    }

    /**
     * Builders start from the shared default instance; the result is cast to ProtoWrapper.
     */
    public static ProtoWrapper newBuilder() {
        return (ProtoWrapper) ((GeneratedMessageLite) DEFAULT_INSTANCE).createBuilder();
    }

    /**
     * Only the value is null-checked here; bit 0x80 marks line height as present.
     */
    public static void setLineHeight(TextElement textElement, LineHeight lineHeight) {
        lineHeight.getClass();
        textElement.lineHeight_ = lineHeight;
        textElement.bitField0_ |= 0x80;
    }

    /**
     * Only the message is null-checked here. The style is stored as given, and bit 0x100 is set.
     */
    public static void setAndroidTextStyle(TextElement textElement, AndroidTextStyle androidTextStyle) {
        textElement.getClass();
        textElement.androidTextStyle_ = androidTextStyle;
        textElement.bitField0_ |= 0x100;
    }

    public static TextElement getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    /**
     * If no text is set, or the current text is the default instance, the new text replaces it.
     * Otherwise the new text's fields are merged over a builder copy of the current one.
     * buildPartial keeps the result without an initialization check. Bit 1 is set either way.
     */
    public static void mergeText(TextElement textElement, TextValue text) {
        textElement.getClass();
        text.getClass();
        TextValue current = textElement.text_;
        if (current == null || current == TextValue.getDefaultInstance()) {
            textElement.text_ = text;
        } else {
            MessageBuilder builder = TextValue.newBuilder(textElement.text_);
            builder.mergeFrom(text);
            textElement.text_ = (TextValue) builder.buildPartial();
        }
        textElement.bitField0_ |= 1;
    }

    /**
     * Getters never return null: an unset field yields its type's default instance.
     */
    public final TextStyleProto getFontStyle() {
        TextStyleProto textStyleProto = this.fontStyle_;
        if (textStyleProto == null) {
            return TextStyleProto.defaultInstance();
        }
        return textStyleProto;
    }

    public final LineHeight getLineHeight() {
        LineHeight lineHeight = this.lineHeight_;
        return lineHeight == null ? LineHeight.getDefaultInstance() : lineHeight;
    }

    public final MaxLines getMaxLines() {
        MaxLines maxLines = this.maxLines_;
        return maxLines == null ? MaxLines.getDefaultInstance() : maxLines;
    }

    public final Modifiers getModifiers() {
        Modifiers modifiers = this.modifiers_;
        return modifiers == null ? Modifiers.getDefaultInstance() : modifiers;
    }

    public final MultilineAlignment getMultilineAlignment() {
        MultilineAlignment multilineAlignment = this.multilineAlignment_;
        return multilineAlignment == null ? MultilineAlignment.getDefaultInstance() : multilineAlignment;
    }

    public final TextOverflowMessage getOverflow() {
        TextOverflowMessage textOverflowMessage = this.overflow_;
        return textOverflowMessage == null ? TextOverflowMessage.getDefaultInstanceCopy() : textOverflowMessage;
    }

    public final TextValue getText() {
        TextValue text = this.text_;
        return text == null ? TextValue.getDefaultInstance() : text;
    }

    /**
     * Each has method tests the bit its field's setter raises. Bit 2 for font style is raised by
     * none of the setters in this class.
     */
    public final boolean hasFontStyle() {
        return (this.bitField0_ & 2) != 0;
    }

    public final boolean hasLineHeight() {
        return (this.bitField0_ & 0x80) != 0;
    }

    public final boolean hasMaxLines() {
        return (this.bitField0_ & 8) != 0;
    }

    public final boolean hasModifiers() {
        return (this.bitField0_ & 4) != 0;
    }

    public final boolean hasMultilineAlignment() {
        return (this.bitField0_ & 0x10) != 0;
    }

    public final boolean hasOverflow() {
        return (this.bitField0_ & 0x20) != 0;
    }

    public final boolean hasText() {
        return (this.bitField0_ & 1) != 0;
    }

    @Override
    public final Object dynamicMethod(int method) {
        // Same dispatch as other lite messages: schema info, new instance, builder, default
        // instance, or a lazily created parser.
        switch (HashUtils.ordinal(method)) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                // bitField0_ comes first, followed by the nine message fields in the order of
                // their field numbers.
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"bitField0_", "text_", "fontStyle_", "modifiers_", "maxLines_", "multilineAlignment_", "overflow_", "lineHeight_", "androidTextStyle_", "marqueeParameters_"});
            case 3:
                return new TextElement();
            case 4:
                // Builders wrap the default instance, the same source that newBuilder uses.
                return new ProtoWrapper(getDefaultInstance());
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                Parser parser = PARSER;
                if (parser == null) {
                    synchronized (TextElement.class) {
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
}
