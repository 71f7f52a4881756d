/*
 * Implements StateContainer by holding a HeldState in one mutable public field.
 */
package app.core;

public final class StateHolder3 implements StateContainer {
    public HeldState state;
}
