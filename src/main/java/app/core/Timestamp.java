/*
 * Protobuf-lite message with a single int64 field, epochSeconds_, which has field number 1. A
 * default instance is created and registered when the class loads. The protobuf runtime reaches
 * everything else through the dispatch method i, which supplies schema info, new instances, a
 * builder, the default instance and a shared parser.
 */
package app.core;

public final class Timestamp extends GeneratedMessageLite implements ContentMarker {

    public static final int EPOCH_SECONDS_FIELD_NUMBER = 1;
    private static final Timestamp DEFAULT_INSTANCE;
    private static volatile Parser PARSER;
    private long epochSeconds_;

    static {
        Timestamp timestamp = new Timestamp();
        DEFAULT_INSTANCE = timestamp;
        GeneratedMessageLite.registerDefaultInstance(Timestamp.class, timestamp);
    }
    @Override
    public final Object i(int i) {
        // The ordinal of i picks the request. 0 returns a memoized initialized flag of 1. 1
        // returns null. 2 returns message info listing the one field. 3 returns a new empty
        // message. 4 returns a builder. 5 returns the default instance. 6 returns the parser. Any
        // other ordinal reaches throwUnsupported.
        switch (OrdinalUtil.ordinal(i)) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                Object[] objArr = {"epochSeconds_"};
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "", objArr);
            case 3:
                return new Timestamp();
            case 4:
                return new ParsedValues(13);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                // Double-checked locking on the volatile PARSER field creates at most one parser,
                // even when several threads ask at the same time.
                Parser parser = PARSER;
                if (parser == null) {
                    synchronized (Timestamp.class) {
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
                break;
        }
        return null;
    }

    /**
     * Returns the same shared instance as getDefaultInstance.
     */
    public static Timestamp defaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Timestamp getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public final long getEpochSeconds() {
        return this.epochSeconds_;
    }
}
