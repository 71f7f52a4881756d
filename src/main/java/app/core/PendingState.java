/*
 * Mutable holder grouping a state, listener list, payload, action style and enabled flag.
 */
package app.core;

import java.util.ArrayList;

public final class PendingState {
    public State state;
    public ArrayList listeners;
    public Payload payload;
    public ActionType style;
    public boolean enabled;
}
