/*
 * Static helpers that always throw IllegalArgumentException or IllegalStateException.
 */
package app.core;

public abstract class Preconditions2 {
    public static final void throwIllegalArgument(String str) {
        throw new IllegalArgumentException(str);
    }

    /**
     * The Void return lets a caller use the call as an expression, although it never returns.
     */
    public static final Void illegalArgument(String str) {
        throw new IllegalArgumentException(str);
    }

    public static final void throwIllegalState(String str) {
        throw new IllegalStateException(str);
    }

    public static final Void illegalState(String str) {
        throw new IllegalStateException(str);
    }
}
