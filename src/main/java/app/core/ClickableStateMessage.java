/*
 * Protocol-buffer lite message with two fields: a string lastClickableId (field 1) and an
 * idToValue map (field 2). One shared default instance is registered with GeneratedMessageLite
 * when the class loads. The runtime reaches this message's metadata, new instances, builders and
 * parser through the single dispatch method i. The getters expose the current field values, and
 * the map is returned read-only.
 */
package app.core;

import java.util.Collections;
import java.util.Map;

public final class ClickableStateMessage extends GeneratedMessageLite implements ContentMarker {
    public static final int ID_TO_VALUE_FIELD_NUMBER = 2;
    public static final int LAST_CLICKABLE_ID_FIELD_NUMBER = 1;
    /**
     * Created on first request in case 6. It is volatile so that double-checked locking publishes
     * a fully built parser.
     */
    private static volatile Parser PARSER;
    private static final ClickableStateMessage DEFAULT_INSTANCE = new ClickableStateMessage();
    /**
     * Starts as the shared empty map field, so a new message holds no entries until it is filled
     * in.
     */
    private MapFieldLite idToValue_ = MapFieldLite.EMPTY_MAP_FIELD;
    private String lastClickableId_ = "";

    static {
        GeneratedMessageLite.registerDefaultInstance(ClickableStateMessage.class, DEFAULT_INSTANCE);
    }

    public static ClickableStateMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static ClickableStateMessage getDefaultInstanceShared() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final Object i(int method) {
        // The method code is mapped by HashUtils.toIndex to cases 0 to 6. An unmapped index throws
        // UnsupportedOperationException.
        switch (HashUtils.toIndex(method)) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                // Case 2 gives the field name of field 1 and the map's default entry in this
                // order, and newMessageInfo uses them to describe the layout.
                Object[] objArr = {"lastClickableId_", "", IdToValueDefaultEntryHolder.defaultEntry};
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "", objArr);
            case 3:
                return new ClickableStateMessage();
            case 4:
                return new ClickableStateBuilder(0);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                Parser parser = PARSER;
                // Double-checked locking: the unlocked read avoids locking once the parser exists,
                // and the second read under the lock stops two threads each creating one.
                if (parser == null) {
                    synchronized (ClickableStateMessage.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new GeneratedMessageLite.DefaultInstanceBasedParser(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            default:
                Assertions.throwUnsupported();
                // Never reached, because throwUnsupported always throws.
                return null;
        }
    }

    public final Map getIdToValueMap() {
        // Read-only view over the message's map, so callers cannot change the message through it.
        return Collections.unmodifiableMap(this.idToValue_);
    }

    public final String getLastClickableId() {
        return this.lastClickableId_;
    }
}
