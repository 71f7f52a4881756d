/*
 * Protobuf-lite message for a conditional: a condition Expression plus a Value for the true branch
 * and one for the false branch. Presence is tracked in bitField0_, and getters substitute default
 * instances for unset fields. The generic i method answers the runtime's per-kind requests, such
 * as message info, new instances, builders, the default instance and a lazily created shared
 * parser.
 */
package app.core;

public final class ConditionalExpr extends GeneratedMessageLite implements ContentMarker {
    public static final int CONDITION_FIELD_NUMBER = 1;
    private static final ConditionalExpr DEFAULT_INSTANCE;
    private static volatile Parser PARSER = null;
    public static final int VALUE_IF_FALSE_FIELD_NUMBER = 3;
    public static final int VALUE_IF_TRUE_FIELD_NUMBER = 2;
    /**
     * Presence bits: 1 for the condition, 2 for value-if-true and 4 for value-if-false, as read by
     * the has methods.
     */
    private int bitField0_;
    private Expression condition_;
    private Value valueIfFalse_;
    private Value valueIfTrue_;

    static {
        // The default instance is registered with the runtime so that lookups by class resolve to
        // it.
        ConditionalExpr conditionalExpr = new ConditionalExpr();
        DEFAULT_INSTANCE = conditionalExpr;
        GeneratedMessageLite.registerDefaultInstance(ConditionalExpr.class, conditionalExpr);
    }

    public static ConditionalExpr getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static ConditionalExpr getInstance() {
        return DEFAULT_INSTANCE;
    }

    public final Expression getCondition() {
        Expression expression = this.condition_;
        // An unset condition reads as the Expression default instance, so callers never get null.
        // Use hasCondition to tell unset from default.
        return expression == null ? Expression.getDefaultInstance() : expression;
    }

    public final Value getValueIfFalse() {
        Value value = this.valueIfFalse_;
        return value == null ? Value.getDefaultInstance() : value;
    }

    public final Value getValueIfTrue() {
        Value value = this.valueIfTrue_;
        return value == null ? Value.getDefaultInstance() : value;
    }

    public final boolean hasCondition() {
        return (this.bitField0_ & 1) != 0;
    }

    public final boolean hasValueIfFalse() {
        return (this.bitField0_ & 4) != 0;
    }

    public final boolean hasValueIfTrue() {
        return (this.bitField0_ & 2) != 0;
    }

    @Override
    public final Object i(int i) {
        // The request code is first mapped through StringFormatter.ordinal. Kinds 0 to 6 each get
        // their own answer, and any other kind falls through to the throw at the end.
        int kind = StringFormatter.ordinal(i);
        if (kind == 0) {
            return (byte) 1;
        } else {
            if (kind == 1) {
                return null;
            }
            if (kind == 2) {
                // Field names are given in the order the message info consumes them, matching the
                // fields of this class.
                Object[] objArr = {"bitField0_", "condition_", "valueIfTrue_", "valueIfFalse_"};
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "", objArr);
            }
            if (kind == 3) {
                return new ConditionalExpr();
            }
            if (kind == 4) {
                return new MessageBuilder(8);
            }
            if (kind == 5) {
                return DEFAULT_INSTANCE;
            }
            if (kind == 6) {
                // Double-checked locking: the volatile PARSER is read without the lock, then read
                // again inside it. As a result only one parser is created even when threads race.
                Parser parser = PARSER;
                Parser parser2 = parser;
                if (parser == null) {
                    synchronized (ConditionalExpr.class) {
                        Parser parser3 = PARSER;
                        parser2 = parser3;
                        if (parser3 == null) {
                            GeneratedMessageLite.DefaultInstanceBasedParser created = new GeneratedMessageLite.DefaultInstanceBasedParser(DEFAULT_INSTANCE);
                            PARSER = created;
                            parser2 = created;
                        }
                    }
                }
                return parser2;
            }
        }
        ExceptionThrower.throwUnsupported();
        return null;
    }
}
