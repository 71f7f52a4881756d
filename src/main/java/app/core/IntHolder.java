/*
 * A mutable box holding one int in a public field.
 */
package app.core;

public final class IntHolder {
    public int value;
}
