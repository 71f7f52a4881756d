/*
 * Protobuf-lite message with an integer stroke cap value and an optional shadow. getCap maps the
 * stored number to a StrokeCap constant, and getShadow falls back to ShadowSpec's default instance
 * when no shadow is set. The i method serves the runtime's requests for message info, instances, a
 * ValueWrapper builder, the default instance and a lazily created parser.
 */
package app.core;

public final class StrokeOptions extends GeneratedMessageLite implements ContentMarker {
    private static volatile Parser PARSER;
    public static final int SHADOW_FIELD_NUMBER = 2;
    public static final int VALUE_FIELD_NUMBER = 1;
    private static final StrokeOptions DEFAULT_INSTANCE = new StrokeOptions();
    /**
     * Bit 1 records whether value_ was set; hasValue reads it.
     */
    private int bitField0_;
    private ShadowSpec shadow_;
    private int value_;

    static {
        GeneratedMessageLite.registerDefaultInstance(StrokeOptions.class, DEFAULT_INSTANCE);
    }

    public static StrokeOptions getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static StrokeOptions getDefaultInstanceRef() {
        return DEFAULT_INSTANCE;
    }

    public final boolean hasValue() {
        return (this.bitField0_ & 1) != 0;
    }

    @Override
    public final Object i(int method) {
        switch (StringFormatter.switchIndex(method)) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                // Fields are listed in field-number order after the presence bits.
                Object[] fields = {"bitField0_", "value_", "shadow_"};
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "", fields);
            case 3:
                return new StrokeOptions();
            case 4:
                return new ValueWrapper(9);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                Parser parser = PARSER;
                // Double-checked: the second read inside the lock keeps racing threads from each
                // creating a parser.
                if (parser == null) {
                    synchronized (StrokeOptions.class) {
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

    public final ShadowSpec getShadow() {
        ShadowSpec var = this.shadow_;
        return var == null ? ShadowSpec.getDefaultInstance() : var;
    }

    /**
     * Numbers 0 to 3 map to the four known caps; any other number, e.g. 7, yields UNRECOGNIZED
     * instead of null.
     */
    public final StrokeCap getCap() {
        StrokeCap var0 = null;
        switch (this.value_) {
            case 0:
                var0 = StrokeCap.STROKE_CAP_UNDEFINED;
                break;
            case 1:
                var0 = StrokeCap.STROKE_CAP_BUTT;
                break;
            case 2:
                var0 = StrokeCap.STROKE_CAP_ROUND;
                break;
            case 3:
                var0 = StrokeCap.STROKE_CAP_SQUARE;
                break;
        }
        return var0 == null ? StrokeCap.UNRECOGNIZED : var0;
    }
}
