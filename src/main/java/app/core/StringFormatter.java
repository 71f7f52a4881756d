/*
 * Builds strings by appending each part to a StringBuilder in order; concat, format and
 * appendAndBuild share that loop, and startBuilder returns the builder still open for a later
 * append call.
 */
package app.core;

/**
 * String building helpers the compiled code calls for concatenation.
 */
public final class StringFormatter {

    private StringFormatter() {
    }

    public static String concat(Object... parts) {
        StringBuilder sb = new StringBuilder();
        for (Object part : parts) sb.append(part);
        return sb.toString();
    }

    /**
     * Returns the builder unfinished, so appendIntAndBuild or appendAndBuild can add to it and
     * finish it.
     */
    public static StringBuilder startBuilder(Object... parts) {
        StringBuilder sb = new StringBuilder();
        for (Object part : parts) sb.append(part);
        return sb;
    }

    /**
     * The number is appended before the text, so sb "a=", text " ms" and value 5 give "a=5 ms".
     */
    public static String appendIntAndBuild(StringBuilder sb, String text, int value) {
        return sb.append(value).append(text).toString();
    }

    public static String appendAndBuild(StringBuilder sb, Object... parts) {
        for (Object part : parts) sb.append(part);
        return sb.toString();
    }

    public static String format(Object... parts) {
        return concat(parts);
    }

    public static String prefix(String prefix, String text) {
        return prefix + text;
    }
}
