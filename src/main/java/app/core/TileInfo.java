/*
 * Message type with four fields whose wire numbers are the FIELD_NUMBER constants; one
 * DEFAULT_INSTANCE is created and registered in the static block, and newBuilder, parseFrom and
 * dynamicMethod all build on it. The static setters write straight into a given instance. Only
 * setDeviceConfiguration records presence in bitField0_, which hasDeviceConfiguration reads, and
 * getDeviceConfiguration falls back to DeviceConfiguration's default instance when none is set.
 * dynamicMethod answers numbered requests with the field-name table, new instances, a builder, the
 * default instance or the lazily created parser.
 */
package app.core;

public final class TileInfo extends LiteMessageBase implements MessageAccessor {
    public static final int DEVICE_CONFIGURATION_FIELD_NUMBER = 3;
    private static final TileInfo DEFAULT_INSTANCE;
    private static volatile MessageParser PARSER = null;
    public static final int RESOURCE_IDS_FIELD_NUMBER = 2;
    public static final int TILE_ID_FIELD_NUMBER = 4;
    public static final int VERSION_FIELD_NUMBER = 1;
    private int bitField0_;
    private DeviceConfiguration deviceConfiguration_;
    private int tileId_;
    /**
     * Fields start at an empty string and an empty shared list, so getters never return null
     * before any setter runs.
     */
    private String version_ = "";
    private IntList resourceIds_ = IntLists.EMPTY;

    static {
        TileInfo tileInfo = new TileInfo();
        DEFAULT_INSTANCE = tileInfo;
        LiteMessageBase.registerDefaultInstance(TileInfo.class, tileInfo);
    }

    public static TileInfoBuilder newBuilder() {
        return (TileInfoBuilder) DEFAULT_INSTANCE.newBuilderForType();
    }

    public static TileInfo parseFrom(byte[] bArr) {
        return (TileInfo) LiteMessageBase.parseFromBytes(DEFAULT_INSTANCE, bArr);
    }

    public static TileInfo getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static void setVersion(TileInfo tileInfo, String str) {
        // getClass() throws NullPointerException for a null tileInfo before anything is written.
        tileInfo.getClass();
        tileInfo.version_ = str;
    }

    public static void setDeviceConfiguration(TileInfo tileInfo, DeviceConfiguration deviceConfiguration) {
        tileInfo.getClass();
        // The same null check on the configuration means a null one is rejected rather than
        // stored, keeping the presence bit honest.
        deviceConfiguration.getClass();
        tileInfo.deviceConfiguration_ = deviceConfiguration;
        tileInfo.bitField0_ |= 1;
    }

    /**
     * No presence bit is kept for the tile id.
     */
    public static void setTileId(TileInfo tileInfo, int i) {
        tileInfo.tileId_ = i;
    }

    public final DeviceConfiguration getDeviceConfiguration() {
        DeviceConfiguration deviceConfiguration = this.deviceConfiguration_;
        return deviceConfiguration == null ? DeviceConfiguration.getDefaultInstance() : deviceConfiguration;
    }

    public final IntList getResourceIdsList() {
        return this.resourceIds_;
    }

    public final int getTileId() {
        return this.tileId_;
    }

    public final String getVersion() {
        return this.version_;
    }

    public final boolean hasDeviceConfiguration() {
        return (this.bitField0_ & 1) != 0;
    }

    @Override
    public final Object dynamicMethod(int i) {
        switch (Outlines.dispatchKind(i)) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                // bitField0_ comes first, followed by the fields; the names match this class's
                // private fields, so renaming a field means updating this table.
                Object[] objArr = {"bitField0_", "version_", "resourceIds_", "deviceConfiguration_", "tileId_"};
                return LiteMessageBase.newMessageInfo(DEFAULT_INSTANCE, "", objArr);
            case 3:
                return new TileInfo();
            case 4:
                return new TileInfoBuilder(getDefaultInstance());
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                // Double-checked locking: PARSER is read outside the lock and checked again
                // inside, so concurrent callers create one ParserHolder, and the volatile field
                // makes the stored parser visible to all threads.
                MessageParser messageParser = PARSER;
                if (messageParser == null) {
                    synchronized (TileInfo.class) {
                        messageParser = PARSER;
                        if (messageParser == null) {
                            messageParser = new LiteMessageBase.ParserHolder(DEFAULT_INSTANCE);
                            PARSER = messageParser;
                        }
                    }
                }
                return messageParser;
            default:
                // Any unknown kind ends in Assertions.throwUnsupported; the null return follows
                // only if that call returns normally.
                Assertions.throwUnsupported();
                return null;
        }
    }
}
