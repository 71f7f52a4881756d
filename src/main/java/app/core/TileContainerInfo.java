/*
 * Protobuf-lite message with two int fields, tile id and container type, decoded from bytes
 * through parseFrom; getTileId is the only getter here.
 */
package app.core;

public final class TileContainerInfo extends GeneratedMessageLite implements ContentMarker {
    /**
     * Wire field numbers that encoded data is matched against; changing them breaks reading
     * existing bytes.
     */
    public static final int CONTAINER_TYPE_FIELD_NUMBER = 2;
    private static volatile Parser PARSER = null;
    public static final int TILE_ID_FIELD_NUMBER = 1;
    private static final TileContainerInfo DEFAULT_INSTANCE = new TileContainerInfo();
    private int containerType_;
    private int tileId_;

    static {
        GeneratedMessageLite.registerDefaultInstance(TileContainerInfo.class, DEFAULT_INSTANCE);
    }

    public static TileContainerInfo getDefaultValue() {
        return DEFAULT_INSTANCE;
    }

    public final int getTileId() {
        return this.tileId_;
    }

    /**
     * Parses against the shared default instance, which supplies the message type to the runtime.
     */
    public static TileContainerInfo parseFrom(byte[] bArr) {
        return (TileContainerInfo) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bArr);
    }

    @Override
    public final Object newMessageInstance(int i) {
        // Cases 0 to 6 give byte 1, null, message info naming tileId_ and containerType_ in order,
        // a new instance, a ParsedValues object, the default instance, and the parser.
        switch (HashUtils.ordinalOf(i)) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"tileId_", "containerType_"});
            case 3:
                return new TileContainerInfo();
            case 4:
                return new ParsedValues(5);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                // Double-checked locking on the volatile field creates the parser once, even when
                // several threads ask at the same time.
                Parser parser = PARSER;
                if (parser == null) {
                    synchronized (TileContainerInfo.class) {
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
}
