/*
 * Lite protobuf message with two optional GapSizeMessage fields, x (field 1) and y (field 2),
 * whose presence is tracked in bitField0_ bits 1 and 2. The getters fall back to the default
 * GapSizeMessage when a field is unset, and the static setters reject null. dynamicMethod answers
 * the runtime's requests: a new instance, a builder, the default instance and a lazily created
 * shared parser. The default instance is created and registered when the class loads.
 */
package app.core;

/**
 * PointMessage包含两个字段x和y
 */
public final class PointMessage extends GeneratedMessageLite implements ContentMarker {
    /**
     * volatile, so a parser stored by the double-checked init in dynamicMethod is seen fully built
     * by other threads.
     */
    private static volatile Parser PARSER;
    private GapSizeMessage x_;
    private GapSizeMessage y_;
    private int bitField0_;
    private static final PointMessage DEFAULT_INSTANCE;
    public static final int X_FIELD_NUMBER = 1;
    public static final int Y_FIELD_NUMBER = 2;

    public final GapSizeMessage getX() {
        GapSizeMessage x = this.x_;
        return x == null ? GapSizeMessage.getDefaultInstance() : x;
    }

    public final GapSizeMessage getY() {
        GapSizeMessage y = this.y_;
        return y == null ? GapSizeMessage.getDefaultInstance() : y;
    }

    @Override
    public final Object dynamicMethod(int method) {
        switch (StringFormatter.toIndex(method)) {
            case 0: {
                return (byte) 1;
            }
            case 1: {
                return null;
            }
            case 2: {
                Object[] objects = new Object[]{"", "", ""};
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "", objects);
            }
            case 3: {
                return new PointMessage();
            }
            case 4: {
                return new PointMessageBuilder(getDefaultInstance());
            }
            case 5: {
                return DEFAULT_INSTANCE;
            }
            case 6: {
                // Read once without the lock, then checked again under the class lock, so only one
                // ParserHolder is ever created even when threads race.
                Parser parser = PARSER;
                if (parser == null) {
                    synchronized (PointMessage.class) {
                        Parser current = PARSER;
                        if (current == null) {
                            current = new GeneratedMessageLite.ParserHolder(DEFAULT_INSTANCE);
                            PARSER = current;
                        }

                        parser = current;
                    }
                }

                return parser;
            }
            // Any index that maps outside 0 to 6 is passed to Failures.unreachable.
            default: {
                Failures.unreachable();
                return null;
            }
        }
    }

    public static final PointMessage defaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }

    public static final PointMessageBuilder newBuilder() {
        return (PointMessageBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    public static final PointMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    /**
     * A null value throws a NullPointerException through throw null; otherwise the field is stored
     * and presence bit 1 is set.
     */
    public static final void setX(PointMessage message, GapSizeMessage value) {
        if (value == null) {
            throw null;
        } else {
            message.x_ = value;
            message.bitField0_ |= 1;
        }
    }

    /**
     * Same as setX but for field y, setting presence bit 2.
     */
    public static final void setY(PointMessage message, GapSizeMessage value) {
        if (value == null) {
            throw null;
        } else {
            message.y_ = value;
            message.bitField0_ |= 2;
        }
    }

    static {
        DEFAULT_INSTANCE = new PointMessage();
        GeneratedMessageLite.registerDefaultInstance(PointMessage.class, DEFAULT_INSTANCE);
    }
}
