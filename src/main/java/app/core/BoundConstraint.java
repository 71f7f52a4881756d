/*
 * A generated message whose single oneof slot, inner_, holds one of two config types, with
 * innerCase_ recording which one is set. dynamicMethod is the runtime's one entry point for
 * per-type work: building the schema from the field names and classes, creating instances, and
 * handing out the shared default instance or a lazily built parser. The default instance is
 * created and registered with GeneratedMessage once, when the class initializes. Readers use
 * hasLinearBound and getLinearBound to test and fetch the first alternative.
 */
package app.core;

public final class BoundConstraint extends GeneratedMessage implements ContentMarker {
    public static final int LINEAR_BOUND_FIELD_NUMBER = 2;
    public static final int PARENT_BOUND_FIELD_NUMBER = 1;
    private static final BoundConstraint DEFAULT_INSTANCE;
    /**
     * Built on first request in dynamicMethod case 6; volatile so that double-checked locking
     * publishes a fully built parser.
     */
    private static volatile Parser PARSER;
    private Object inner_;
    /**
     * 0 means the oneof is unset; getLinearBound treats only 1 as holding a SlideParentConfig.
     */
    private int innerCase_ = 0;

    static {
        BoundConstraint boundConstraint = new BoundConstraint();
        DEFAULT_INSTANCE = boundConstraint;
        GeneratedMessage.registerDefaultInstance(BoundConstraint.class, boundConstraint);
    }

    public static BoundConstraint getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    /**
     * Returns the same shared instance as getDefaultInstance, not a new object.
     */
    public static BoundConstraint newDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final Object dynamicMethod(int methodToInvoke) {
        Object newMessageInfo;
        // StringFormatter.methodToInvoke maps the incoming request code to the case value; any
        // value outside 0 to 6 reaches throwUnsupported.
        switch (StringFormatter.methodToInvoke(methodToInvoke)) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                Object[] objArr = {"inner_", "innerCase_", SlideParentConfig.class, SlideChildConfig.class};
                newMessageInfo = GeneratedMessage.newMessageInfo(DEFAULT_INSTANCE, "", objArr);
                break;
            case 3:
                return new BoundConstraint();
            case 4:
                return new ValueWrapper(15);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                // Double-checked locking: the unlocked read is the fast path, and the second read
                // inside the lock stops two threads from each creating a parser.
                Parser parser = PARSER;
                if (parser == null) {
                    synchronized (BoundConstraint.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new GeneratedMessage.ParserHolder(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            default:
                ExceptionThrower.throwUnsupported();
                return null;
        }
        return newMessageInfo;
    }

    public final SlideParentConfig getLinearBound() {
        // Never returns null; when the slot is unset or holds the other alternative, it falls back
        // to the SlideParentConfig default.
        return this.innerCase_ == 1 ? (SlideParentConfig) this.inner_ : SlideParentConfig.defaultInstance();
    }

    public final boolean hasLinearBound() {
        return this.innerCase_ == 1;
    }
}
