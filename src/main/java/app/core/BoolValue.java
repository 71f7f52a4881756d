/*
 * Protocol-buffer lite message holding one boolean field, value_, under field number 1. A static
 * initializer builds the shared default instance and registers it with GeneratedMessageLite.
 * dynamicMethod then answers the runtime's reflective requests, keyed by HashUtils.ordinal of the
 * request: it returns schema info, a fresh instance, a builder, the default instance or a lazily
 * built parser. getValue reads the field.
 */
package app.core;

/**
 * Wrapper message for {@code bool}.
 *
 */
public final class BoolValue extends GeneratedMessageLite implements ContentMarker {
    /**
     * Volatile so the double-checked locking in case 6 hands other threads a fully built parser.
     */
    private static volatile Parser PARSER = null;
    public static final int VALUE_FIELD_NUMBER = 1;
    private static final BoolValue DEFAULT_INSTANCE;
    private boolean value_;

    static {
        BoolValue boolValue = new BoolValue();
        DEFAULT_INSTANCE = boolValue;
        GeneratedMessageLite.registerDefaultInstance(BoolValue.class, boolValue);
    }

    /**
     * Both this accessor and emptyInstance return the same shared default instance.
     */
    public static BoolValue defaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static BoolValue emptyInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final Object dynamicMethod(int method) {
        switch (HashUtils.ordinal(method)) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                // The schema names value_ by its field name, so renaming that field breaks
                // reflective access.
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"value_"});
            case 3:
                return new BoolValue();
            case 4:
                return new BoolValueBuilder(0);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                Parser parser = PARSER;
                if (parser == null) {
                    synchronized (BoolValue.class) {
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

    public final boolean getValue() {
        return this.value_;
    }
}
