/*
 * Always throws IllegalStateException with the given message and never returns normally.
 */
package app.core;

public abstract class Errors2 {
    public static final void fail(String str) {
        throw new IllegalStateException(str);
    }
}
