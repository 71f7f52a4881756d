package app.core;

/** String concatenation helper the compiled code calls. */
public final class TimeUnitNames {

    private TimeUnitNames() {
    }

    public static String concat(Object... parts) {
        return StringFormatter.concat(parts);
    }
}
