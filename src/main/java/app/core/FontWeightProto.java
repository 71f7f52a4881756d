/*
 * A protobuf-lite style message with one int field, value_ (field 1), holding a font weight.
 * getFontWeight maps the stored number to the FontWeight enum. dynamicMethod answers the runtime's
 * requests for field info, new instances, a builder, the default instance and a parser. The static
 * block registers the default instance at class load.
 */
package app.core;

public final class FontWeightProto extends GeneratedMessageLite implements ContentMarker {
    private static volatile Parser PARSER;
    private int value_;
    private static final FontWeightProto DEFAULT_INSTANCE = new FontWeightProto();
    public static final int VALUE_FIELD_NUMBER = 1;

    public static FontWeightProto defaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static FontWeightProto getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public final FontWeight getFontWeight() {
        FontWeight fontWeight;
        int i = this.value_;
        // Only 0, 400, 500 and 700 map to a constant; any other value, such as 600, gives
        // UNRECOGNIZED.
        if (i == 0) {
            fontWeight = FontWeight.FONT_WEIGHT_UNDEFINED;
        } else if (i == 400) {
            fontWeight = FontWeight.FONT_WEIGHT_NORMAL;
        } else if (i == 500) {
            fontWeight = FontWeight.FONT_WEIGHT_MEDIUM;
        } else if (i != 700) {
            fontWeight = null;
        } else {
            fontWeight = FontWeight.FONT_WEIGHT_BOLD;
        }
        return fontWeight == null ? FontWeight.UNRECOGNIZED : fontWeight;
    }

    @Override // app.core.GeneratedMessageLite
    public final Object dynamicMethod(int i) {
        switch (StringFormatter.getMethodKind(i)) {
            case 0:
                return Byte.valueOf((byte) 1);
            case 1:
                return null;
            case 2:
                Object[] objArr = {"value_"};
                // The object array names value_ as the one field the message info describes.
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "", objArr);
            case 3:
                return new FontWeightProto();
            case 4:
                return new ValueWrapper(2);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                // Double-checked locking on the volatile PARSER means only one parser is created
                // and published, even under concurrent first calls.
                Parser parser = PARSER;
                if (parser == null) {
                    synchronized (FontWeightProto.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new GeneratedMessageLite.ParserHolder(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            default:
                // Any method kind outside 0 to 6 throws.
                Assertions.throwUnsupported();
                return null;
        }
    }

    static {
        GeneratedMessageLite.registerDefaultInstance(FontWeightProto.class, DEFAULT_INSTANCE);
    }
}
