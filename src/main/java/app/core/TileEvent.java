/*
 * Event message holding a tile id, a timestamp and at most one of an EnterEvent or LeaveEvent. A
 * shared default instance is made in the static block and registered with t; newBuilder, parseFrom
 * and the dispatch method i all start from it. The static setters write fields directly. The tile
 * id and timestamp have no presence bits, so a value set to zero reads the same as one never set.
 */
package app.core;

import app.core.gi2;
import app.core.si1;
import app.core.v43;

public final class TileEvent extends si1 implements gi2 {
    public static final int TILE_ID_FIELD_NUMBER = 1;

    public static final int TIMESTAMP_EPOCH_MILLIS_FIELD_NUMBER = 2;

    public static final int ENTER_FIELD_NUMBER = 3;

    public static final int LEAVE_FIELD_NUMBER = 4;

    private int tileId_;

    private long timestampEpochMillis_;

    /**
     * Holds the EnterEvent or LeaveEvent named by innerCase_, and means something only when that
     * case is 3 or 4.
     */
    private Object inner_;

    /**
     * 0 means neither is set; 3 and 4 match ENTER_FIELD_NUMBER and LEAVE_FIELD_NUMBER.
     */
    private int innerCase_ = 0;

    private static final TileEvent DEFAULT_INSTANCE;

    private static volatile v43 PARSER;

    public final int getTileId() {
        return this.tileId_;
    }

    public final long getTimestampEpochMillis() {
        return this.timestampEpochMillis_;
    }

    public final boolean hasEnter() {
        return this.innerCase_ == 3;
    }

    public final boolean hasLeave() {
        return this.innerCase_ == 4;
    }

    public static TileEventBuilder newBuilder() {
        return (TileEventBuilder) DEFAULT_INSTANCE.h();
    }

    public static TileEvent getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static TileEvent parseFrom(byte[] bytes) {
        return (TileEvent) r(DEFAULT_INSTANCE, bytes);
    }

    @Override
    public final Object i(int method) {
        switch (StringFormatter.toIndex(method)) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                // The field names are listed first, followed by the two classes that inner_ can
                // hold.
                Object[] objects = new Object[]{"inner_", "innerCase_", "tileId_", "timestampEpochMillis_", EnterEvent.class, LeaveEvent.class};
                return p(DEFAULT_INSTANCE, "", objects);
            case 3:
                return new TileEvent();
            case 4:
                return new TileEventBuilder(getDefaultInstance());
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                // Same double-checked locking on the volatile PARSER as in the single-field
                // message, so at most one parser is created.
                v43 parser = PARSER;
                if (parser == null) {
                    synchronized (TileEvent.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new si1.a(DEFAULT_INSTANCE);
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

    public static void setTileId(TileEvent event, int value) {
        event.tileId_ = value;
    }

    public static void setTimestampEpochMillis(TileEvent event, long value) {
        event.timestampEpochMillis_ = value;
    }

    public static void setEnter(TileEvent event, EnterEvent value) {
        // Setting enter replaces any leave already stored, and setLeave does the reverse, because
        // both share inner_.
        event.inner_ = value;
        event.innerCase_ = 3;
    }

    public static void setLeave(TileEvent event, LeaveEvent value) {
        event.inner_ = value;
        event.innerCase_ = 4;
    }

    static {
        TileEvent instance = new TileEvent();
        DEFAULT_INSTANCE = instance;
        t(TileEvent.class, instance);
    }
}
