/*
 * Protobuf-lite message for a logical operation on two Expression inputs. bitField0_ marks which
 * inputs are set, and getters return default instances for unset inputs. The operation type is
 * stored as a raw int and mapped to LogicalOpType on read. The generic i method answers runtime
 * requests for message info, instances, builders, the default instance and a lazily built shared
 * parser.
 */
package app.core;

public final class LogicalOperation extends GeneratedMessageLite implements ContentMarker {
    public static final int INPUT_LHS_FIELD_NUMBER = 1;
    public static final int INPUT_RHS_FIELD_NUMBER = 2;
    public static final int OPERATION_TYPE_FIELD_NUMBER = 3;
    private static final LogicalOperation DEFAULT_INSTANCE;
    private static volatile Parser PARSER;
    /**
     * Presence bits: 1 for inputLhs_ and 2 for inputRhs_. operationType_ has no presence bit.
     */
    private int bitField0_;
    private Expression inputLhs_;
    private Expression inputRhs_;
    /**
     * Raw enum number, kept as an int so that unknown values survive parsing.
     */
    private int operationType_;

    static {
        // Registered so runtime lookups by class find this default instance.
        LogicalOperation logicalOperation = new LogicalOperation();
        DEFAULT_INSTANCE = logicalOperation;
        GeneratedMessageLite.registerDefaultInstance(LogicalOperation.class, logicalOperation);
    }

    public static LogicalOperation getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static LogicalOperation getInstance() {
        return DEFAULT_INSTANCE;
    }

    public final Expression getInputLhs() {
        Expression expression = this.inputLhs_;
        // Unset inputs read as the Expression default instance, never null.
        return expression == null ? Expression.getDefaultInstance() : expression;
    }

    public final Expression getInputRhs() {
        Expression expression = this.inputRhs_;
        return expression == null ? Expression.getDefaultInstance() : expression;
    }

    public final LogicalOpType getOperationType() {
        LogicalOpType logicalOpType;
        // Numbers 0 to 4 map to named constants. Any other number, for example 7, leaves null and
        // yields UNRECOGNIZED.
        switch (this.operationType_) {
            case 0:
                logicalOpType = LogicalOpType.LOGICAL_OP_TYPE_UNDEFINED;
                break;
            case 1:
                logicalOpType = LogicalOpType.LOGICAL_OP_TYPE_AND;
                break;
            case 2:
                logicalOpType = LogicalOpType.LOGICAL_OP_TYPE_OR;
                break;
            case 3:
                logicalOpType = LogicalOpType.LOGICAL_OP_TYPE_EQUAL;
                break;
            case 4:
                logicalOpType = LogicalOpType.LOGICAL_OP_TYPE_NOT_EQUAL;
                break;
            default:
                logicalOpType = null;
                break;
        }
        return logicalOpType == null ? LogicalOpType.UNRECOGNIZED : logicalOpType;
    }

    public final boolean hasInputLhs() {
        return (this.bitField0_ & 1) != 0;
    }

    public final boolean hasInputRhs() {
        return (this.bitField0_ & 2) != 0;
    }

    @Override
    public final Object i(int i) {
        // Kinds 0 to 6 each return their own object. Every other kind reaches the throw below.
        int kind = StringFormatter.ordinal(i);
        if (kind == 0) {
            return (byte) 1;
        } else {
            if (kind == 1) {
                return null;
            }
            if (kind == 2) {
                // Field names in the order the message info consumes them.
                Object[] objArr = {"bitField0_", "inputLhs_", "inputRhs_", "operationType_"};
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "", objArr);
            }
            if (kind == 3) {
                return new LogicalOperation();
            }
            if (kind == 4) {
                return new MessageBuilder(24);
            }
            if (kind == 5) {
                return DEFAULT_INSTANCE;
            }
            if (kind == 6) {
                // Double-checked locking on the volatile PARSER ensures a single parser instance
                // when threads race.
                Parser parser = PARSER;
                Parser parser2 = parser;
                if (parser == null) {
                    synchronized (LogicalOperation.class) {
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
