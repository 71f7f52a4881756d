/*
 * Holds one int ARGB color as a lite message, with a single shared default instance registered
 * with LiteMessage as soon as the class loads. dynamicMethod answers runtime requests selected
 * through HashUtils.kindOf: a flag byte, the field-name table for the message info, a new or the
 * default instance, a builder, or a lazily created parser.
 */
package app.core;

/**
 * Message holding an ARGB color value.
 */
public final class ArgbColorMessage extends LiteMessage
        implements MessageAccessor {

    public static final int ARGB_FIELD_NUMBER = 1;

    /**
     * Volatile so that a parser published by one thread inside the locked block is seen fully
     * built by others reading it without the lock.
     */
    private static volatile MessageParser PARSER;

    private static final ArgbColorMessage DEFAULT_INSTANCE;

    /**
     * The ARGB color value
     */
    private int argb_;

    static {
        // The instance must exist before registration, since the same object is handed to
        // LiteMessage and returned by both getters.
        DEFAULT_INSTANCE = new ArgbColorMessage();
        LiteMessage.registerDefaultInstance(
                ArgbColorMessage.class, DEFAULT_INSTANCE);
    }

    public static ArgbColorMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static ArgbColorMessage defaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final Object dynamicMethod(int method) {
        switch (HashUtils.kindOf(method)) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2: {
                // The one entry names the argb_ field, matching the field declared above.
                Object[] objects = new Object[] { "argb_", };
                return LiteMessage.newMessageInfo(
                        DEFAULT_INSTANCE,
                        "",
                        objects);
            }
            case 3: {
                return new ArgbColorMessage();
            }
            case 4: {
                return new ArrayBuilder(10);
            }
            case 5: {
                return DEFAULT_INSTANCE;
            }
            case 6: {
                // Read once into a local; the second check under the class lock makes concurrent
                // first calls create only one parser.
                MessageParser parser = PARSER;
                if (parser == null) {
                    synchronized (ArgbColorMessage.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new LiteMessage.ParserHolder(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            }
            default:
                // Kinds outside 0 to 6 end here; the null is returned only if the assertion call
                // comes back.
                Assertions.unsupportedOperation();
                return null;
        }
    }

    /**
     * The ARGB color value
     *
     * @return The argb.
     */
    public final int getArgb() {
        return argb_;
    }

}
