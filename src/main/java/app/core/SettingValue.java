/*
 * Holds one setting as a lite protocol buffer message. Field 1 is an optional boolean kept in a
 * one-of slot, and optionalValueCase_ is 1 when it is set and 0 otherwise. Field 2 is an optional
 * Expression, and the lowest bit of bitField0_ tracks its presence. Static setters write into a
 * given instance. dispatch answers the message runtime's requests for the default instance, new
 * instances, builders, schema info and the parser.
 */
package app.core;

public final class SettingValue extends GeneratedMessageLite
        implements ContentMarker {
    private int bitField0_;
    /**
     * 0 means no one-of value is set, and 1 means optionalValue_ holds a Boolean.
     */
    private int optionalValueCase_ = 0;
    private Object optionalValue_;

    private static final SettingValue DEFAULT_INSTANCE;

    static {
        SettingValue defaultInstance = new SettingValue();
        DEFAULT_INSTANCE = defaultInstance;
        // Registers the shared default instance with the runtime when the class loads, before any
        // builder or parser uses it.
        GeneratedMessageLite.registerDefaultInstance(SettingValue.class, defaultInstance);
    }

    public static SettingValue defaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static final int VALUE_FIELD_NUMBER = 1;

    public static void setOptionalBoolean(SettingValue instance, boolean value) {
        instance.optionalValueCase_ = 1;
        // The boolean is boxed into the shared one-of slot.
        instance.optionalValue_ = value;
    }

    public static final int DYNAMIC_VALUE_FIELD_NUMBER = 2;
    private Expression dynamicValue_;

    public final boolean hasDynamicValue() {
        return (this.bitField0_ & 1) != 0;
    }

    public final Expression getDynamicValue() {
        Expression result = this.dynamicValue_;
        // An unset field yields Expression's default instance instead of null.
        if (result == null) {
            result = Expression.getDefaultInstance();
        }
        return result;
    }

    public static void setDynamicValue(SettingValue instance, Expression value) {
        instance.getClass();
        // Both getClass() calls make null arguments throw before the presence bit is set.
        value.getClass();
        instance.dynamicValue_ = value;
        instance.bitField0_ |= 1;
    }

    public static SettingValueBuilder newBuilder() {
        return (SettingValueBuilder) SettingValue.DEFAULT_INSTANCE.newBuilderInstance();
    }

    public static SettingValue getDefaultInstance() {
        return SettingValue.DEFAULT_INSTANCE;
    }

    @Override
    public final Object dispatch(int methodToInvoke) {
      // The request code is first mapped to a case from 0 to 6; any other case goes to
      // Assertions.throwUnsupported.
      switch (StringFormatter.getMethodCase(methodToInvoke)) {
        case 0:
            return (byte) 1;
        case 1:
            return null;
        case 2:
            {
                String info = "";
                // Field names are listed in the order the schema info expects: the one-of value,
                // its case, the presence bits, then the dynamic value.
                Object[] objects = new Object[] {
                "optionalValue_",
                "optionalValueCase_",
                "bitField0_",
                "dynamicValue_"
                };
                return GeneratedMessageLite.newMessageInfo(SettingValue.DEFAULT_INSTANCE, info, objects);
            }
        case 3:
            return new SettingValue();
        case 4:
            return new SettingValueBuilder(SettingValue.getDefaultInstance());
        case 5:
            return SettingValue.DEFAULT_INSTANCE;
        case 6:
            {
                Parser parser = PARSER;
                // Double-checked locking on the volatile PARSER ensures one parser is built even
                // under concurrent first calls.
                if (parser == null) {
                    synchronized (SettingValue.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser =
                                new GeneratedMessageLite.ParserHolder(
                                    SettingValue.DEFAULT_INSTANCE
                                );
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            }
      }
      Assertions.throwUnsupported();
      return null;
    }

    private static volatile Parser PARSER;

    public final boolean hasOptionalValue() {
        return this.optionalValueCase_ == 1;
    }

    public final boolean getOptionalBoolean() {
        // Returns false whenever the one-of slot holds no boolean.
        return this.optionalValueCase_ == 1 ? (Boolean) this.optionalValue_ : false;
    }
}
