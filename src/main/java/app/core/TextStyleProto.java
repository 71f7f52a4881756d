/*
 * Protocol buffer lite message describing a text style. It has repeated sizes, settings and
 * preferred font families, plus optional italic, underline, color, weight, letter spacing and
 * variant. The default instance is registered at class load, and GeneratedMessageLite reaches
 * parsing, building and field access through dispatch. Optional fields record their presence in
 * bitField0_ and their getters return a type default when unset, so the has methods are what tell
 * an unset field from a default one.
 */
package app.core;

public final class TextStyleProto extends GeneratedMessageLite implements ContentMarker {
    public static final int COLOR_FIELD_NUMBER = 4;
    public static final int ITALIC_FIELD_NUMBER = 2;
    public static final int LETTER_SPACING_FIELD_NUMBER = 6;
    private static volatile Parser PARSER = null;
    public static final int PREFERRED_FONT_FAMILIES_FIELD_NUMBER = 9;
    public static final int SETTINGS_FIELD_NUMBER = 8;
    public static final int SIZE_FIELD_NUMBER = 1;
    public static final int UNDERLINE_FIELD_NUMBER = 3;
    public static final int VARIANT_FIELD_NUMBER = 7;
    public static final int WEIGHT_FIELD_NUMBER = 5;
    private static final TextStyleProto DEFAULT_INSTANCE;
    /**
     * Presence bits are 0x1 italic, 0x2 underline, 0x4 color, 0x8 weight, 0x10 letterSpacing and
     * 0x20 variant. A value of 0x0C means only color and weight are set.
     */
    private int bitField0_;
    private ColorProto color_;
    private SettingValue italic_;
    private LetterSpacingProto letterSpacing_;
    private ProtoList preferredFontFamilies_;
    private ProtoList settings_;
    private ProtoList size_;
    private SettingValue underline_;
    private TextFontVariantMessage variant_;
    private FontWeightProto weight_;

    static {
        final TextStyleProto defaultInstance = new TextStyleProto();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(TextStyleProto.class, defaultInstance);
    }

    public TextStyleProto() {
        // All three repeated fields start out pointing at the one shared empty list, so a new
        // message reports empty lists rather than null.
        this.size_ = ProtoArrayList.EMPTY_LIST;
        this.settings_ = this.size_;
        this.preferredFontFamilies_ = this.settings_;
    }

    public static TextStyleProto getDefaultInstance() {
        return TextStyleProto.DEFAULT_INSTANCE;
    }

    public static TextStyleProto defaultInstance() {
        return TextStyleProto.DEFAULT_INSTANCE;
    }

    public final LetterSpacingProto getLetterSpacing() {
        final LetterSpacingProto letterSpacing_ = this.letterSpacing_;
        return (letterSpacing_ == null) ? LetterSpacingProto.defaultInstance() : letterSpacing_;
    }

    public final ProtoList getPreferredFontFamiliesList() {
        return this.preferredFontFamilies_;
    }

    public final ProtoList getSettingsList() {
        return this.settings_;
    }

    public final ProtoList getSizeList() {
        return this.size_;
    }

    public final SettingValue getUnderline() {
        final SettingValue underline_ = this.underline_;
        return (underline_ == null) ? SettingValue.defaultInstance() : underline_;
    }

    public final TextFontVariantMessage getVariant() {
        final TextFontVariantMessage variant_ = this.variant_;
        return (variant_ == null) ? TextFontVariantMessage.getDefaultInstanceCopy() : variant_;
    }

    public final FontWeightProto getWeight() {
        final FontWeightProto weight_ = this.weight_;
        return (weight_ == null) ? FontWeightProto.defaultInstance() : weight_;
    }

    public final boolean hasColor() {
        return (this.bitField0_ & 0x4) != 0x0;
    }

    public final boolean hasItalic() {
        return (this.bitField0_ & 0x1) != 0x0;
    }

    public final boolean hasLetterSpacing() {
        return (this.bitField0_ & 0x10) != 0x0;
    }

    public final boolean hasUnderline() {
        return (this.bitField0_ & 0x2) != 0x0;
    }

    public final boolean hasVariant() {
        return (this.bitField0_ & 0x20) != 0x0;
    }

    public final boolean hasWeight() {
        return (this.bitField0_ & 0x8) != 0x0;
    }

    @Override
    public final Object dispatch(final int n) {
        // Each case answers one runtime request, keyed by the index that methodIndex derives from
        // n.
        switch (StringFormatter.methodIndex(n)) {
            case 0: {
                return (byte) 1;
            }
            case 1: {
                return null;
            }
            case 2: {
                // Names follow field numbers 1 to 9 in order. TextSizeProto follows size_ and
                // VariantConfig follows settings_, giving the element types of those lists. The
                // order and names must match the declared fields.
                final Object[] info = {"bitField0_", "size_", TextSizeProto.class, "italic_", "underline_", "color_", "weight_", "letterSpacing_", "variant_", "settings_", VariantConfig.class, "preferredFontFamilies_"};
                return GeneratedMessageLite.newMessageInfo(TextStyleProto.DEFAULT_INSTANCE, "", (Object[])info);
            }
            case 3: {
                return new TextStyleProto();
            }
            case 4: {
                // The builder for this message comes from ParsedValues with code 29.
                return new ParsedValues(29);
            }
            case 5: {
                return TextStyleProto.DEFAULT_INSTANCE;
            }
            case 6: {
                Parser parser;
                // Double-checked locking on the volatile PARSER creates the parser at most once
                // and publishes it safely to other threads.
                if ((parser = TextStyleProto.PARSER) == null) {
                    synchronized (TextStyleProto.class) {
                        if ((parser = TextStyleProto.PARSER) == null) {
                            parser = new GeneratedMessageLite.ParserHolder(TextStyleProto.DEFAULT_INSTANCE);
                            TextStyleProto.PARSER = parser;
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

    public final ColorProto getColor() {
        final ColorProto color_ = this.color_;
        return (color_ == null) ? ColorProto.getDefault() : color_;
    }

    public final SettingValue getItalic() {
        final SettingValue italic_ = this.italic_;
        return (italic_ == null) ? SettingValue.defaultInstance() : italic_;
    }
}
