/*
 * A protobuf-lite message with a color field (number 1) and an offset kept in a one-of slot whose
 * case field tells whether it is set (number 2). The runtime drives the class through
 * dynamicMethod. That method maps the request code, via StringFormatter.ordinal, to one of these
 * results: the byte 1, null, the field layout, a new instance, a DefaultProtoFactory, the default
 * instance, or the shared parser. Neither getter returns null; an unset color or offset yields
 * that type's default instance.
 */
package app.core;

public final class ColorOffsetMessage extends GeneratedMessageLite implements ContentMarker {

    public static final int COLOR_FIELD_NUMBER = 1;

    private ColorProp color_;

    private int bitField0_;
    private Object optionalOffset_;
    /**
     * 0 means no offset is set; hasOffset and getOffset treat only case 2, the offset's field
     * number, as present.
     */
    private int optionalOffsetCase_ = 0;

    public static final int OFFSET_FIELD_NUMBER = 2;

    private static final ColorOffsetMessage DEFAULT_INSTANCE = new ColorOffsetMessage();

    private static volatile MessageParser PARSER;

    static {
        // Registering in the static initializer makes the default instance available by class
        // before any message is built or parsed.
        GeneratedMessageLite.registerDefaultInstance(ColorOffsetMessage.class, DEFAULT_INSTANCE);
    }

    public static ColorOffsetMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final Object dynamicMethod(int i) {
        switch (StringFormatter.ordinal(i)) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                // These strings must match the field names declared above, since the runtime binds
                // the layout to them by name; DynamicFloatProto is the message type stored in the
                // offset slot.
                Object[] fields = {"optionalOffset_", "optionalOffsetCase_", "bitField0_", "color_", DynamicFloatProto.class};
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "", fields);
            case 3:
                return new ColorOffsetMessage();
            case 4:
                return new DefaultProtoFactory(12);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                // Double-checked locking on the volatile PARSER creates the parser at most once
                // even when threads race, and the volatile read keeps other threads from seeing it
                // half-built.
                MessageParser messageParser = PARSER;
                if (messageParser == null) {
                    synchronized (ColorOffsetMessage.class) {
                        messageParser = PARSER;
                        if (messageParser == null) {
                            messageParser = new GeneratedMessageLite.ParserHolder(DEFAULT_INSTANCE);
                            PARSER = messageParser;
                        }
                    }
                }
                return messageParser;
            default:
                // Unknown codes go to throwUnsupported; the return null is reached only if that
                // call returns.
                ExceptionThrower.throwUnsupported();
                return null;
        }
    }

    public final ColorProp getColor() {
        ColorProp color = this.color_;
        return color == null ? ColorProp.getDefaultInstance() : color;
    }

    public final DynamicFloatProto getOffset() {
        if (this.optionalOffsetCase_ == 2) {
            return (DynamicFloatProto) this.optionalOffset_;
        }
        return DynamicFloatProto.getDefaultInstanceForType();
    }

    public final boolean hasOffset() {
        return this.optionalOffsetCase_ == 2;
    }
}
