/*
 * Holds the constant 0, and creates one InitialState(0) when the class loads, then discards it.
 */
package app.core;

public abstract class Defaults3 {
    public static final int DEFAULT_VALUE;

    static {
        DEFAULT_VALUE = 0;
        new InitialState(0);
    }
}
