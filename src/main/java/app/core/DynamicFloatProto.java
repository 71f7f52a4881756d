/*
 * Holds a lite protocol-buffer message with a float as field 1 and a nested DynamicValueProto as
 * field 2. The float sits in a one-of slot tracked by optionalValueCase_, while the nested message
 * has a presence bit in bitField0_. Static setters change an instance in place. Getters fall back
 * to zero or to the default instance when a field is unset. The method i dispatches the runtime's
 * generic operations, such as building schema info, creating instances and builders, and lazily
 * creating the parser.
 */
package app.core;

public final class DynamicFloatProto extends GeneratedMessageLite implements ContentMarker {
    private static final DynamicFloatProto DEFAULT_INSTANCE;
    public static final int DYNAMIC_VALUE_FIELD_NUMBER = 2;
    private static volatile Parser PARSER;
    private int bitField0_;
    private DynamicValueProto dynamicValue_;
    private Object optionalValue_;
    /**
     * Zero means no one-of member is set, and 1 means optionalValue_ holds a boxed Float for field
     * 1.
     */
    private int optionalValueCase_ = 0;
    public static final int VALUE_FIELD_NUMBER = 1;

    static {
        DynamicFloatProto dynamicFloatProto = new DynamicFloatProto();
        DEFAULT_INSTANCE = dynamicFloatProto;
        GeneratedMessageLite.registerDefaultInstance(DynamicFloatProto.class, dynamicFloatProto);
    }

    public static DynamicFloatProtoBuilder newBuilder() {
        return (DynamicFloatProtoBuilder) DEFAULT_INSTANCE.h();
    }

    public static DynamicFloatProto getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static void setDynamicValue(DynamicFloatProto dynamicFloatProto, DynamicValueProto dynamicValue) {
        // The getClass calls throw NullPointerException on a null message or value before any
        // field is written.
        dynamicFloatProto.getClass();
        dynamicValue.getClass();
        dynamicFloatProto.dynamicValue_ = dynamicValue;
        // Bit 1 records presence, so hasDynamicValue turns true even when the value equals the
        // default.
        dynamicFloatProto.bitField0_ |= 1;
    }

    public static void setValue(DynamicFloatProto dynamicFloatProto, float f) {
        dynamicFloatProto.optionalValueCase_ = 1;
        dynamicFloatProto.optionalValue_ = Float.valueOf(f);
    }

    public final DynamicValueProto getDynamicValue() {
        DynamicValueProto dynamicValue = this.dynamicValue_;
        if (dynamicValue == null) {
            // An unset field reads as the shared default instance, never null.
            dynamicValue = DynamicValueProto.getDefaultInstance();
        }
        return dynamicValue;
    }

    public final float getValue() {
        if (this.optionalValueCase_ == 1) {
            return ((Float) this.optionalValue_).floatValue();
        }
        return 0.0f;
    }

    public final boolean hasDynamicValue() {
        return (this.bitField0_ & 1) != 0;
    }

    public final boolean hasValue() {
        return this.optionalValueCase_ == 1;
    }

    @Override
    public final Object i(int methodId) {
        // Each index produced by StringFormatter.ordinal selects one runtime operation, and
        // unknown indexes reach throwUnsupported.
        switch (StringFormatter.ordinal(methodId)) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"optionalValue_", "optionalValueCase_", "bitField0_", "dynamicValue_"});
            case 3:
                return new DynamicFloatProto();
            case 4:
                return new DynamicFloatProtoBuilder(getDefaultInstance());
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                // This is double-checked locking: the volatile PARSER is read once without the
                // lock and rechecked under the class lock, so concurrent callers share one parser.
                Parser parser = PARSER;
                if (parser == null) {
                    synchronized (DynamicFloatProto.class) {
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

    public static DynamicFloatProto getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }
}
