/*
 * Names AndroidScheduler task types for display and passes concatenation through to
 * StringFormatter.concat unchanged.
 */
package app.core;

/** String concatenation helper the compiled code calls. */
public final class TimeUnitNames {

    private TimeUnitNames() {
    }

    public static String concat(Object... parts) {
        return StringFormatter.concat(parts);
    }

    /** The name of an AndroidScheduler task type 1..7. */
    public static String nameOf(int type) {
        // Only types 1 to 6 get their own case, so any other value, such as 0 or 8, is named
        // NETWORK_LOST just as 7 is.
        switch (type) {
            case 1:
                return "ENTRY_EXECUTION";
            case 2:
                return "OFFLINE_SYNC";
            case 3:
                return "EA_PUSH";
            case 4:
                return "UPDATE_PULL";
            case 5:
                return "WEBSOCKET_RECONNECT";
            case 6:
                return "NETWORK_AVAILABILITY";
            default:
                return "NETWORK_LOST";
        }
    }
}
