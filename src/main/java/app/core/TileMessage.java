/*
 * Holds a message with two int fields, tile id as field 1 and container type as field 2, backed by
 * one shared default instance registered in the static block. parseFrom decodes bytes against that
 * default instance. dynamicMethod answers runtime requests by ordinal: a lazily built shared
 * parser, the default instance, a ParsedValues, a new empty message, message info built from the
 * field names, null, or the byte 1.
 */
package app.core;

public final class TileMessage extends GeneratedMessage implements MessageLite
{
    public static final int CONTAINER_TYPE_FIELD_NUMBER = 2;
    private static final TileMessage DEFAULT_INSTANCE;
    private static volatile Parser PARSER;
    public static final int TILE_ID_FIELD_NUMBER = 1;
    private int containerType_;
    private int tileId_;
    
    static {
        // The default instance is created and registered together, before getDefaultInstance or
        // parseFrom can use it.
        GeneratedMessage.registerDefaultInstance(TileMessage.class, DEFAULT_INSTANCE = new TileMessage());
    }
    
    public static TileMessage getDefaultInstance() {
        return TileMessage.DEFAULT_INSTANCE;
    }
    
    public static TileMessage parseFrom(final byte[] array) {
        return (TileMessage) GeneratedMessage.parseFrom(TileMessage.DEFAULT_INSTANCE, array);
    }
    
    @Override
    public final Object dynamicMethod(final int n) {
        switch (MethodOrdinals.of(n)) {
            // Ordinals outside 0 to 6 go to Failures.unsupported, and null is returned if that
            // call comes back.
            default: {
                Failures.unsupported();
                return null;
            }
            case 6: {
                Parser parser;
                // Double-checked locking: the volatile PARSER is read once without the lock and
                // again under the class lock, so only one parser is built and published.
                if ((parser = TileMessage.PARSER) == null) {
                    synchronized (TileMessage.class) {
                        parser = TileMessage.PARSER;
                        if (parser == null) {
                            final GeneratedMessage.ParserHolder parserHolder = new GeneratedMessage.ParserHolder(TileMessage.DEFAULT_INSTANCE);
                            parser = parserHolder;
                            TileMessage.PARSER = parserHolder;
                        }
                    }
                }
                return parser;
            }
            case 5: {
                return TileMessage.DEFAULT_INSTANCE;
            }
            case 4: {
                return new ParsedValues(8);
            }
            case 3: {
                return new TileMessage();
            }
            case 2: {
                // Field names are listed in field-number order, tileId_ first and containerType_
                // second.
                final Object[] array = { "tileId_", "containerType_" };
                return GeneratedMessage.newMessageInfo(TileMessage.DEFAULT_INSTANCE, "", array);
            }
            case 1: {
                return null;
            }
            case 0: {
                return (byte) 1;
            }
        }
    }
    
    public final int getTileId() {
        return this.tileId_;
    }
}
