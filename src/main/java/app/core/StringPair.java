/*
 * Immutable pair of strings whose constructor throws NullPointerException if either string is
 * null.
 */
package app.core;

public final class StringPair {

    public final String first;
    public final String second;

    public StringPair(String first, String second) {
        first.getClass();
        second.getClass();
        this.first = first;
        this.second = second;
    }
}
