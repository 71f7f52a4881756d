/*
 * Protobuf-lite message holding a single int, read through getValue; an unset value reads as 0,
 * the Java default for an int field.
 */
package app.core;

public final class IntProp extends GeneratedMessageLite implements ContentMarker {
    /**
     * Built lazily in newMessageInstance; volatile so that a parser published by one thread is
     * seen fully built by others.
     */
    private static volatile Parser PARSER = null;
    public static final int VALUE_FIELD_NUMBER = 1;
    private static final IntProp DEFAULT_INSTANCE = new IntProp();
    private int value_;

    static {
        // Registers the shared default instance at class load so the runtime can look it up by
        // class.
        GeneratedMessageLite.registerDefaultInstance(IntProp.class, DEFAULT_INSTANCE);
    }

    public static IntProp getDefaultValue() {
        return DEFAULT_INSTANCE;
    }

    public static IntProp getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final Object newMessageInstance(int i) {
        switch (HashUtils.ordinalOf(i)) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"value_"});
            case 3:
                return new IntProp();
            case 4:
                return new DefaultProtoFactory(2);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                // The volatile read skips locking after the first call; the repeated read under
                // the lock stops concurrent callers from creating two parsers.
                Parser parser = PARSER;
                if (parser == null) {
                    synchronized (IntProp.class) {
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

    public final int getValue() {
        return this.value_;
    }
}
