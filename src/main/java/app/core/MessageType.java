package app.core;

/**
 * The messages exchanged with the phone over the Wear data layer; path is the message path both
 * sides use to tell them apart.
 */
public enum MessageType {
    /** Phone to watch: the account and display settings (WearOsConfiguration JSON); watch to phone: changed settings. */
    SETTINGS("/rpdb/settings"),
    /** Phone to watch: an entry for execution (Entry JSON). */
    ENTRY("/rpdb/entry"),
    /** Phone to watch: send the log file. */
    LOG_REQUEST("/rpdb/log/request"),
    /** Watch to phone: the content of the log file. */
    LOG_RESPONSE("/rpdb/log/response"),
    /** Phone to watch: the attributes of a tile (TileAttributeWrapper JSON). */
    TILE("/rpdb/tile"),
    /** Watch to phone: open the Wear OS settings on the phone. */
    OPEN_WEAR_OS_SETTINGS("/rpdb/settings/open");

    public final String path;

    MessageType(String path) {
        this.path = path;
    }
}
